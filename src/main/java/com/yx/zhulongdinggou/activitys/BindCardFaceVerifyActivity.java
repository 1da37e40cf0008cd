/*
 * Runs a face-liveness check for card binding and reports the outcome to the calling activity
 * through setResult. onCreate reads the name, cert and tx_live_model extras from the launching
 * Intent and at once calls openCloudFaceService, so the bean must be present or the first field
 * access fails. openCloudFaceService packs the bean's fields and fixed UI options into a Bundle
 * and passes it to the SDK login. Verification is started only inside the login-success callback.
 * Every branch that sets a result also calls finish.
 */
package com.yx.zhulongdinggou.activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.tencent.cloud.huiyansdkface.facelight.api.WbCloudFaceVerifySdk;
import com.tencent.cloud.huiyansdkface.facelight.api.listeners.WbCloudFaceVerifyLoginListener;
import com.tencent.cloud.huiyansdkface.facelight.api.listeners.WbCloudFaceVerifyResultListener;
import com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceError;
import com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceVerifyResult;
import com.tencent.cloud.huiyansdkface.facelight.process.FaceVerifyStatus;
import com.yx.zhulongdinggou.bean.TxLiveTokenBean;
import com.yx.zhulongdinggou.utils.LogUtil;

public class BindCardFaceVerifyActivity extends Activity {


    /**
     * This field and mName are copied from the cert and name extras in onCreate; the verify input
     * below is built only from mLiveBean.
     */
    private String mCertId;

    private String mName;

    /**
     * 上个页面传入的faceId、userId等刷脸参数
     */
    private TxLiveTokenBean mLiveBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mName = getIntent().getStringExtra("name");
        mCertId = getIntent().getStringExtra("cert");
        // getSerializableExtra returns null when the caller omitted tx_live_model, and
        // openCloudFaceService reads the bean's fields without a null check.
        mLiveBean = (TxLiveTokenBean) getIntent().getSerializableExtra("tx_live_model");
        // Verification starts with no user action. onCreate does not check savedInstanceState, so
        // a recreated activity runs it again and starts a new login.
        openCloudFaceService();//开始刷脸校验

    }

    /**
     * Logs in to the face-verify SDK and starts verification only from onLoginSuccess. On success
     * it returns RESULT_OK with live_result and live_result_success=true. A verify error returns
     * RESULT_OK with no extras, as does a failed login. A null result or a null error leaves the
     * activity open with no result set.
     */
    public void openCloudFaceService() {
        // Keys in this Bundle are handed as-is to initAdvSdk, so they must match the names the SDK
        // looks up.
        Bundle data = new Bundle();
        // The constructor is positional: faceId, orderNo, appId, version, nonce, userId,
        // nonceSign, mode and license must stay in this order, with GRADE passed as the mode.
        WbCloudFaceVerifySdk.InputData inputData = new WbCloudFaceVerifySdk.InputData(mLiveBean.faceId, mLiveBean.orderNo,
                mLiveBean.appId, mLiveBean.version, mLiveBean.nonce, mLiveBean.userId, mLiveBean.nonceSign,
                FaceVerifyStatus.Mode.GRADE, mLiveBean.license);
        // Logs every token field except nonceSign and license.
        LogUtil.d("faceId = " + mLiveBean.faceId + " orderNo = " + mLiveBean.orderNo + " appId = " + mLiveBean.appId + " version = " + mLiveBean.version
                + " nonce = " + mLiveBean.nonce + " userId = " + mLiveBean.userId);
        data.putSerializable("inputData", inputData);
        data.putString("colorMode", "white");
        data.putString("customerTipsInUpload", "已提交审核，请等待结果");
        data.putInt("uiType", 1);
        // Faces are compared against the ID card, and video upload, video check and voice prompts
        // are all switched off.
        data.putString("compareType", "idCard");
        data.putBoolean("videoUpload", false);
        data.putBoolean("videoCheck", false);
        data.putBoolean("playVoice", false);

        // initAdvSdk reports the login through the listener. Nothing after this call runs in this
        // method, so every outcome is handled in the callbacks below.
        WbCloudFaceVerifySdk.getInstance().initAdvSdk(this, data, new
                WbCloudFaceVerifyLoginListener() {
                    @Override
                    public void onLoginSuccess() {
                        LogUtil.i("dangzt", "onLoginSuccess");
                        // Verification is started from the login-success callback, so the two SDK
                        // calls always run in order.
                        WbCloudFaceVerifySdk.getInstance().
                                startWbFaceVerifySdk(
                                        BindCardFaceVerifyActivity.this,
                                        new WbCloudFaceVerifyResultListener() {
                                            @Override
                                            public void onFinish(WbFaceVerifyResult result) {
                                                if (result != null) {
                                                    if (result.isSuccess()) {
                                                        // Sign, liveRate, similarity, risk info and the user
                                                        // image string are joined into one text that becomes
                                                        // the live_result extra. The caller gets this single
                                                        // string, not separate fields.
                                                        String resultStr = "刷脸成功! Sign=" + result.getSign() + "; liveRate=" + result.getLiveRate()
                                                                + "; similarity=" + result.getSimilarity() + "riskInfo=" + result.getRiskInfo().toString() + " 照片" + result.getUserImageString();
                                                        // Only liveRate and similarity go to the log, not
                                                        // the sign or image in the returned string.
                                                        LogUtil.d("dangzt", "刷脸成功! liveRate=" + result.getLiveRate()
                                                                + "; similarity=" + result.getSimilarity());
                                                        Intent intent = new Intent();
                                                        intent.putExtra("live_result", resultStr);
                                                        intent.putExtra("live_result_success", true);
                                                        // Failures also return RESULT_OK, so callers must
                                                        // read live_result_success, not the result code, to
                                                        // tell success from failure.
                                                        setResult(RESULT_OK, intent);
                                                        finish();

                                                    } else {
                                                        // Reached when the SDK reports a failed
                                                        // verification; the domain, code, desc and reason of
                                                        // the error are logged below.
                                                        WbFaceError error = result.getError();
                                                        if (error != null) {
                                                            String resultStr = "刷脸失败！domain=" + error.getDomain() + ";code=" + error.getCode() + ";desc=" + error.getDesc() + ";reason=" + error.getReason();
                                                            LogUtil.d("dangzt", resultStr);
                                                            // For errors in the compare-server domain, liveRate
                                                            // and similarity are logged as well; other domains
                                                            // log only the error text.
                                                            if (error.getDomain().equals("WBFaceErrorDomainCompareServer")) {
                                                                LogUtil.d("dangzt", "对比失败，liveRate=" + result.getLiveRate() + "; similarity=" + result.getSimilarity());
                                                            }

                                                            Intent intent = new Intent();
                                                            // The empty Intent has no live_result_success extra,
                                                            // so a caller reading that boolean with a default of
                                                            // false sees a failure.
                                                            setResult(RESULT_OK, intent);
                                                            finish();

                                                        } else {
                                                            LogUtil.e("dangzt", "sdk返回error为空！");
                                                        }
                                                    }
                                                } else {
                                                    LogUtil.e("dangzt", "sdk返回结果为空！");
                                                }
                                                // Logged after every branch, including the
                                                // null-result and null-error ones.
                                                LogUtil.d("dangzt", "更新userId");
                                            }
                                        });

                    }

                    @Override
                    public void onLoginFailed(WbFaceError error) {
                        LogUtil.i("dangzt", "onLoginFailed!");
                        LogUtil.d("dangzt", "登录失败！domain=" + error.getDomain() + " ;code= " + error.getCode() + " ;desc=" + error.getDesc() + ";reason=" + error.getReason());
                        // A params-domain error means the input data was rejected. Either way, the
                        // activity returns RESULT_OK with no extras and finishes.
                        if (error.getDomain().equals("WBFaceErrorDomainParams")) {
                            Toast.makeText(
                                    BindCardFaceVerifyActivity.this,
                                    "传入参数有误！" + error
                                            .getDesc(), Toast.LENGTH_SHORT)
                                    .show();
                        } else {

                            Toast.makeText(BindCardFaceVerifyActivity.this, "登录刷脸sdk失败！" + error.getDesc(), Toast.LENGTH_SHORT).show();
                        }
                        // A failed login ends the same way as a failed verification, so the caller
                        // cannot tell the two apart from the result.
                        setResult(RESULT_OK, new Intent());
                        finish();
                    }
                });
    }
}
