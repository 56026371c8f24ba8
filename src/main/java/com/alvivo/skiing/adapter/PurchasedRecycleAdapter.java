/*
 * Shows each picture entry as a circular image, loading the entry's picture address into the row's
 * image view with Glide.
 */
package com.alvivo.skiing.adapter;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvivo.skiing.R;
import com.alvivo.skiing.bean.CampdetailAgendabean;
import com.alvivo.skiing.custom.CircleImageView;

import java.util.List;

public class PurchasedRecycleAdapter extends BaseQuickAdapter<CampdetailAgendabean.Data.Pics, BaseViewHolder> {

    private List<CampdetailAgendabean.Data.Pics> list;

    public PurchasedRecycleAdapter(List<CampdetailAgendabean.Data.Pics> list) {
        super(R.layout.recycle_purchased_img, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, CampdetailAgendabean.Data.Pics item) {
        CircleImageView img_avatar = helper.getView(R.id.img_avatar);
        // Glide is bound to the adapter's context, so the load follows that context's lifecycle.
        Glide.with(mContext).load(item.pic).into(img_avatar);
    }
}
