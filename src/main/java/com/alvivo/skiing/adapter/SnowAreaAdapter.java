/*
 * Builds one TextView cell per SnowAreaBean.Data for a grid, in list order, showing the item's
 * name. Cells are created in code rather than inflated. A TextView passed back by the grid is
 * reused, and only its text is reset. The list is held, not copied.
 */
package com.alvivo.skiing.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alvivo.skiing.R;
import com.alvivo.skiing.bean.SnowAreaBean;

import java.util.List;

/**
 * 选择城市页的雪区网格：每格显示一个雪区名称，顺序和列表一致。
 */
public class SnowAreaAdapter extends BaseAdapter {
    private Context context;
    private List<SnowAreaBean.Data> list;

    public SnowAreaAdapter(Context context, List<SnowAreaBean.Data> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView tv;
        // A recycled TextView already carries the style set when it was made, so only setText
        // below runs for it.
        if (convertView instanceof TextView) {
            tv = (TextView) convertView;
        } else {
            // Sizes below are in dp, turned into pixels with the density and rounded half up: at
            // density 3, the 8 dp padding is (int)(24 + 0.5) = 24 px.
            float density = context.getResources().getDisplayMetrics().density;
            tv = new TextView(context);
            tv.setGravity(Gravity.CENTER);
            // The one-argument setTextSize takes sp.
            tv.setTextSize(14);
            tv.setSingleLine(true);
            tv.setTextColor(ContextCompat.getColor(context, R.color.person_center_item_text_color));
            int pad = (int) (8 * density + 0.5f);
            tv.setPadding(pad, pad, pad, pad);
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(0xffffffff);
            // A border about 1 dp wide in light grey: at density 3, (int)(3.5) gives 3 px. The
            // corners are 4 dp.
            bg.setStroke((int) (density + 0.5f), 0xffdddddd);
            bg.setCornerRadius(4 * density);
            tv.setBackgroundDrawable(bg);
            // A direct child of a grid needs layout params of the AbsListView type.
            tv.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        tv.setText(list.get(position).name);
        return tv;
    }
}
