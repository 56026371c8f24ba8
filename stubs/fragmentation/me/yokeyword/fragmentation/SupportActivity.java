// Stand-in for Fragmentation (not served by any registry): only the members this app calls, written from its callers.
package me.yokeyword.fragmentation;

import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;

/**
 * Host of a fragment stack: load the root with loadRootFragment(containerId, fragment) in
 * onCreate; the fragments then start and pop each other in that container.
 */
public class SupportActivity extends AppCompatActivity implements ISupportActivity {

    /** Adds the root fragment of the stack into the container (a view of this activity). */
    public void loadRootFragment(int containerId, ISupportFragment toFragment) {
        FragmentStack.loadRoots(getSupportFragmentManager(), containerId, 0, toFragment);
    }

    /** The topmost fragment of exactly that class in this activity's FragmentManager, or null. */
    public <T extends ISupportFragment> T findFragment(Class<T> fragmentClass) {
        return FragmentStack.find(getSupportFragmentManager(), fragmentClass);
    }

    /**
     * Asks the top fragment of the stack (its shown children first); when none consumes the
     * press, onBackPressedSupport handles it.
     */
    @Override
    public void onBackPressed() {
        Fragment top = FragmentStack.top(getSupportFragmentManager());
        if (top != null && FragmentStack.dispatchBackPressed(top)) {
            return;
        }
        onBackPressedSupport();
    }

    /** Pops the top fragment, or finishes the activity when only the root is left. */
    @Override
    public void onBackPressedSupport() {
        FragmentManager fm = getSupportFragmentManager();
        Fragment top = FragmentStack.top(fm);
        if (top != null && FragmentStack.stack(fm, top.getId()).size() > 1) {
            FragmentStack.pop(fm, top.getId(), null, false);
        } else {
            ActivityCompat.finishAfterTransition(this);
        }
    }
}
