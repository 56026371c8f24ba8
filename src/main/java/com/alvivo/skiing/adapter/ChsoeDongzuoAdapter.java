/*
 * Binds level entries to a single text row reading "Lv", then the grade, then the name with no
 * separator: grade 3 with name X gives "Lv3X".
 */
package com.alvivo.skiing.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvivo.skiing.R;
import com.alvivo.skiing.bean.LevelBean;

import java.util.List;

public class ChsoeDongzuoAdapter extends BaseQuickAdapter<LevelBean.Data, BaseViewHolder> {
    public ChsoeDongzuoAdapter(List<LevelBean.Data> data) {
        super(R.layout.dialog_recycle_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LevelBean.Data item) {

        helper.setText(R.id.textview,"Lv"+item.grade+item.name);

    }
}
