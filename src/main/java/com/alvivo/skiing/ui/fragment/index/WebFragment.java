/*
 * Shows either a web page or an HTML snippet passed in through newInstance. initView reads the
 * type and content arguments, and initData picks how to load the content. setListener sends load
 * progress to the progress bar and the page title to the title text, and onDestroyView destroys
 * the web view.
 */
package com.alvivo.skiing.ui.fragment.index;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.alvivo.skiing.R;
import com.alvivo.skiing.base.BaseSwipeBackFragment;

/**
 * 网页fragment: 首页banner的网页内容
 */

public class WebFragment extends BaseSwipeBackFragment {

    @BindView(R.id.pb_web_base)
    ProgressBar mProgress;
    @BindView(R.id.web_base)
    WebView mWebView;
    @BindView(R.id.img_title_left)
    ImageView mImageBack;
    @BindView(R.id.textView_title)
    TextView mTvTitle;
    private String type;
    private String content;

    public static WebFragment newInstance(String type, String content) {
        Bundle args = new Bundle();
        args.putString("type", type);
        args.putString("content", content);
        WebFragment fragment = new WebFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View initView(LayoutInflater inflater) {
        view = inflater.inflate(R.layout.fragment_web, null);
        type = getArguments().getString("type");
        content = getArguments().getString("content");
        return view;
    }

    @Override
    public void initData() {
        // 网址直接加载, 其余内容按html显示
        if (content.startsWith("http")) {
            // The prefix test also matches "https", so secure addresses load as pages too; text
            // such as "<p>hi</p>" goes to the HTML branch.
            mWebView.loadUrl(content);
        } else {
            // With a null base URL, relative paths in the HTML have no page address to resolve
            // against.
            mWebView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
        }
    }

    @Override
    public void setListener() {
        mImageBack.setOnClickListener(this);
        // A plain WebViewClient makes links open inside this web view instead of being handed to
        // another app.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                mProgress.setProgress(newProgress);
                // The bar tracks load progress and hides at 100: a value of 40 shows it at 40, and
                // 100 hides it until a new load reports less.
                mProgress.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                mTvTitle.setText(title);
            }
        });
    }

    @Override
    public void changeView() {
        mWebView.getSettings().setJavaScriptEnabled(true);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.img_title_left) {
            pop();
        }
    }

    @Override
    public void onDestroyView() {
        // The web view is destroyed before the base class tears down the rest of the view.
        mWebView.destroy();
        super.onDestroyView();
    }
}
