/*
 * Shows the account-cancellation terms from a fixed URL in a WebView. The submit button only shows
 * a toast that asks the user to contact customer service; no cancellation request is sent from
 * this screen.
 */
package com.yx.zhulongdinggou.activitys;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;

import com.yx.zhulongdinggou.R;
import com.yx.zhulongdinggou.base.BaseActivity;
import com.yx.zhulongdinggou.utils.ToastUtil;

public class CancelAccountActivity extends BaseActivity implements View.OnClickListener {
    private WebView wv_provision;
    private Button cancelBtn;

    @Override
    protected int setContentView() {
        return R.layout.activity_cancel_account;
    }

    @Override
    protected void findViews() {
        wv_provision = (WebView) $(R.id.wv_provision);
        cancelBtn = (Button) $(R.id.btn_submit);
        // Same WebView settings as the agreement page: no cache, JavaScript and DOM storage on,
        // and a wide viewport with overview mode.
        WebSettings webSettings = wv_provision.getSettings();
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setMixedContentMode(0);
         wv_provision.loadUrl("https://files.example/html/1724567336581.html");
    }

    @Override
    protected void setListeners() {
        cancelBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        // Only btn_submit is handled; clicks from any other view do nothing.
        if (vId == R.id.btn_submit) {
            ToastUtil.showToast(mContext, "请联系客服协助申请注销账号");
        }

    }
}
