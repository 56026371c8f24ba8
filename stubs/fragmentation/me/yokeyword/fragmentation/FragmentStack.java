// Stand-in for Fragmentation (not served by any registry): only the members this app calls, written from its callers.
package me.yokeyword.fragmentation;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

/**
 * The stack operations. A stack is the ISupportFragments of one container of a FragmentManager,
 * in the order they were added (the manager keeps that order), so nothing is kept here. Every
 * transaction is committed at once, so the stack is consistent when an operation returns.
 */
final class FragmentStack {

    /** Kept in the arguments of a fragment started for a result. */
    static final String ARG_REQUEST_CODE = "fragmentation_request_code";
    static final String ARG_REQUEST_FROM = "fragmentation_request_from";
    static final String ARG_RESULT_CODE = "fragmentation_result_code";
    static final String ARG_RESULT_DATA = "fragmentation_result_data";

    private FragmentStack() {
    }

    static List<Fragment> stack(FragmentManager fm, int containerId) {
        List<Fragment> list = new ArrayList<>();
        for (Fragment f : fm.getFragments()) {
            if (f instanceof ISupportFragment && f.getId() == containerId && f.isAdded() && !f.isRemoving()) {
                list.add(f);
            }
        }
        return list;
    }

    static Fragment top(FragmentManager fm, int containerId) {
        List<Fragment> stack = stack(fm, containerId);
        return stack.isEmpty() ? null : stack.get(stack.size() - 1);
    }

    /** The last added ISupportFragment of the manager that sits in a container. */
    static Fragment top(FragmentManager fm) {
        List<Fragment> all = fm.getFragments();
        for (int i = all.size() - 1; i >= 0; i--) {
            Fragment f = all.get(i);
            if (f instanceof ISupportFragment && f.getId() != 0 && f.isAdded() && !f.isRemoving()) {
                return f;
            }
        }
        return null;
    }

    /** The topmost fragment of exactly this class in the manager, or null. */
    static <T extends ISupportFragment> T find(FragmentManager fm, Class<T> cls) {
        if (fm == null) {
            return null;
        }
        List<Fragment> all = fm.getFragments();
        for (int i = all.size() - 1; i >= 0; i--) {
            Fragment f = all.get(i);
            if (f.getClass() == cls && !f.isRemoving()) {
                return cls.cast(f);
            }
        }
        return null;
    }

    /**
     * Adds toFragment on top of the stack of the container. fromUid is the id of the fragment
     * waiting for a result, or null.
     */
    static void start(final FragmentManager fm, final int containerId, final ISupportFragment toFragment,
                      final String fromUid, final int requestCode, final boolean hideTop, final int enterAnim) {
        if (fm == null || toFragment == null) {
            return;
        }
        if (!isMainThread()) {
            post(new Runnable() {
                @Override
                public void run() {
                    start(fm, containerId, toFragment, fromUid, requestCode, hideTop, enterAnim);
                }
            });
            return;
        }
        Fragment target = (Fragment) toFragment;
        if (fromUid != null) {
            Bundle args = target.getArguments();
            if (args == null) {
                args = new Bundle();
                target.setArguments(args);
            }
            args.putInt(ARG_REQUEST_CODE, requestCode);
            args.putString(ARG_REQUEST_FROM, fromUid);
        }
        Fragment top = top(fm, containerId);
        FragmentTransaction ft = fm.beginTransaction();
        if (enterAnim != 0) {
            ft.setCustomAnimations(enterAnim, 0, 0, 0);
        }
        ft.add(containerId, target, target.getClass().getName());
        if (hideTop && top != null) {
            ft.hide(top);
        }
        commit(ft, null);
    }

    /**
     * Removes the fragments above the last one of targetClass (and that one too when
     * includeTarget), or only the top one when targetClass is null, and shows the new top. The
     * results of the removed fragments go to their starters that are still there.
     */
    static void pop(final FragmentManager fm, final int containerId, final Class<?> targetClass, final boolean includeTarget) {
        if (fm == null) {
            return;
        }
        // Like a back-stack pop, this runs after the caller's code: the caller stays attached until then.
        post(new Runnable() {
            @Override
            public void run() {
                popNow(fm, containerId, targetClass, includeTarget);
            }
        });
    }

    private static void popNow(FragmentManager fm, int containerId, Class<?> targetClass, boolean includeTarget) {
        if (fm.isDestroyed()) {
            return;
        }
        List<Fragment> stack = stack(fm, containerId);
        int newTop;
        if (targetClass == null) {
            newTop = stack.size() - 2;
        } else {
            int index = -1;
            for (int i = stack.size() - 1; i >= 0; i--) {
                if (stack.get(i).getClass() == targetClass) {
                    index = i;
                    break;
                }
            }
            if (index < 0) {
                return;
            }
            newTop = includeTarget ? index - 1 : index;
        }
        if (newTop < 0 || newTop >= stack.size() - 1) {
            return;
        }
        final List<Fragment> popped = new ArrayList<>();
        FragmentTransaction ft = fm.beginTransaction();
        for (int i = stack.size() - 1; i > newTop; i--) {
            popped.add(stack.get(i));
            ft.remove(stack.get(i));
        }
        ft.show(stack.get(newTop));
        commit(ft, new Runnable() {
            @Override
            public void run() {
                deliverResults(fm, popped);
            }
        });
    }

    private static void deliverResults(FragmentManager fm, List<Fragment> popped) {
        for (Fragment f : popped) {
            Bundle args = f.getArguments();
            if (args == null || !args.containsKey(ARG_REQUEST_FROM)) {
                continue;
            }
            String uid = args.getString(ARG_REQUEST_FROM);
            for (Fragment starter : fm.getFragments()) {
                if (starter instanceof SupportFragment && starter.isAdded()
                        && uid.equals(((SupportFragment) starter).uid())) {
                    ((ISupportFragment) starter).onFragmentResult(args.getInt(ARG_REQUEST_CODE),
                            args.getInt(ARG_RESULT_CODE, ISupportFragment.RESULT_CANCELED),
                            args.getBundle(ARG_RESULT_DATA));
                    break;
                }
            }
        }
    }

    /** Adds all fragments into the container and hides all but the one at showPosition. */
    static void loadRoots(final FragmentManager fm, final int containerId, final int showPosition,
                          final ISupportFragment... fragments) {
        if (!isMainThread()) {
            post(new Runnable() {
                @Override
                public void run() {
                    loadRoots(fm, containerId, showPosition, fragments);
                }
            });
            return;
        }
        FragmentTransaction ft = fm.beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            Fragment f = (Fragment) fragments[i];
            ft.add(containerId, f, f.getClass().getName());
            if (i != showPosition) {
                ft.hide(f);
            }
        }
        commit(ft, null);
    }

    /** Shows one fragment and hides the other, or all the others of its container when hide is null. */
    static void showHide(final FragmentManager fm, final Fragment show, final Fragment hide) {
        if (fm == null || show == null) {
            return;
        }
        if (!isMainThread()) {
            post(new Runnable() {
                @Override
                public void run() {
                    showHide(fm, show, hide);
                }
            });
            return;
        }
        FragmentTransaction ft = fm.beginTransaction().show(show);
        if (hide == null) {
            for (Fragment f : stack(fm, show.getId())) {
                if (f != show) {
                    ft.hide(f);
                }
            }
        } else if (hide != show) {
            ft.hide(hide);
        }
        commit(ft, null);
    }

    /**
     * Back press goes first to the visible child of the fragment (its top shown child), then to
     * the fragment itself.
     */
    static boolean dispatchBackPressed(Fragment f) {
        if (f.isAdded()) {
            List<Fragment> children = f.getChildFragmentManager().getFragments();
            for (int i = children.size() - 1; i >= 0; i--) {
                Fragment c = children.get(i);
                if (c instanceof ISupportFragment && c.isAdded() && !c.isHidden() && c.getUserVisibleHint()) {
                    if (dispatchBackPressed(c)) {
                        return true;
                    }
                    break;
                }
            }
        }
        return ((ISupportFragment) f).onBackPressedSupport();
    }

    /**
     * Commits at once. A manager that is busy moving fragments (when called from a lifecycle
     * callback of one of its fragments) refuses that before changing anything, and the
     * transaction is queued instead.
     */
    private static void commit(FragmentTransaction ft, Runnable after) {
        try {
            ft.commitNowAllowingStateLoss();
        } catch (IllegalStateException e) {
            if (e.getMessage() == null || !e.getMessage().contains("already executing")) {
                throw e;
            }
            ft.commitAllowingStateLoss();
            if (after != null) {
                post(after);
            }
            return;
        }
        if (after != null) {
            after.run();
        }
    }

    static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
