// Stand-in for Fragmentation (not served by any registry): only the members this app calls, written from its callers.
package me.yokeyword.fragmentation;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.List;
import java.util.UUID;

/**
 * A fragment on a stack. start/pop work on the stack of the container this fragment sits in
 * (in its FragmentManager); loadMultipleRootFragment/showHideFragment/findChildFragment work on
 * its child FragmentManager.
 *
 * Visibility: the fragment is visible while it is resumed, not hidden, its user-visible hint is
 * set (view pager pages) and its parent fragment, if any, is visible. onLazyInitView comes once,
 * at the first time it becomes visible, and then onSupportVisible; onSupportInvisible when it
 * stops being visible.
 */
public class SupportFragment extends Fragment implements ISupportFragment {

    private static final String STATE_UID = "fragmentation_uid";

    protected FragmentActivity _mActivity;

    /** Identifies this fragment to the fragments it started for a result; kept across restores. */
    private String mUid;
    private Bundle mSavedInstanceState;
    private boolean mFragResumed;
    private boolean mSupportVisible;
    private boolean mLazyInitDone;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        _mActivity = getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSavedInstanceState = savedInstanceState;
        if (savedInstanceState != null && savedInstanceState.getString(STATE_UID) != null) {
            mUid = savedInstanceState.getString(STATE_UID);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(STATE_UID, uid());
    }

    @Override
    public void onResume() {
        super.onResume();
        mFragResumed = true;
        updateVisibility();
    }

    @Override
    public void onPause() {
        super.onPause();
        mFragResumed = false;
        updateVisibility();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        updateVisibility();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        updateVisibility();
    }

    String uid() {
        if (mUid == null) {
            mUid = UUID.randomUUID().toString();
        }
        return mUid;
    }

    private void updateVisibility() {
        boolean visible = mFragResumed && isAdded() && !isHidden() && getUserVisibleHint() && isParentVisible();
        if (visible == mSupportVisible) {
            return;
        }
        mSupportVisible = visible;
        if (visible) {
            if (!mLazyInitDone) {
                mLazyInitDone = true;
                onLazyInitView(mSavedInstanceState);
                // There is no enter animation to wait for; the call comes after the start has
                // finished.
                FragmentStack.post(new Runnable() {
                    @Override
                    public void run() {
                        if (isAdded() && getView() != null) {
                            onEnterAnimationEnd(mSavedInstanceState);
                        }
                    }
                });
            }
            onSupportVisible();
        } else {
            onSupportInvisible();
        }
        if (isAdded()) {
            for (Fragment child : getChildFragmentManager().getFragments()) {
                if (child instanceof SupportFragment) {
                    ((SupportFragment) child).updateVisibility();
                }
            }
        }
    }

    private boolean isParentVisible() {
        Fragment parent = getParentFragment();
        if (parent == null) {
            return true;
        }
        if (parent instanceof SupportFragment) {
            return ((SupportFragment) parent).mSupportVisible;
        }
        return parent.isResumed() && !parent.isHidden() && parent.getUserVisibleHint();
    }

    public boolean isSupportVisible() {
        return mSupportVisible;
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
    }

    @Override
    public void onSupportVisible() {
    }

    @Override
    public void onSupportInvisible() {
    }

    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
    }

    /**
     * The host activity asks the top fragment (its shown children first) before popping;
     * true means the press was consumed.
     */
    @Override
    public boolean onBackPressedSupport() {
        return false;
    }

    /**
     * Adds the fragment on top of this fragment's stack (the container this fragment is in) and
     * hides the one that was on top.
     */
    public void start(ISupportFragment toFragment) {
        FragmentStack.start(getFragmentManager(), getId(), toFragment, null, 0, true, 0);
    }

    /**
     * Like start; when toFragment is popped, onFragmentResult(requestCode, ...) is called on this
     * fragment.
     */
    public void startForResult(ISupportFragment toFragment, int requestCode) {
        FragmentStack.start(getFragmentManager(), getId(), toFragment, uid(), requestCode, true, 0);
    }

    public ExtraTransaction extraTransaction() {
        return new ExtraTransaction(this);
    }

    @Override
    public void setFragmentResult(int resultCode, Bundle bundle) {
        Bundle args = getArguments();
        if (args == null) {
            return;
        }
        args.putInt(FragmentStack.ARG_RESULT_CODE, resultCode);
        args.putBundle(FragmentStack.ARG_RESULT_DATA, bundle);
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
    }

    /** Pops the top fragment of this fragment's stack and shows the one below. */
    public void pop() {
        FragmentStack.pop(getFragmentManager(), getId(), null, false);
    }

    /** Pops every fragment above the last one of that class (and that one when includeTargetFragment). */
    public void popTo(Class<?> targetFragmentClass, boolean includeTargetFragment) {
        FragmentStack.pop(getFragmentManager(), getId(), targetFragmentClass, includeTargetFragment);
    }

    /** The fragment below this one in its stack, or null. */
    public ISupportFragment getPreFragment() {
        FragmentManager fm = getFragmentManager();
        if (fm == null) {
            return null;
        }
        List<Fragment> stack = FragmentStack.stack(fm, getId());
        int index = stack.indexOf(this);
        return index > 0 ? (ISupportFragment) stack.get(index - 1) : null;
    }

    /** The topmost fragment of exactly that class in this fragment's FragmentManager, or null. */
    public <T extends ISupportFragment> T findFragment(Class<T> fragmentClass) {
        return FragmentStack.find(getFragmentManager(), fragmentClass);
    }

    /** The fragment of exactly that class among the children (view pager pages included), or null. */
    public <T extends ISupportFragment> T findChildFragment(Class<T> fragmentClass) {
        if (getHost() == null) {
            return null;
        }
        return FragmentStack.find(getChildFragmentManager(), fragmentClass);
    }

    public void loadRootFragment(int containerId, ISupportFragment toFragment) {
        FragmentStack.loadRoots(getChildFragmentManager(), containerId, 0, toFragment);
    }

    /** Adds the fragments as children into the container and shows the one at showPosition. */
    public void loadMultipleRootFragment(int containerId, int showPosition, ISupportFragment... toFragments) {
        FragmentStack.loadRoots(getChildFragmentManager(), containerId, showPosition, toFragments);
    }

    /** Shows one child fragment and hides the other (all the others when hideFragment is null). */
    public void showHideFragment(ISupportFragment showFragment, ISupportFragment hideFragment) {
        if (showFragment == null) {
            return;
        }
        FragmentManager fm = ((Fragment) showFragment).getFragmentManager();
        FragmentStack.showHide(fm != null ? fm : getChildFragmentManager(), (Fragment) showFragment, (Fragment) hideFragment);
    }

    public void hideSoftInput() {
        if (_mActivity == null) {
            return;
        }
        View focus = _mActivity.getCurrentFocus();
        if (focus == null) {
            focus = getView() != null ? getView() : _mActivity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) _mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /**
     * Focuses the view and shows the keyboard for it once it is attached; it may be called before
     * the view is laid out.
     */
    public void showSoftInput(final View view) {
        if (view == null) {
            return;
        }
        view.requestFocus();
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                view.requestFocus();
                InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
                }
            }
        }, 200);
    }
}
