/*
 * Base class for fragments that are shown inside a FragmentStackActivity, which it gets in
 * onAttach by casting its context, so attaching it to any other context fails with a
 * ClassCastException. Navigation calls go to the host's switchFragment, and the host gives each
 * fragment a StackEntry. setResult and setResultCode write into that entry, and the host hands it
 * to the fragment below when this one is popped. An optional Toolbar, set with setToolbar, carries
 * the menu, the title and a navigation icon whose click goes through interceptBackPressed before
 * the host's back handling.
 */
package com.yanzhenjie.fragment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.view.SupportMenuInflater;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

public class BaseFragment extends Fragment {

    private Toolbar toolbar;

    private FragmentStackActivity host;
    private FragmentStackActivity.StackEntry stackEntry;

    @Deprecated
    public static <T extends BaseFragment> T instantiate(Context context, Class<T> clazz, Bundle args) {
        // Fragment.instantiate creates the instance by class name with the given arguments; the
        // cast to T is unchecked.
        return (T) instantiate(context, clazz.getName(), args);
    }

    private <T extends BaseFragment> void navigateTo(T fragment, boolean hide, int requestCode) {
        // The host hides or removes this fragment according to this fragment's own StackEntry, the
        // flag it was pushed with, not the hide argument given here; that argument goes into the
        // new fragment's entry.
        host.switchFragment(this, fragment, hide, requestCode);
    }

    public void onBackPressedFromToolbar() {
        // The host pops the top fragment, or finishes the activity when only one fragment is left.
        host.onBackPressed();
    }
    /**
     * 是否拦截返回点击事件
     * @return true, 为不进行默认处理, false为执行默认处理
     */
    public boolean interceptBackPressed() {
        return false;
    }
    protected final Toolbar getToolbar() {
        return toolbar;
    }

    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
    }

    protected final void setResult(int resultCode, Bundle data) {
        // The entry is read when the host pops this fragment, and the result reaches the fragment
        // below only if this fragment was started with a request code other than -1. The host must
        // have called setStackEntry first, or this throws a NullPointerException.
        stackEntry.resultCode = resultCode;
        stackEntry.data = data;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // host stays null until this runs, so anything that reaches it (navigation, setToolbar,
        // setNavigationIcon by resource) needs the fragment to be attached.
        host = (FragmentStackActivity) context;
    }

    public final void setNavigationIcon(Drawable icon) {
        toolbar.setNavigationIcon(icon);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When interceptBackPressed returns true, the click does nothing more; otherwise
                // it goes to the host's back handling.
                if(!interceptBackPressed())
                    onBackPressedFromToolbar();
            }
        });
    }

    /**
     * Must run before setNavigationIcon, which uses the toolbar field without a null check. Menu
     * item clicks are passed to this fragment's onOptionsItemSelected(item).
     */
    public final void setToolbar(Toolbar toolbar) {
        this.toolbar = toolbar;
        // The menu items come from this fragment's own onCreateOptionsMenu, inflated with the host
        // as context, so this needs onAttach to have run.
        onCreateOptionsMenu(this.toolbar.getMenu(), new SupportMenuInflater(host));
        this.toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                return BaseFragment.this.onOptionsItemSelected(item);
            }
        });
    }

    final void setStackEntry(FragmentStackActivity.StackEntry entry) {
        this.stackEntry = entry;
    }

    @Deprecated
    public final <T extends BaseFragment> void openFragment(T fragment, int requestCode) {
        startFragment(fragment, requestCode);
    }

    protected void setTitle(CharSequence title) {
        // Without a toolbar the title is silently ignored.
        if (toolbar != null) {
            toolbar.setTitle(title);
        }
    }

    public final <T extends BaseFragment> void startFragment(T fragment, int requestCode) {
        // Starting always hides this fragment, so it stays under the new one and is shown again
        // when that one is popped.
        navigateTo(fragment, true, requestCode);
    }

    public final void setNavigationIcon(int resId) {
        setNavigationIcon(ContextCompat.getDrawable(host, resId));
    }

    protected void setTitleResource(int resId) {
        if (toolbar != null) {
            toolbar.setTitle(resId);
        }
    }

    protected final void setResultCode(int resultCode) {
        // Only the code changes; data set by an earlier setResult stays in the entry.
        stackEntry.resultCode = resultCode;
    }
}
