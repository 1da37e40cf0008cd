/*
 * Builds a one-off COS client for the given region and temporary session credentials, then starts
 * an asynchronous upload of one local file. Each call makes a new service, so nothing is shared
 * between uploads, and success or failure arrives only through the listener.
 */
package com.yx.zhulongdinggou.qcloud;

import android.content.Context;

import com.tencent.cos.xml.CosXmlServiceConfig;
import com.tencent.cos.xml.CosXmlSimpleService;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.object.PutObjectRequest;
import com.tencent.qcloud.core.auth.SessionQCloudCredentials;

import java.io.File;

/**
 * Uploads an ID-card photo to Tencent COS with the temporary credentials from the server.
 */
public class QCloudUtil {

    /**
     * Puts the local file under "idcard/front/" or "idcard/back/" with a time-stamped name. The
     * listener receives the object's accessUrl on success.
     */
    public static void toCos(Context context, boolean isFront, String region, String localPath, String bucket,
                             String tmpSecretId, String tmpSecretKey, String sessionToken, long startTime,
                             long expiredTime, CosXmlResultListener listener) {
        CosXmlServiceConfig serviceConfig = new CosXmlServiceConfig.Builder()
                .setRegion(region)
                .builder();
        SessionQCloudCredentials credentials = new SessionQCloudCredentials(tmpSecretId, tmpSecretKey, sessionToken,
                startTime, expiredTime);
        CosXmlSimpleService cosXmlService = new CosXmlSimpleService(context, serviceConfig, credentials);

        // Example: a back-side photo whose file is named id.jpg gets the key idcard/back/<current
        // millis>_id.jpg; the millisecond prefix keeps uploads of the same file name apart unless
        // they start in the same millisecond.
        String cosPath = "idcard/" + (isFront ? "front/" : "back/") + System.currentTimeMillis() + "_"
                + new File(localPath).getName();
        cosXmlService.putObjectAsync(new PutObjectRequest(bucket, cosPath, localPath), listener);
    }
}
