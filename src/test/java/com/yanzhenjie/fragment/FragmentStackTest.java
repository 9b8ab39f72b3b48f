package com.yanzhenjie.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.robolectric.Shadows.shadowOf;

/** The fragment stack, through a caller of its own as README.md shows it. */
@RunWith(RobolectricTestRunner.class)
public class FragmentStackTest {
    // The README example: an activity and two fragments.
    public static class MainActivity extends FragmentStackActivity {
        @Override
        protected int getContainerId() {
            return 1;
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            FrameLayout container = new FrameLayout(this);
            container.setId(getContainerId());
            setContentView(container);
            if (savedInstanceState == null) {
                pushFragment(new FirstFragment());
            }
        }
    }

    public static class FirstFragment extends BaseFragment {
        int resultCode;
        Bundle data;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
            return new TextView(getActivity());
        }

        void pick(int requestCode) {
            startFragment(new SecondFragment(), requestCode);
        }

        @Override
        public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
            this.resultCode = resultCode;
            this.data = data;
        }
    }

    public static class SecondFragment extends BaseFragment {
        boolean intercept;
        MenuItem clicked;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
            return new TextView(getActivity());
        }

        void done(String name) {
            Bundle data = new Bundle();
            data.putString("name", name);
            setResult(Activity.RESULT_OK, data);
            getActivity().onBackPressed();
        }

        @Override
        public boolean interceptBackPressed() {
            return intercept;
        }

        @Override
        public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
            menu.add(0, 7, 0, "Save");
        }

        @Override
        public boolean onOptionsItemSelected(MenuItem item) {
            clicked = item;
            return true;
        }
    }

    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    private <T extends BaseFragment> T shown(Class<T> type) {
        shadowOf(Looper.getMainLooper()).idle();
        for (android.support.v4.app.Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment) && fragment.isVisible()) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    private SecondFragment startSecond(int requestCode) {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        FirstFragment first = shown(FirstFragment.class);
        first.pick(requestCode);
        assertNull(shown(FirstFragment.class));
        return shown(SecondFragment.class);
    }

    @Test
    public void secondFragmentsResultReachesTheFirstAfterBack() {
        startSecond(1).done("slides");

        FirstFragment first = shown(FirstFragment.class);
        assertNull(shown(SecondFragment.class));
        assertEquals(Activity.RESULT_OK, first.resultCode);
        assertEquals("slides", first.data.getString("name"));
    }

    @Test
    public void stackAndResultOutliveTheActivityBeingRecreated() {
        startSecond(1);
        activity = controller.recreate().get();
        shown(SecondFragment.class).done("slides");

        assertEquals("slides", shown(FirstFragment.class).data.getString("name"));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void noResultForRequestCodeMinusOneAndLastBackFinishes() {
        startSecond(-1).done("slides");

        FirstFragment first = shown(FirstFragment.class);
        assertNull(first.data);
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void toolbarRoutesMenuClicksAndItsNavigationGoesBackUnlessIntercepted() {
        SecondFragment second = startSecond(1);
        Toolbar toolbar = new Toolbar(activity);
        second.setToolbar(toolbar);
        second.setNavigationIcon(new ColorDrawable(0xff000000));
        toolbar.getMenu().performIdentifierAction(7, 0);
        assertEquals(7, second.clicked.getItemId());

        ImageButton navigation = null;
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                navigation = (ImageButton) toolbar.getChildAt(i);
            }
        }
        second.intercept = true;
        navigation.performClick();
        assertTrue(second == shown(SecondFragment.class));
        second.intercept = false;
        navigation.performClick();
        assertEquals(Activity.RESULT_CANCELED, shown(FirstFragment.class).resultCode);
    }
}
