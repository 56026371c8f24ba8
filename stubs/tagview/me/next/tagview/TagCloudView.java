// Stand-in for TagCloudView (not served by any registry): only the members this app calls, written from its callers.
package me.next.tagview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.zhy.view.flowlayout.FlowLayout;

import java.util.List;

/**
 * Shows each string as a small outlined chip, in wrapping rows.
 */
public class TagCloudView extends FlowLayout {

    private static final int TAG_COLOR = 0xff666666;

    private final int mGap;

    public TagCloudView(Context context) {
        this(context, null);
    }

    public TagCloudView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mGap = dp(5);
    }

    /** Replaces the chips with one per string. */
    public void setTags(List<String> tags) {
        removeAllViews();
        if (tags == null) {
            return;
        }
        for (String tag : tags) {
            TextView chip = new TextView(getContext());
            chip.setText(tag);
            chip.setTextSize(12);
            chip.setTextColor(TAG_COLOR);
            chip.setGravity(Gravity.CENTER);
            chip.setSingleLine(true);
            chip.setPadding(dp(6), dp(2), dp(6), dp(2));
            GradientDrawable outline = new GradientDrawable();
            outline.setCornerRadius(dp(3));
            outline.setStroke(Math.max(1, dp(0.5f)), TAG_COLOR);
            chip.setBackground(outline);
            MarginLayoutParams lp = new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.setMargins(0, 0, mGap, mGap);
            addView(chip, lp);
        }
    }

    private int dp(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }
}
