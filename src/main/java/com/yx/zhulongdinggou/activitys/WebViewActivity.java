/*
 * Hosts one web page whose address arrives as the "url" intent extra. onCreate reads it, and
 * initWebView sets up the WebView and its page, progress and bridge callbacks; loadFaqUrl then
 * either loads the address or shows the refresh panel when there is no network. While pages load,
 * onPageStarted records the current address in mPageUrl, and the title bar takes the page title
 * when it passes a filter. Scripts reach the app through an object registered as "jianyi", whose
 * getData hands out the login JSON only while the current page shares scheme, host and port with
 * the opened address.
 */
package com.yx.zhulongdinggou.activitys;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.yx.zhulongdinggou.R;
import com.yx.zhulongdinggou.base.BaseActivity;
import com.yx.zhulongdinggou.utils.DataUtils;
import com.yx.zhulongdinggou.utils.LogUtil;
import com.yx.zhulongdinggou.utils.NetCheckUtil;
import com.yx.zhulongdinggou.utils.RouteUtil;
import com.yx.zhulongdinggou.utils.ToastUtil;
import com.yx.zhulongdinggou.utils.Utils;
import com.yx.zhulongdinggou.view.TitleBar;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class WebViewActivity extends BaseActivity implements View.OnClickListener , TitleBar.TitleBarListener {

    private WebView wv_web;
    private TitleBar tb_title;
    private View ll_inviation_refresh, btn_refresh;
    private ProgressBar pb_loading;
    /**
     * Set in onPause and not cleared here, so once the activity has been paused, back presses
     * leave instead of walking the page history.
     */
    private boolean isNeedFinish;
    /**
     * Posts the delayed hide of the progress bar on the main thread once loading reaches 100.
     */
    private Handler mHandler = new Handler();
    /**
     * Address from the launching intent; loadFaqUrl loads it, the external-open button hands it
     * off, and getData checks page origins against it.
     */
    private String mUrl = "";
    /** The page the web view shows now; the bridge reads it on its own thread. */
    private volatile String mPageUrl = "";
    private TextView tv_right;
    private ImageView iv_close;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing "url" key leaves mUrl null, which the sessionId check in initWebView
        // tolerates.
        mUrl = getIntent().getExtras().getString("url");
        LogUtil.d("wvdebug","链接是"+mUrl);
        // Uses wv_web and the other views, so findViews must already have run by this point.
        initWebView();
    }


    /**
     * Static helper for any WebView: the boolean switches wide viewport, overview mode, DOM
     * storage and zoom together, while JavaScript, database storage, UTF-8 default encoding and
     * always-allowed mixed content are set regardless.
     */
    @SuppressLint("NewApi")
    public static void init(Context con, WebView web, boolean isSupportZoon) {
        WebSettings settings = web.getSettings();

        settings.setUseWideViewPort(isSupportZoon); // 使webview推荐的窗口
        settings.setLoadWithOverviewMode(isSupportZoon); // 缩放至屏幕的大小

        // 是否允许JavaScript
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);

        settings.setDomStorageEnabled(isSupportZoon); // 设置本地存储是否可用
        settings.setDatabaseEnabled(true); // 数据库存储是否可用
        settings.setSupportZoom(isSupportZoon); // 支持缩放,屏幕自适应
        settings.setBuiltInZoomControls(isSupportZoon);
        settings.setUseWideViewPort(isSupportZoon);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW); // https与http混合显示
    }


    /**
     * 初始化WebView
     */
    private void initWebView() {
        WebSettings webSettings = wv_web.getSettings();
        // With no caching, each load fetches fresh from the network; JavaScript and DOM storage
        // are on so page scripts and the bridge work.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);  //以上设置是为了让内容显示完整
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW); // http、https混合加载
        //配置WebView的WebViewClient和WebChromeClient
        wv_web.setWebViewClient(new WebViewClient() {
            // Non-http(s) schemes go to whatever app handles them via ACTION_VIEW, and if starting
            // it throws, for example when no app is installed, the link is dropped. Each http or
            // https link loads in this same WebView, so true is returned for every non-null
            // address.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtil.d("shouldOverrideUrlLoading==" + url);
                if(url == null) return false;
                try{
                    if(!url.startsWith("http://") && !url.startsWith("https://")){
                        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(i);
                        return true;
                    }
                } catch(Exception e){
                    return true; //没有安装该app时，返回
                }
                wv_web.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Recorded before the page's scripts can run, so getData judges the page now
                // loading rather than the previous one.
                mPageUrl = url;
            }

            @Override
            public void onPageFinished(WebView view, String url) {                            //页面加载完成才执行
                super.onPageFinished(view, url);                                              //显示H5页面的标题
                Log.e("art", "onPageFinished");
                String title = view.getTitle();
                // The title is shown only when it is non-empty, holds no "http" and is not part of
                // the current address; e.g. a title "item" on a page whose address ends in "/item"
                // is skipped and the title bar keeps its earlier text.
                if (!TextUtils.isEmpty(title) && !title.contains("http") && !title.contains("https://")&& !wv_web.getUrl().contains(title)) {
                    tb_title.setTitle(title);
                }
            }
            // Any certificate error stops the load rather than proceeding.
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 证书无效时不继续加载
                handler.cancel();
            }
        });
        wv_web.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                pb_loading.setProgress(newProgress);//进度走完  加载完成

                // At 100 the close button appears and the network is checked again: offline shows
                // the refresh panel and hides the bar at once, while online reveals the page and
                // hides the bar 500 ms later.
                if (newProgress == 100) {
                    iv_close.setVisibility(View.VISIBLE);

                    //对自定义的情况错误显示进行处理
                    if(!NetCheckUtil.isNetConnected(mContext)){
                        ll_inviation_refresh.setVisibility(View.VISIBLE);
                        pb_loading.setVisibility(View.GONE);
                        ToastUtil.showToast(mContext, "请检查网络");
                    }else {
                        wv_web.setVisibility(View.VISIBLE);
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                pb_loading.setVisibility(View.GONE);
                            }
                        }, 500);

                    }
                }
            }
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Same filter as onPageFinished; this fires as soon as the title arrives, the
                // other once loading ends.
                if (!TextUtils.isEmpty(title) && !title.contains("http") && !title.contains("https://")&& !wv_web.getUrl().contains(title)) {
                    tb_title.setTitle(title);
                }
            }

        });
        // Download requests from pages reach this empty listener, so nothing is saved or opened.
        wv_web.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            }
        });

        // Methods here are callable from page scripts as members of the "jianyi" object; WebView
        // invokes them on a background thread, not the UI thread.
        wv_web.addJavascriptInterface(new Object(){
            @JavascriptInterface
            public void directToTrade(){
                // 行情
                RouteUtil.toMarketActivity(WebViewActivity.this,"");

            }

            // Overload used when the script passes one argument; the no-argument form opens the
            // market screen with an empty code.
            @JavascriptInterface
            public void directToTrade(String proCode){
                // 行情
                RouteUtil.toMarketActivity(WebViewActivity.this,proCode);

            }

            @JavascriptInterface
            public void directToFollowUserInfo(String userId){
            }

            @JavascriptInterface
            public void directToRecharge(){
                // 充值
                RouteUtil.toRechargeActivity(WebViewActivity.this);
            }

            // Either check failing yields an empty string, so scripts must treat "" as no session.
            @JavascriptInterface
            public String getData(){
                // The session goes only to a page of the origin that the app opened.
                return isOpenedOrigin(mPageUrl) ? loginParam() : "";
            }

            @JavascriptInterface
            public void directToLuck(){
            }

            @JavascriptInterface
            public void directToGuess(){
            }


            @JavascriptInterface
            public void directToWelfare(){
            }

            @JavascriptInterface
            public void directToUser(){
            }

            @JavascriptInterface
            public void directToSns(){
            }

            @JavascriptInterface
            public void directToTasks(){
                //每日任务
                RouteUtil.toWelfareActivity(WebViewActivity.this);
            }

            @JavascriptInterface
            public void directByUrl(String url){
            }

            @JavascriptInterface
            public void directToSavePay(String money,String imageUrl){
            }

            @JavascriptInterface
            public void directToCopy(String content){
                // 拷贝
                Utils.copyToClipBoard(WebViewActivity.this,content);
            }

            @JavascriptInterface
            public void directToBack(){
                // The bridge calls on its own thread; the web view is used on the UI thread only.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        onClickBack();
                    }
                });
            }

            @JavascriptInterface
            public void directToFinish(){
                // Closes the activity straight away, unlike directToBack, which first tries the
                // page history.
                finish();
            }

        }, "jianyi");


        loadFaqUrl();
        // Addresses carrying a sessionId get a right-hand "打不开？" button that reopens the same
        // address outside the app.
        if(mUrl != null && mUrl.contains("sessionId")){
            tv_right.setText("打不开？");
            tv_right.setOnClickListener(this);
        }

    }

    @Override
    protected int setContentView() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void findViews() {
        wv_web = (WebView) findViewById(R.id.wv_web);
        tb_title = (TitleBar) findViewById(R.id.tb_title);
        ll_inviation_refresh = findViewById(R.id.ll_inviation_refresh);
        btn_refresh = findViewById(R.id.btn_refresh);
        pb_loading = (ProgressBar) findViewById(R.id.pb_loading);
        tv_right = findViewById(R.id.tv_right);
        iv_close = findViewById(R.id.iv_close);
    }

    @Override
    protected void setListeners() {
        btn_refresh.setOnClickListener(this);
        iv_close.setOnClickListener(this);
        tb_title.setTitleBarListener(this);
    }



    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //点击返回按钮判断是否有可返回的上一个界面，有的话回到上个界面页面没有退出App

        if (keyCode == KeyEvent.KEYCODE_BACK){
            // Back steps through page history while any exists and no pause has happened;
            // otherwise backActivity runs and the key still goes to the superclass.
            if (wv_web.canGoBack() && !isNeedFinish){
                wv_web.goBack();
                return true;
            }else{
                backActivity();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                finish();
                break;
            // ACTION_VIEW with mUrl lets the system pick an app, such as a browser, for the
            // address.
            case R.id.tv_right:{
                // 使用系统原生方式打开H5
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(mUrl));
                startActivity(intent);
                break;
            }
        }
    }

    /**
     * Both the refresh panel and progress bar are hidden first, so a retry starts from a clean
     * state before exactly one of them is shown again.
     */
    private void loadFaqUrl() {
        ll_inviation_refresh.setVisibility(View.GONE);
        pb_loading.setVisibility(View.GONE);
        //对自定义的情况错误显示进行处理
        //判断网络情况，提供友好提示
        if (!NetCheckUtil.isNetConnected(mContext)) {
            ll_inviation_refresh.setVisibility(View.VISIBLE);
            ToastUtil.showToast(mContext, "请检查网络");
        } else {
            pb_loading.setVisibility(View.VISIBLE);
            wv_web.loadUrl(mUrl);
            LogUtil.d("WebViewActivity--" + mUrl);
        }
    }

    @Override
    public void onLeftClick() {

    }

    @Override
    public void onRightClick() {

    }

    /**
     * Returns false after stepping back in page history, and true when there is no history or
     * isNeedFinish is set; what true triggers is up to the caller.
     */
    @Override
    public boolean onClickBack() {
        //点击返回按钮判断是否有可返回的上一个界面，有的话回到上个界面页面没有退出App
        if (wv_web.canGoBack() && !isNeedFinish) {
            wv_web.goBack();
            return false;
        } else {
            return true;
        }
    }

    @Override
    protected void onPause() {

        super.onPause();
        isNeedFinish = true;
    }
    /**
     * Appends each map entry as key=value, starting with '?' when the address has none and '&'
     * after that; e.g. "/p" with {a: "1 2"} gives "/p?a=1+2". Entries follow HashMap order, and an
     * entry whose encoding fails leaves only its separator written.
     */
    private String appendParams(String url, HashMap<String, String> params) {
        StringBuilder sb = new StringBuilder(url);
        if(params != null && !params.isEmpty()){
            boolean urlExist=url.contains("?");
            final Set<Map.Entry<String, String>> entrys = params.entrySet();
            for (final Map.Entry<String, String> entry : entrys) {
                if(urlExist){
                    sb.append('&');
                }
                else{
                    sb.append('?');
                    urlExist=true;
                }
                try{
                    sb.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=').append(URLEncoder.encode(entry.getValue(), "UTF-8"));
                }catch(UnsupportedEncodingException e){
                    e.printStackTrace();
                }
            }}
        return sb.toString();
    }
    /**
     * Compares scheme, host and port; Uri.getPort is -1 when no port is written, so an https page
     * that spells out :443 and an opened https address with no port give 443 and -1 and count as
     * different origins.
     */
    private boolean isOpenedOrigin(String url) {
        Uri page = Uri.parse(url);
        Uri opened = Uri.parse(mUrl);
        return TextUtils.equals(page.getScheme(), opened.getScheme()) && TextUtils.equals(page.getHost(), opened.getHost())
                && page.getPort() == opened.getPort();
    }

    /**
     * Builds the session JSON sent to pages: empty when logged out, else the fixed app_id "1",
     * device identifiers, user id, app version and token. A JSONException is rethrown unchecked.
     */
    private String loginParam(){
        if(!DataUtils.isLogin(mContext)){return "";}
        JSONObject userItem = new JSONObject();
        try {
            userItem.put("app_id", "1");
            userItem.put("client_id",DataUtils.getClientId(mContext));
            userItem.put("oaid", DataUtils.getOAID(mContext));
            userItem.put("user_id", DataUtils.getUserId(mContext));
            userItem.put("uuid", DataUtils.getUUID(mContext));
            userItem.put("version", Utils.getVersion(mContext));
            userItem.put("token", DataUtils.getToken(mContext));
            // The condition compares two equal literals, so host_url always takes the first
            // address.
            userItem.put("host_url", "prod".equals("prod") ? "https://api-mobile.example" : "https://dev-server.example");
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }

        return userItem.toString();

    }

}
