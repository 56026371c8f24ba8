// Stand-in for Fragmentation (not served by any registry): only the members this app calls, written from its callers.
package me.yokeyword.fragmentation;

/**
 * A host activity of a fragment stack.
 */
public interface ISupportActivity {

    /**
     * Called on back press when no fragment consumed it: pops the top fragment, or finishes the
     * activity when only the root is left.
     */
    void onBackPressedSupport();
}
