/*
 * Shows a news title and HTML body passed as intent extras, falling back to fixed default text
 * when either one is empty.
 */
package com.yx.zhulongdinggou.activitys;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import com.yx.zhulongdinggou.R;
import com.yx.zhulongdinggou.base.BaseActivity;
import com.yx.zhulongdinggou.utils.StringUtil;

public class HotNewsDetailActivity extends BaseActivity {
    private String mTitle;
    private String mContent;
    private TextView tv_titles;
    private WebView wv_content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Either extra can be absent; initData substitutes the defaults.
        mTitle = getIntent().getStringExtra("title");
        mContent = getIntent().getStringExtra("content");
        initData();
    }

    private void initData() {
        tv_titles.setText(StringUtil.isEmpty(mTitle) ? "最新资讯" : mTitle);
        // Loads with a null base URL and a prepended style rule that scales images to the view
        // width, decoding the body as UTF-8 HTML.
        wv_content.loadDataWithBaseURL(null, "<style>img{max-width:100%;height:auto;}</style>" + (StringUtil.isEmpty(mContent) ? "最新资讯敬请期待" : mContent), "text/html", "utf-8", null);
    }

    @Override
    protected int setContentView() {
        return R.layout.activity_hot_news_detail;
    }

    @Override
    protected void findViews() {
        tv_titles = $(R.id.tv_titles);
        wv_content = $(R.id.wv_content);
    }

    @Override
    protected void setListeners() {

    }
}
