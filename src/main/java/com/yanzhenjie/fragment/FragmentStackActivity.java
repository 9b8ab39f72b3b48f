/*
 * Keeps its own bottom-to-top list of BaseFragments alongside the FragmentManager back stack, with
 * one StackEntry per fragment that holds its hide flag, request code and result. switchFragment
 * adds a fragment on top and either hides or removes the one below it. popFragment pops the
 * manager's back stack, shows the fragment beneath and passes it the popped fragment's result.
 * Back presses pop, or finish the activity when at most one fragment remains. The list and its
 * entries are written by tag in onSaveInstanceState and rebuilt in onCreate. Subclasses supply the
 * container that fragments are added to.
 */
package com.yanzhenjie.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class FragmentStackActivity extends AppCompatActivity {

    /**
     * hide says how this fragment is treated when another is pushed over it. A requestCode of -1
     * means no result is delivered, and resultCode stays RESULT_CANCELED until the fragment sets
     * one.
     */
    static class StackEntry {
        private boolean hide = false;
        int resultCode = Activity.RESULT_CANCELED;
        private int requestCode = -1;
        Bundle data = null;

        private StackEntry() {
        }
    }

    /**
     * Makes tags unique, for example the third fragment pushed, of class Foo, gets the tag "Foo3".
     * The counter is saved and restored so new tags do not clash with restored ones.
     */
    private AtomicInteger entryCounter = new AtomicInteger();

    private FragmentManager fragmentManager;

    private List<BaseFragment> stack = new ArrayList<>();
    private Map<BaseFragment, StackEntry> entries = new HashMap<>();

    protected abstract int getContainerId();

    public final <T extends BaseFragment> void pushFragment(T fragment) {
        // A fragment pushed this way hides nothing, and with request code -1 it delivers no
        // result.
        switchFragment(null, fragment, true, -1);
    }

    protected final <T extends BaseFragment> void switchFragment(T from, T to, boolean hide, int requestCode) {
        StackEntry entry = new StackEntry();
        entry.hide = hide;
        entry.requestCode = requestCode;
        // The entry is attached before the commit, so the new fragment can call setResult as soon
        // as it runs.
        to.setStackEntry(entry);

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (from != null) {
            // entries.get(from) is null for a fragment that did not come through this class, and
            // reading hide would then throw.
            if (entries.get(from).hide) {
                // Hiding alone does not move a fragment through pause and stop, so they are called
                // by hand; popFragment pairs them with onResume.
                from.onPause();
                from.onStop();
                transaction.hide(from);
            } else {
                // The removal is committed on its own and a fresh transaction started for the add.
                // The removed fragment also leaves the list, so back never returns to it.
                transaction.remove(from);
                transaction.commit();
                stack.remove(from);
                entries.remove(from);
                transaction = fragmentManager.beginTransaction();
            }
        }

        String tag = to.getClass().getSimpleName() + entryCounter.incrementAndGet();
        transaction.add(getContainerId(), to, tag);
        // Adding to the back stack with the same tag lets popBackStack undo this add, and the hide
        // made in the same transaction.
        transaction.addToBackStack(tag);
        // The commit still goes through after the state has been saved, though it may then be
        // lost.
        transaction.commitAllowingStateLoss();
        stack.add(to);
        entries.put(to, entry);
    }

    protected final boolean popFragment() {
        // A lone fragment is never popped; onBackPressed then finishes the activity.
        if (stack.size() > 1) {
            fragmentManager.popBackStack();
            // The second-to-last element is the one below the top, for example index 1 in a stack
            // of three.
            BaseFragment previous = stack.get(stack.size() - 2);
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.show(previous);
            transaction.commit();

            BaseFragment current = stack.get(stack.size() - 1);
            previous.onResume();

            StackEntry entry = entries.get(current);
            stack.remove(current);
            entries.remove(current);
            // A fragment that never called setResult delivers RESULT_CANCELED with null data.
            if (entry.requestCode != -1) {
                previous.onFragmentResult(entry.requestCode, entry.resultCode, entry.data);
            }
            return true;
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        if (!popFragment())
            finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragmentManager = getSupportFragmentManager();
        // The fragment manager has restored the fragments by now; the stack and their entries
        // are taken back from the saved state in the same order.
        if (savedInstanceState != null) {
            // getParcelableArrayList would return null if "stack" were missing; it is always
            // written in onSaveInstanceState below.
            entryCounter.set(savedInstanceState.getInt("entry-counter"));
            for (Bundle saved : savedInstanceState.<Bundle>getParcelableArrayList("stack")) {
                StackEntry entry = new StackEntry();
                entry.hide = saved.getBoolean("hide");
                entry.requestCode = saved.getInt("request-code");
                entry.resultCode = saved.getInt("result-code");
                entry.data = saved.getBundle("data");
                BaseFragment fragment = (BaseFragment) fragmentManager.findFragmentByTag(saved.getString("tag"));
                fragment.setStackEntry(entry);
                stack.add(fragment);
                entries.put(fragment, entry);
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        ArrayList<Bundle> saved = new ArrayList<>();
        // Entries are saved in stack order, which onCreate relies on to rebuild the list bottom to
        // top.
        for (BaseFragment fragment : stack) {
            StackEntry entry = entries.get(fragment);
            Bundle state = new Bundle();
            state.putString("tag", fragment.getTag());
            state.putBoolean("hide", entry.hide);
            state.putInt("request-code", entry.requestCode);
            state.putInt("result-code", entry.resultCode);
            state.putBundle("data", entry.data);
            saved.add(state);
        }
        outState.putParcelableArrayList("stack", saved);
        outState.putInt("entry-counter", entryCounter.get());
    }
}
