// Stand-in for Fragmentation (not served by any registry): only the members this app calls, written from its callers.
package me.yokeyword.fragmentation;

import android.os.Bundle;

/**
 * A fragment that can be put on a fragment stack.
 */
public interface ISupportFragment {

    int RESULT_CANCELED = 0;
    int RESULT_OK = -1;

    /** Called once, the first time the fragment becomes visible to the user. */
    void onLazyInitView(Bundle savedInstanceState);

    /** Called each time the fragment becomes visible to the user. */
    void onSupportVisible();

    /** Called each time the fragment stops being visible to the user. */
    void onSupportInvisible();

    /** Called once after the fragment has entered. */
    void onEnterAnimationEnd(Bundle savedInstanceState);

    /** Returns true when the back press was consumed. */
    boolean onBackPressedSupport();

    /** Stores the result handed to the fragment that started this one for a result. */
    void setFragmentResult(int resultCode, Bundle bundle);

    /** Receives the result of a fragment started with startForResult, once it has been popped. */
    void onFragmentResult(int requestCode, int resultCode, Bundle data);
}
