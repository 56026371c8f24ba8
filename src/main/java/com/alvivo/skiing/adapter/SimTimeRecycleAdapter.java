/*
 * Lists TimeBean entries in the recycle_simulation_time layout, showing each entry's time text.
 * The constructor also keeps the data list, carddeltype, cardtype and pos in fields.
 */
package com.alvivo.skiing.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvivo.skiing.R;
import com.alvivo.skiing.bean.TimeBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SimTimeRecycleAdapter extends BaseQuickAdapter<TimeBean, BaseViewHolder> {


    private List<String> time1 = new ArrayList<>();
    private List<String> time2 = new ArrayList<>();
    private List<String> time3 = new ArrayList<>();
    private List<String> time4 = new ArrayList<>();
    private List<String> time5 = new ArrayList<>();
    private List<String> time6 = new ArrayList<>();
    private List<String> time7 = new ArrayList<>();

    List<TimeBean> list;
    String carddeltype;
    String cardtype;
    int pos;

    public SimTimeRecycleAdapter(List<TimeBean> data, String carddeltype,String cardtype,int pos) {
        super(R.layout.recycle_simulation_time, data);
        list = data;
        this.carddeltype=carddeltype;
        this.cardtype=cardtype;
        this.pos=pos;
    }


    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {

        super.onBindViewHolder(holder, position);

    }

    @Override
    protected void convert(BaseViewHolder helper, final TimeBean item) {

        helper.setText(R.id.tv_time, item.time);

    }

    /**
     * Removes every element equal to deleteObject through the iterator's own remove, which allows
     * the list to be edited while it is walked without a ConcurrentModificationException; a null
     * element throws on equals.
     */
    private void iteratorDelete(Iterator<String> it, String deleteObject) {
        while (it.hasNext()) {
            String i = it.next();
            if (i.equals(deleteObject)) {
                it.remove();
            }
        }
    }
}
