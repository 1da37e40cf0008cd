/*
 * Collects photos of both sides of an identity card, uploads each one to Tencent Cloud COS, and
 * then submits the two resulting URLs for recognition. Tapping a side records it in mImageIndex,
 * checks the camera and storage permissions, and opens the camera activity, which writes to that
 * side's cache file. When the camera returns, the photo is shown and uploaded with temporary
 * credentials fetched from the server. Submitting needs both URLs; the server's result fills a
 * confirmation dialog, and confirming posts the name and request id and then refreshes the user
 * profile. The screen finishes only when the user-update event reports auth_flag 1.
 */
package com.yx.zhulongdinggou.activitys;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.gamerole.orcameralib.CameraActivity;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.yx.zhulongdinggou.R;
import com.yx.zhulongdinggou.base.BaseActivity;
import com.yx.zhulongdinggou.bean.CredentialBean;
import com.yx.zhulongdinggou.bean.UserIdCardBean;
import com.yx.zhulongdinggou.bean.UserInfoBean;
import com.yx.zhulongdinggou.eventbus.EventCenter;
import com.yx.zhulongdinggou.eventbus.EventConstants;
import com.yx.zhulongdinggou.net.ActionCallbackListener;
import com.yx.zhulongdinggou.qcloud.QCloudUtil;
import com.yx.zhulongdinggou.utils.CustomerUtil;
import com.yx.zhulongdinggou.utils.DataUtils;
import com.yx.zhulongdinggou.utils.FastClickUtil;
import com.yx.zhulongdinggou.utils.LogUtil;
import com.yx.zhulongdinggou.utils.RouteUtil;
import com.yx.zhulongdinggou.utils.ToastUtil;
import com.yx.zhulongdinggou.view.ConfirmUserInfoDialog;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 身份认证
 */
public class CertificateIdCardActivity extends BaseActivity implements View.OnClickListener {
    private RelativeLayout rl_front,rl_back;
    private Button bt_submit;
    //标记  0为身份证正面。1为身份证反面
    private int mImageIndex;

    /**
     * Handled in onActivityResult by showing the picked image from the returned Uri.
     */
    private final int REQUEST_CODE_ALBUM = 101;
    /**
     * The camera writes to this path in the app's own cache and the upload reads back the same
     * path. Both sides keep one file each, so each new shot overwrites the last one; both are
     * deleted when the screen closes.
     */
    private File mFrontIdCard;
    private File mBackIdCard;

    private ImageView iv_idcard_front,iv_idcard_back;

    /**
     * Both sides use this one request code, so onActivityResult picks the file by mImageIndex
     * rather than by the code.
     */
    private final int REQUEST_CODE_CAMER = 102;
    private final int REQUEST_CODE_CROP = 103;

    /**
     * An empty string means this side has no successful upload yet; doCertificate will not submit
     * until both fields are non-empty.
     */
    private String frontCosUrl = "";
    private String backCosUrl = "";

    private ImageView iv_right;
    private UserIdCardBean mUserIdCardBean;
    private ConfirmUserInfoDialog mConfirmDialog;

    /**
     * Both permissions must be granted before the camera opens; a partial grant only shows a
     * toast.
     */
    private static final String[] REQUIRED_PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.MANAGE_EXTERNAL_STORAGE};
    private int ALL_PERMISSION = 1000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This only fixes the path; constructing a File does not create anything on disk, and the
        // camera activity writes the file later.
        mFrontIdCard = new File(getCacheDir(), "id_card_front.jpg");
        mBackIdCard = new File(getCacheDir(), "id_card_back.jpg");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // delete returns false when no photo was taken for a side, and that result is ignored.
        mFrontIdCard.delete();
        mBackIdCard.delete();
    }

    @Override
    protected int setContentView() {
        return R.layout.activity_certificate_id_card;
    }

    @Override
    protected void findViews() {
        iv_right = findViewById(R.id.iv_right);

        rl_front = findViewById(R.id.rl_front);
        rl_back = findViewById(R.id.rl_back);

        iv_idcard_front = findViewById(R.id.iv_idcard_front);
        iv_idcard_back = findViewById(R.id.iv_idcard_back);

        bt_submit = findViewById(R.id.bt_submit);
    }

    @Override
    protected void setListeners() {
        iv_right.setOnClickListener(this);
        rl_front.setOnClickListener(this);
        rl_back.setOnClickListener(this);

        bt_submit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_right:
                //客服
                CustomerUtil.customerService(this);
                break;

            case R.id.rl_front:
                // mImageIndex is read again when the camera returns and inside both upload
                // callbacks, so it must still name the side being processed when those run.
                mImageIndex = 0;
                showDialog();
                break;

            case R.id.rl_back:
                mImageIndex = 1;
                showDialog();
                break;

            case R.id.bt_submit:
                doCertificate();
                break;

        }
    }

    private void showDialog() {
        if (FastClickUtil.isFastClick())
            return;
        requestWritePermission();//动态申请权限
    }

    /**
     * 动态申请相机和存储权限，已授予时直接打开相机
     */
    private void requestWritePermission() {
        // When the permissions are already granted, the same camera launch runs at once without
        // showing the request dialog.
        if (!XXPermissions.isGranted(mContext, REQUIRED_PERMISSIONS)) {
            XXPermissions.with(this)
                    .permission(REQUIRED_PERMISSIONS)
                    .request(new OnPermissionCallback() {

                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            // all is false when at least one requested permission was refused, so
                            // the camera is not opened.
                            if (!all) {
                                ToastUtil.showToast(mContext, "获取部分权限成功，但部分权限未正常授予");
                                return;
                            }
                            // The chosen side decides both the output path and the contentType
                            // passed to the camera activity.
                            if (mImageIndex == 0) {
                                Intent intent = new Intent(CertificateIdCardActivity.this, CameraActivity.class);
                                intent.putExtra("outputFilePath", mFrontIdCard.getAbsolutePath());
                                intent.putExtra("contentType", "IDCardFront");
                                startActivityForResult(intent, REQUEST_CODE_CAMER);
                            } else {
                                Intent intent = new Intent(CertificateIdCardActivity.this, CameraActivity.class);
                                intent.putExtra("outputFilePath", mBackIdCard.getAbsolutePath());
                                intent.putExtra("contentType", "IDCardBack");
                                startActivityForResult(intent, REQUEST_CODE_CAMER);
                            }

                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            // never is true when a permission was permanently denied, so the user
                            // is sent to the system settings page instead.
                            if (never) {
                                ToastUtil.showToast(mContext, "被永久拒绝授权，请手动授予录音和日历权限");
                                // 如果是被永久拒绝就跳转到应用权限系统设置页面
                                XXPermissions.startPermissionActivity(((Context) mContext), permissions);
                            } else {
                                ToastUtil.showToast(mContext, "获取录音和日历权限失败");
                            }
                        }
                    });
        } else {
            if (mImageIndex == 0) {
                Intent intent = new Intent(CertificateIdCardActivity.this, CameraActivity.class);
                intent.putExtra("outputFilePath", mFrontIdCard.getAbsolutePath());
                intent.putExtra("contentType", "IDCardFront");
                startActivityForResult(intent, REQUEST_CODE_CAMER);
            } else {
                Intent intent = new Intent(CertificateIdCardActivity.this, CameraActivity.class);
                intent.putExtra("outputFilePath", mBackIdCard.getAbsolutePath());
                intent.putExtra("contentType", "IDCardBack");
                startActivityForResult(intent, REQUEST_CODE_CAMER);
            }

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled camera or picker leaves the previous image and its URL untouched.
        if (resultCode != RESULT_OK)
            return;

        switch (requestCode) {
            case REQUEST_CODE_CAMER:
                // The camera wrote straight into the side's cache file, so that file is read back
                // through a file Uri.
                if (mImageIndex == 0)
                    showImageByUri(Uri.fromFile(mFrontIdCard));
                else
                    showImageByUri(Uri.fromFile(mBackIdCard));
                break;

            case REQUEST_CODE_ALBUM:
                showImageByUri(data.getData());
                break;

            case REQUEST_CODE_CROP:
                // The cropped result is read from the side's file and shown without starting an
                // upload.
                if (mImageIndex == 0) {
                    Drawable drawableFront = BitmapDrawable.createFromPath(mFrontIdCard.getAbsolutePath());
                    iv_idcard_front.setImageDrawable(drawableFront);
                } else {
                    Drawable drawableFront = BitmapDrawable.createFromPath(mBackIdCard.getAbsolutePath());
                    iv_idcard_back.setImageDrawable(drawableFront);
                }

                break;

        }
    }

    private void showImageByUri(Uri uri) {
        try {
            // getBitmap decodes the whole image; on IOException the view keeps its old image and
            // toUpload is skipped.
            Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
            if (mImageIndex == 0) {
                iv_idcard_front.setImageBitmap(bitmap);
            } else {
                iv_idcard_back.setImageBitmap(bitmap);
            }
            toUpload();
        } catch (
                IOException e) {
            e.printStackTrace();
        }


    }

    private void toUpload() {
        // The loading indicator stays up across both network steps and is closed by whichever
        // callback ends the chain.
        loading();
        // The side's earlier URL no longer matches the photo shown, so it stays empty until this
        // upload succeeds.
        if (mImageIndex == 0) {
            frontCosUrl = "";
        } else {
            backCosUrl = "";
        }

        mAppAction.getCosUpload(new ActionCallbackListener<CredentialBean>() {
            @Override
            public void onSuccess(CredentialBean data) {
                // The credential response carries the region, bucket, temporary secret id and key,
                // session token, and validity window, which are all passed to QCloudUtil.toCos.
                CredentialBean.Temp temp = data.temp;
                CredentialBean.Credentials credentials = temp.credentials;

                // The side and path are taken from mImageIndex when the credentials arrive, not
                // when the upload was started.
                String localPath = mImageIndex == 0 ? mFrontIdCard.getAbsolutePath() : mBackIdCard.getAbsolutePath();
                QCloudUtil.toCos(mContext, mImageIndex == 0, data.region, localPath, data.bucket, credentials.tmpSecretId,
                        credentials.tmpSecretKey, credentials.sessionToken, temp.startTime, temp.expiredTime, new CosXmlResultListener() {
                            @Override
                            public void onSuccess(CosXmlRequest cosXmlRequest, CosXmlResult cosXmlResult) {
                                cancelLoading();
                                if (mImageIndex == 0) {
                                    // This is the only place a URL becomes non-empty; for example,
                                    // after both sides succeed, both fields hold accessUrl values
                                    // and submit is allowed.
                                    frontCosUrl = cosXmlResult.accessUrl;
                                } else {
                                    backCosUrl = cosXmlResult.accessUrl;
                                }

                            }

                            @Override
                            public void onFail(CosXmlRequest cosXmlRequest, CosXmlClientException e, CosXmlServiceException e1) {
                                cancelLoading();
                                ToastUtil.showToast(mContext, "上传失败，请重新上传");
                                // The client exception is printed when it is present; otherwise
                                // the service exception is printed.
                                if (e != null) {
                                    e.printStackTrace();
                                } else {
                                    e1.printStackTrace();
                                }

                            }
                        });
            }

            @Override
            public void onFailure(String errorCode, String message) {
                // Fetching the credentials failed, so this side's URL stays empty and submit stays
                // blocked until the photo is taken again.
                cancelLoading();
                ToastUtil.showToast(mContext, message);
            }
        });


    }

    /**
     * 创建图像文件
     *
     * @return 创建的临时文件，失败时为 null
     */
    private File createImageFile() {
        //创建文件名
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        // The prefix looks like JPEG_yyyyMMdd_HHmmss_, and createTempFile inserts generated digits
        // between it and ".jpg".
        String imageFileName = "JPEG_" + timeStamp + "_";
        //找到系统文件地址
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = null;
        try {
            // If getExternalFilesDir returns null, createTempFile falls back to the default
            // temporary directory.
            image = File.createTempFile(
                    imageFileName,   /* prefix */
                    ".jpg",   /* suffix */
                    storageDir      /* 存储地址 */
            );
        } catch (
                IOException e) {
            e.printStackTrace();
        }
        return image;
    }

    private void doCertificate() {
        // For example, if only the front was uploaded, backCosUrl is "" and the user gets a toast
        // with no request sent.
        if (TextUtils.isEmpty(frontCosUrl) || TextUtils.isEmpty(backCosUrl)) {
            ToastUtil.showToast(this, "请先完成身份证件上传");
            return;
        }
        LogUtil.d("前url:" + frontCosUrl + "===" + "后url:" + backCosUrl);
        loading();
        // The back URL is passed first and the front URL second.
        mAppAction.uploadCert(backCosUrl, frontCosUrl, new ActionCallbackListener<UserIdCardBean>() {
            @Override
            public void onSuccess(UserIdCardBean data) {
                cancelLoading();
                // Kept so that uploadCertConfirm can send its request_id.
                mUserIdCardBean = data;
                showCertConfirmDialog(data);
            }

            @Override
            public void onFailure(String errorCode, String message) {
                cancelLoading();
                ToastUtil.showToast(mContext, "身份信息有误，请重新上传");
            }
        });
    }

    private void showCertConfirmDialog(UserIdCardBean bean) {
        mConfirmDialog = new ConfirmUserInfoDialog(this, new ConfirmUserInfoDialog.ConfirmListener() {
            @Override
            public void onConfirm(String realName, String idCard) {
                uploadCertConfirm(realName);
            }
        });
        // A new dialog is built and filled from the recognition result on each successful submit.
        mConfirmDialog.init(bean);

        if (!mConfirmDialog.isShowing()) {
            mConfirmDialog.show();
        }
    }

    private void uploadCertConfirm(String realName) {
        // This is null until uploadCert has succeeded once on this screen.
        if (mUserIdCardBean != null) {
            loading();
            mAppAction.uploadCertConfirm(realName, mUserIdCardBean.request_id, new ActionCallbackListener<Void>() {

                @Override
                public void onSuccess(Void data) {
                    // On success, the loading indicator and dialog stay open; they are closed in
                    // onEventComming when EVENTCODE_UPDATE_USER arrives.
                    myApplication.updateUserDetail();
                }

                @Override
                public void onFailure(String errorCode, String message) {
                    // On failure, the indicator and dialog are closed so the user can submit
                    // again.
                    cancelLoading();
                    if (mConfirmDialog != null)
                        mConfirmDialog.dismiss();
                    ToastUtil.showToast(CertificateIdCardActivity.this, message);
                }
            });
        } else {
            ToastUtil.showToast(mContext, "请先上传身份证件信息");
        }


    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
        super.onEventComming(eventCenter);
        switch (eventCenter.getEventCode()) {
            // 用户信息已刷新
            case EventConstants.EVENTCODE_UPDATE_USER:
                cancelLoading();
                if (mConfirmDialog != null)
                    mConfirmDialog.dismiss();
                UserInfoBean accountBean = DataUtils.getUserInfo(mContext);
                // Only auth_flag 1 moves on to the card-binding screen and finishes this one; any
                // other value leaves this screen open with the dialog closed.
                if (accountBean.auth_flag == 1) {
                    RouteUtil.toBindCardCertificateActivity(this);
                    finish();
                    ToastUtil.showToast(mContext, "身份证件上传成功");
                }
                break;
        }
    }
}
