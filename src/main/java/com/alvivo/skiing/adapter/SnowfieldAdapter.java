/*
 * Adapter for snow-field tags, one TextView per SnowfieldBean.Data inflated from
 * region_screen_item and labelled with its name. The internal list begins empty and grows only
 * through onlyAddAll, which appends and refreshes, so repeated calls pile up entries.
 */
package com.alvivo.skiing.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alvivo.skiing.R;
import com.alvivo.skiing.bean.SnowfieldBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择雪场对话框里的雪场标签：每个标签显示雪场名称，getItem 返回对应的 SnowfieldBean.Data。
 */
public class SnowfieldAdapter extends BaseAdapter {
    private Context mContext;
    private List<SnowfieldBean.Data> mDataList = new ArrayList<>();

    public SnowfieldAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Appends the items and refreshes the tags.
     */
    public void onlyAddAll(List<SnowfieldBean.Data> datas) {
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
        // The root of region_screen_item must be a TextView for this cast; reused views only have
        // their text replaced.
        TextView tv = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(mContext).inflate(R.layout.region_screen_item, parent, false));
        tv.setText(mDataList.get(position).name);
        return tv;
    }
}
