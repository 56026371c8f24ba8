/*
 * Renders each reply to a video comment as one styled line: nickname, a colon, then the content.
 * The two pieces are wrapped in custom tags, and a tag handler built with the adapter's context
 * receives them when the markup is parsed.
 */
package com.alvivo.skiing.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvivo.skiing.R;
import com.alvivo.skiing.bean.VideoDetailsBean;
import com.alvivo.skiing.utils.CustomTagHandler;

import java.util.List;

public class ReplyRecycleAdapetr extends BaseQuickAdapter<VideoDetailsBean.Data.Evaluate.Reply, BaseViewHolder> {

    public ReplyRecycleAdapetr(List<VideoDetailsBean.Data.Evaluate.Reply> list) {
        super(R.layout.recycle_reply_item, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoDetailsBean.Data.Evaluate.Reply item) {
        // These are tag names, not display text. Html.fromHtml passes tags it does not know to the
        // tag handler, which is how the two parts reach it separately.
        String commentator = "commentator";
        String content = "content";
        // user text is escaped so it cannot inject markup into the HTML
        String source = String.format("<html><%s>%s</%s>: <%s>%s</%s></html>",
                commentator, TextUtils.htmlEncode(String.valueOf(item.nickname)), commentator,
                content, TextUtils.htmlEncode(String.valueOf(item.content)), content);
        // A null nickname or content becomes the literal text null through String.valueOf rather
        // than throwing.
        TextView textView = helper.getView(R.id.tv_reply);
        textView.setText(Html.fromHtml(source, null, new CustomTagHandler(mContext)));
    }
}
