// Stand-in for the Tencent COS Android SDK (com.tencent.cos.xml; not served by any registry here): only the members this app calls.
package com.tencent.cos.xml;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.model.object.PutObjectRequest;
import com.tencent.qcloud.core.auth.SessionQCloudCredentials;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Object storage client. Uploads go by HTTP PUT to the bucket's host, or, when the system
 * property "app.server" holds a base URL (the backend stand-in), to base + "cos/<bucket>/<key>".
 * The listener is called on the main thread.
 */
public class CosXmlSimpleService {

    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final CosXmlServiceConfig config;
    private final SessionQCloudCredentials credentials;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public CosXmlSimpleService(Context context, CosXmlServiceConfig config, SessionQCloudCredentials credentials) {
        this.config = config;
        this.credentials = credentials;
    }

    public void putObjectAsync(final PutObjectRequest request, final CosXmlResultListener listener) {
        String server = System.getProperty("app.server");
        final String url = server != null
                ? server + "cos/" + request.getBucket() + "/" + request.getCosPath()
                : "https://" + request.getBucket() + ".cos." + config.getRegion() + ".myqcloud.com/" + request.getCosPath();
        // No request signature is made and the secret key goes unused; the real SDK signs each
        // request with it in the Authorization header.
        Request httpRequest = new Request.Builder()
                .url(url)
                .header("x-cos-security-token", credentials.getToken())
                .header("x-cos-secret-id", credentials.getSecretId())
                .put(RequestBody.create(new File(request.getSrcPath()), MediaType.parse("application/octet-stream")))
                .build();
        CLIENT.newCall(httpRequest).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                final CosXmlClientException exception = new CosXmlClientException(e.getMessage(), e);
                mainHandler.post(() -> listener.onFail(request, exception, null));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final int code = response.code();
                final String body = response.body().string();
                response.close();
                mainHandler.post(() -> {
                    if (code >= 200 && code < 300) {
                        CosXmlResult result = new CosXmlResult();
                        result.httpCode = code;
                        result.accessUrl = url;
                        listener.onSuccess(request, result);
                    } else {
                        // The raw response body becomes the message here, whereas the library
                        // parses the XML error into separate code and message fields.
                        listener.onFail(request, null, new CosXmlServiceException(code, body));
                    }
                });
            }
        });
    }
}
