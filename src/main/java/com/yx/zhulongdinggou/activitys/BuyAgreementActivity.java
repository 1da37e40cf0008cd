/*
 * Shows a purchase agreement page in a WebView with the order details filled in. onCreate copies
 * the order fields from Intent extras and gets the user info from DataUtils. findViews configures
 * the WebView and loads mLoadUrl. When the WebView requests exactly that URL, the client downloads
 * the HTML itself, replaces ${...} placeholders with HTML-escaped values and returns the rewritten
 * page. Every other request gets the default handling. The order fields are read only when the
 * request is intercepted.
 */
package com.yx.zhulongdinggou.activitys;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.yx.zhulongdinggou.R;
import com.yx.zhulongdinggou.base.BaseActivity;
import com.yx.zhulongdinggou.bean.UserInfoBean;
import com.yx.zhulongdinggou.utils.DataUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class BuyAgreementActivity extends BaseActivity {

    private static final String TAG = "BuyAgreementActivity";
    private WebView mWebView;
    /**
     * The timestamp is fixed once per activity instance. The interceptor compares requests against
     * this exact string, so loadUrl and the comparison must use the same field.
     */
    private String mLoadUrl = "https://files.example/html/1759327274281.html?temp=" + System.currentTimeMillis();

    /**
     * Order fields taken from Intent extras of the same names in onCreate; each fills the
     * placeholder that carries its name.
     */
    String order;
    String product;
    String code;
    String count;
    String model;
    String price;
    String fee;
    /**
     * Supplies the mobile number for the ${telephone} placeholder.
     */
    private UserInfoBean userInfoBean;

    @Override
    protected int setContentView() {
        return R.layout.activity_buy_agreement;
    }

    @Override
    protected void findViews() {
        WebSettings webSettings = (mWebView = (WebView) $(R.id.wv_web)).getSettings();
        // No caching, together with clearCache and clearHistory below, sends each load back to the
        // network.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);

        webSettings.setLoadWithOverviewMode(true);
        webSettings.setMixedContentMode(0);

        mWebView.clearCache(true);
        mWebView.clearHistory();

        // 设置WebViewClient而非WebChromeClient，以便拦截请求
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                // Exact string match, so a redirected URL or a changed query string reaches the
                // default handler with no substitution.
                if (request.getUrl().toString().equals(mLoadUrl)) {

                    try {
                        // 创建URL对象并打开连接
                        URL url = new URL(request.getUrl().toString());
                        // shouldInterceptRequest runs off the UI thread, so the page can be
                        // downloaded here and its body rewritten before the WebView displays it.
                        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                        InputStream inputStream = connection.getInputStream();
                        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                        int currentChar;
                        // Copies the stream byte by byte until read returns -1 at end of stream.
                        while ((currentChar = inputStream.read()) != -1) {
                            byteArrayOutputStream.write(currentChar);
                        }
                        // toString decodes the bytes with the platform default charset.
                        String htmlContent = byteArrayOutputStream.toString();

                        // 替换占位符
                        htmlContent.replace("${order}", order);
                        // Values are HTML-escaped before insertion, for example "A&B" becomes
                        // "A&amp;B", so order fields render as text rather than markup.
                        Map<String, String> map = new HashMap<>();
                        map.put("${telephone}", TextUtils.htmlEncode(userInfoBean.mobile));
                        map.put("${order}", TextUtils.htmlEncode(order));
                        map.put("${product}", TextUtils.htmlEncode(product));
                        map.put("${code}", TextUtils.htmlEncode(code));
                        map.put("${count}", TextUtils.htmlEncode(count));
                        map.put("${model}", TextUtils.htmlEncode(model));
                        map.put("${price}", TextUtils.htmlEncode(price));
                        map.put("${fee}", TextUtils.htmlEncode(fee));
                        // 使用entrySet遍历Map
                        for (Map.Entry<String, String> entry : map.entrySet()) {
                            htmlContent = htmlContent.replace(entry.getKey(), entry.getValue());
                        }
                        // 创建并返回WebResourceResponse
                        return new WebResourceResponse("text/html", "UTF-8",
                                new ByteArrayInputStream(htmlContent.getBytes()));
                    } catch (Exception e) {
                        // On any failure the request falls through to the default loader, which
                        // shows the page with its placeholders unreplaced.
                        e.printStackTrace();
                    }
                }
                return super.shouldInterceptRequest(view, request);
            }
        });

        // Triggers the intercepted request handled above.
        mWebView.loadUrl(mLoadUrl);
    }

    @Override
    protected void setListeners() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        product = getIntent().getStringExtra("product");
        code = getIntent().getStringExtra("code");
        count = getIntent().getStringExtra("count");
        model = getIntent().getStringExtra("model");
        price = getIntent().getStringExtra("price");
        order = getIntent().getStringExtra("order");
        fee = getIntent().getStringExtra("fee");
        // Taken from DataUtils rather than the Intent; its mobile field fills ${telephone}.
        userInfoBean = DataUtils.getUserInfo(mContext);
    }
}
