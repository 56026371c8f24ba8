package com.alvivo.skiing.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页底部导航栏：标签平分宽度，点击或 setCurrentItem 切换选中的标签并通知监听。
 */
public class BottomBar extends LinearLayout {
    private List<BottomBarTab> mTabs = new ArrayList<>();
    private OnTabSelectedListener mListener;
    private int mCurrentPosition = 0;

    public BottomBar(Context context) {
        this(context, null);
    }

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * Adds a tab at the end; the first tab added starts selected.
     */
    public BottomBar addItem(final BottomBarTab tab) {
        // Positions are 0, 1, 2 and so on in the order tabs are added. The click handler reads the
        // position back from the tab.
        tab.setTabPosition(mTabs.size());
        tab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setCurrentItem(tab.getTabPosition());
            }
        });
        // Width 0 with weight 1 splits the bar equally. For example, four tabs on 1080 px get 270
        // px each.
        LayoutParams params = new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
        tab.setLayoutParams(params);
        addView(tab);
        // Before the add, mTabs.size() equals this tab's position, so only the tab at
        // mCurrentPosition (0 at first) starts selected.
        tab.setSelected(mTabs.size() == mCurrentPosition);
        mTabs.add(tab);
        return this;
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        mListener = listener;
    }

    /**
     * Selects the tab at position and tells the listener. The state is changed before the
     * listener runs, and onTabSelected is the last call, so a listener may call setCurrentItem
     * again (for example to go back to prePosition) without the outer call undoing it.
     */
    public void setCurrentItem(int position) {
        // Out-of-range positions are ignored, including any call made before tabs exist.
        if (position < 0 || position >= mTabs.size()) {
            return;
        }
        // Tapping the current tab sends only onTabReselected, and the tab states stay as they are.
        if (position == mCurrentPosition) {
            if (mListener != null) {
                mListener.onTabReselected(position);
            }
            return;
        }
        int prePosition = mCurrentPosition;
        mCurrentPosition = position;
        mTabs.get(prePosition).setSelected(false);
        mTabs.get(position).setSelected(true);
        if (mListener != null) {
            mListener.onTabUnselected(prePosition);
            mListener.onTabSelected(position, prePosition);
        }
    }

    public interface OnTabSelectedListener {
        void onTabSelected(int position, int prePosition);

        void onTabUnselected(int position);

        void onTabReselected(int position);
    }
}
