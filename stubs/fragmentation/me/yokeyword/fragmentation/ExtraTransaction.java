// Stand-in for Fragmentation (not served by any registry): only the members this app calls, written from its callers.
package me.yokeyword.fragmentation;

/**
 * A start with extra options, obtained from {@link SupportFragment#extraTransaction()}.
 */
public class ExtraTransaction {

    private final SupportFragment mFrom;
    private int mTargetEnter;

    ExtraTransaction(SupportFragment from) {
        mFrom = from;
    }

    /**
     * Only the enter animation of the started fragment is applied. The exit animations are not:
     * an animated removal keeps the popped fragment alive until its animation has been drawn.
     */
    public ExtraTransaction setCustomAnimations(int targetEnter, int currentPopExit, int currentPopEnter, int targetExit) {
        mTargetEnter = targetEnter;
        return this;
    }

    /**
     * Starts the fragment on top of the caller's stack and leaves the fragment below visible.
     */
    public void startDontHideSelf(ISupportFragment toFragment) {
        FragmentStack.start(mFrom.getFragmentManager(), mFrom.getId(), toFragment, null, 0, false, mTargetEnter);
    }
}
