package com.alvivo.skiing.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alvivo.skiing.R;
import com.alvivo.skiing.bean.SnowAreaBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择雪区对话框里的雪区标签：每个标签显示雪区名称，getItem 返回对应的 SnowAreaBean.Data。
 */
public class SnowAreaRegionTagAdapter extends BaseAdapter {
    private Context mContext;
    private List<SnowAreaBean.Data> mDataList = new ArrayList<>();

    public SnowAreaRegionTagAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Appends the items and refreshes the tags.
     */
    public void onlyAddAll(List<SnowAreaBean.Data> datas) {
        mDataList.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView tv;
        if (convertView instanceof TextView) {
            tv = (TextView) convertView;
        } else {
            tv = createTagView();
        }
        tv.setText(mDataList.get(position).name);
        return tv;
    }

    /**
     * A rounded, outlined tag with a small margin around it.
     */
    private TextView createTagView() {
        float density = mContext.getResources().getDisplayMetrics().density;
        TextView tv = new TextView(mContext);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(14);
        tv.setTextColor(ContextCompat.getColor(mContext, R.color.person_center_item_text_color));
        int padH = (int) (14 * density + 0.5f);
        int padV = (int) (6 * density + 0.5f);
        tv.setPadding(padH, padV, padH, padV);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xffffffff);
        bg.setStroke((int) (density + 0.5f), ContextCompat.getColor(mContext, R.color.appColor));
        bg.setCornerRadius(4 * density);
        tv.setBackgroundDrawable(bg);
        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        int margin = (int) (5 * density + 0.5f);
        lp.setMargins(margin, margin, margin, margin);
        tv.setLayoutParams(lp);
        return tv;
    }
}
