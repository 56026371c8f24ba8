/*
 * Renders one row per achievement level, each holding a nested vertical list of that level's
 * achievements through GrowUpitemRecycleAdater. Tapping a nested item whose astatuss is non-empty
 * posts a StartBrotherEvent on the default EventBus, carrying a VideoFragment built from the
 * item's aid and the member id given to the constructor.
 */
package com.alvivo.skiing.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvivo.skiing.R;
import com.alvivo.skiing.bean.AchievementBean;
import com.alvivo.skiing.event.StartBrotherEvent;
import com.alvivo.skiing.ui.fragment.second.VideoFragment;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GrowupRecycleAdapter extends BaseQuickAdapter<AchievementBean.Data, BaseViewHolder> {

    /**
     * Passed unchanged into every VideoFragment opened from a nested item.
     */
    private String memberid;

    public GrowupRecycleAdapter(List<AchievementBean.Data> data, String memberid) {
        super(R.layout.recycle_grow_up_item, data);
        this.memberid = memberid;

    }

    @Override
    protected void convert(BaseViewHolder helper, AchievementBean.Data item) {

        RecyclerView recycle = helper.getView(R.id.recycle);
        // A new layout manager and adapter are created on every bind, so a recycled row always
        // shows the current level's items.
        recycle.setLayoutManager(new LinearLayoutManager(mContext));
        GrowUpitemRecycleAdater growUpitemRecycleadapter = new GrowUpitemRecycleAdater(item.content);
        recycle.setAdapter(growUpitemRecycleadapter);
        growUpitemRecycleadapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AchievementBean.Data.Content content = (AchievementBean.Data.Content) adapter.getItem(position);
                // TextUtils.isEmpty treats null and "" alike, so items without astatuss ignore
                // taps.
                if (!TextUtils.isEmpty(content.astatuss)) {
                    EventBus.getDefault().post(new StartBrotherEvent(VideoFragment.newInstance(content.aid, memberid)));
                }

            }
        });
        // For example, livgrade 3 shows as "Level 3".
        helper.setText(R.id.tv_level, "Level " + item.livgrade);

    }
}
