/*
 * One tab of the bottom navigation, built entirely in code: a FrameLayout centring a vertical
 * column that holds a 22 dp icon above a 10 sp title. The override of setSelected swaps the icon
 * between the normal and checked resources and the title colour between order_title and appColor,
 * so a caller only needs setSelected. The bar stores the tab's index through setTabPosition and
 * reads it back on click; until then the index is -1.
 */
package com.alvivo.skiing.custom;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvivo.skiing.R;

/**
 * 底部导航的一个标签：图标在上，文字在下。选中时换成选中图标，文字用主题色。
 */
public class BottomBarTab extends FrameLayout {
    private ImageView mIcon;
    private TextView mTvTitle;
    private int icon;
    private int checkedIcon;
    private int mTabPosition = -1;

    public BottomBarTab(Context context, int icon, int checkedIcon, CharSequence title) {
        super(context);
        this.icon = icon;
        this.checkedIcon = checkedIcon;
        // The icon fields are assigned before init, which draws the unselected icon.
        init(context, title);
    }

    private void init(Context context, CharSequence title) {
        float density = context.getResources().getDisplayMetrics().density;

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        LayoutParams contentParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        contentParams.gravity = Gravity.CENTER;
        content.setLayoutParams(contentParams);

        mIcon = new ImageView(context);
        // Converts dp to px, rounding half up: at density 2.75, 22 dp gives (int)(60.5 + 0.5) = 61
        // px.
        int size = (int) (22 * density + 0.5f);
        mIcon.setLayoutParams(new LinearLayout.LayoutParams(size, size));
        mIcon.setImageResource(icon);
        content.addView(mIcon);

        mTvTitle = new TextView(context);
        mTvTitle.setText(title);
        mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Leaves a 2 dp gap between the icon and the title.
        titleParams.topMargin = (int) (2 * density + 0.5f);
        mTvTitle.setLayoutParams(titleParams);
        // The tab starts with the unselected colour until setSelected runs.
        mTvTitle.setTextColor(ContextCompat.getColor(context, R.color.order_title));
        content.addView(mTvTitle);

        addView(content);
    }

    /**
     * Swaps the icon and the title colour together with the selected state.
     */
    @Override
    public void setSelected(boolean selected) {
        // Calling super keeps the view's own selected flag, which selector drawables read.
        super.setSelected(selected);
        if (selected) {
            mIcon.setImageResource(checkedIcon);
            mTvTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.appColor));
        } else {
            mIcon.setImageResource(icon);
            mTvTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.order_title));
        }
    }

    public void setTabPosition(int position) {
        mTabPosition = position;
    }

    public int getTabPosition() {
        return mTabPosition;
    }
}
