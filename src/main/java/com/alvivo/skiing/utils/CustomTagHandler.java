/*
 * Colours two custom tags when text is parsed by Html.fromHtml with this handler. Text between
 * commentator tags gets the app colour, and text between content tags gets the body-text colour.
 * An opening tag records where its text starts in the output being built. The matching closing tag
 * spans from there to the current end.
 */
package com.alvivo.skiing.utils;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.alvivo.skiing.R;

import org.xml.sax.XMLReader;

/**
 * 回复内容的自定义标签：&lt;commentator&gt; 昵称用主题色，&lt;content&gt; 内容用正文色
 */
public class CustomTagHandler implements Html.TagHandler {
    private Context context;
    /**
     * Holds the start of the latest commentator tag. A closing tag without an opening uses the
     * previous value, or 0 at first.
     */
    private int commentatorStart;
    private int contentStart;

    public CustomTagHandler(Context context) {
        this.context = context;
    }

    /**
     * The tags do not nest, so one start position per tag is enough. Other unknown tags (such as
     * html) are left as they are.
     */
    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        if (tag.equalsIgnoreCase("commentator")) {
            if (opening) {
                // Text inside the tag is appended after this call, so the current length is where
                // it will begin.
                commentatorStart = output.length();
            } else {
                setColor(output, commentatorStart, R.color.appColor);
            }
        } else if (tag.equalsIgnoreCase("content")) {
            if (opening) {
                contentStart = output.length();
            } else {
                setColor(output, contentStart, R.color.textcolor);
            }
        }
    }

    private void setColor(Editable output, int start, int colorRes) {
        int end = output.length();
        // An empty tag pair adds no span.
        if (end > start) {
            output.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, colorRes)),
                    start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}
