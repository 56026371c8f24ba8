// Stand-in for FlycoTabLayout (not served by any registry): only the members this app calls, written from its callers.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

/**
 * A row of text tabs (with an optional icon left of the text) and a line under the current one.
 * A tap selects the tab and notifies the listener; setCurrentTab selects without notifying.
 */
public class CommonTabLayout extends LinearLayout {

    /**
     * These colors are fixed in this stub; the library takes the text and indicator colors from
     * its tl_textSelectColor, tl_textUnselectColor and tl_indicator_color attributes.
     */
    private static final int COLOR_SELECTED = 0xff1e88e5;
    private static final int COLOR_UNSELECTED = 0xff666666;

    private final ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private final Paint mIndicatorPaint = new Paint();
    private OnTabSelectListener mListener;
    private int mCurrentTab;
    private float mTabWidthDp;

    public CommonTabLayout(Context context) {
        this(context, null);
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
        mIndicatorPaint.setColor(COLOR_SELECTED);
    }

    public void setTabData(ArrayList<CustomTabEntity> tabEntities) {
        // An empty list just leaves no tabs here, unlike the library, which throws
        // IllegalStateException for a null or empty list.
        mTabEntities.clear();
        mTabEntities.addAll(tabEntities);
        if (mCurrentTab >= mTabEntities.size()) {
            mCurrentTab = 0;
        }
        removeAllViews();
        for (int i = 0; i < mTabEntities.size(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(mTabEntities.get(i).getTabTitle());
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(15);
            tab.setSingleLine(true);
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (position == mCurrentTab) {
                        if (mListener != null) {
                            mListener.onTabReselect(position);
                        }
                    } else {
                        setCurrentTab(position);
                        if (mListener != null) {
                            mListener.onTabSelect(position);
                        }
                    }
                }
            });
            LayoutParams lp;
            if (mTabWidthDp > 0) {
                lp = new LayoutParams(dp(mTabWidthDp), LayoutParams.MATCH_PARENT);
            } else {
                lp = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
            }
            addView(tab, lp);
        }
        updateTabs();
    }

    /** Width of each tab in dp; 0 shares the width equally. Applies to the next setTabData. */
    public void setTabWidth(float tabWidthDp) {
        mTabWidthDp = tabWidthDp;
    }

    /** The indicator never animates here, so there is nothing to switch. */
    public void setIndicatorAnimEnable(boolean enable) {
    }

    public void setCurrentTab(int currentTab) {
        if (currentTab < 0 || currentTab >= mTabEntities.size()) {
            return;
        }
        mCurrentTab = currentTab;
        updateTabs();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        mListener = listener;
    }

    private void updateTabs() {
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            boolean selected = i == mCurrentTab;
            tab.setSelected(selected);
            tab.setTextColor(selected ? COLOR_SELECTED : COLOR_UNSELECTED);
            CustomTabEntity entity = mTabEntities.get(i);
            int icon = selected ? entity.getTabSelectedIcon() : entity.getTabUnselectedIcon();
            Drawable drawable = icon != 0 ? ContextCompat.getDrawable(getContext(), icon) : null;
            if (drawable != null) {
                drawable.setBounds(0, 0, dp(18), dp(18));
            }
            // The icon always goes left of the text in this stub; in the library it goes above the
            // text by default, and tl_iconGravity can move it.
            tab.setCompoundDrawables(drawable, null, null, null);
            tab.setCompoundDrawablePadding(dp(4));
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mCurrentTab < getChildCount()) {
            View tab = getChildAt(mCurrentTab);
            canvas.drawRect(tab.getLeft(), getHeight() - dp(2), tab.getRight(), getHeight(), mIndicatorPaint);
        }
    }

    private int dp(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }
}
