/*
 * Decides from stored user info whether a page may continue. It returns true only when auth_flag
 * and bank_flag are both 1. Every other state returns false after a toast, a dialog or nothing.
 * The single shared instance has its static context replaced on each getInstance call, so toasts
 * and dialogs use the most recent caller's context. It also holds static helpers that mask names
 * and mobile numbers.
 */
package com.yx.zhulongdinggou.view;

import android.content.Context;

import com.yx.zhulongdinggou.base.BaseActivity;
import com.yx.zhulongdinggou.bean.UserInfoBean;
import com.yx.zhulongdinggou.utils.DataUtils;
import com.yx.zhulongdinggou.utils.RouteUtil;
import com.yx.zhulongdinggou.utils.ToastUtil;

//实名认证模块
public class CertificateModule {
    private CertificateDialog mCertDialog;
    private CertCardFailedDialog mCertCardFailedDialog;

    private static CertificateModule certModule = null;
    private static Context mContext;

    /**
     * The context is reassigned on every call, outside the lock; the instance itself is created
     * once under double-checked locking.
     */
    public static CertificateModule getInstance(Context context) {
        mContext = context;
        if (null == certModule) {
            synchronized (CertificateModule.class) {
                if (null == certModule) {
                    certModule = new CertificateModule();
                }
            }
        }
        return certModule;
    }

    /**
     * With auth_flag 1: bank_flag 0 gives a pending toast, 2 or 3 gives the rebind dialog, 4 gives
     * a frozen toast, and any other value falls through to false silently. Any auth_flag other
     * than 1 opens the certification dialog.
     */
    public boolean isCertificate(String page) {
        UserInfoBean accountBean = DataUtils.getUserInfo(mContext);
        if (accountBean.auth_flag ==1) {
            //已认证
            if (accountBean.bank_flag == 1) {
                //已开通 不弹窗
                return true;
            } else if (accountBean.bank_flag == 0) {
                //申请中
                ToastUtil.showToast(mContext, "银行开户申请中，请等待结果");
                return false;
            } else if (accountBean.bank_flag == 3 || accountBean.bank_flag == 2) {
                //未开通 || 失败
                showCertCardFailedDialog(mContext);
                return false;
            } else if (accountBean.bank_flag == 4) {
                //冻结
                ToastUtil.showToast(mContext, "银行开户已冻结");
                return false;
            }
        } else {
            //未实名认证 -- 弹窗
            showCertificateDialog(mContext, page);
        }
        return false;
    }


    //未实名认证 -- 去认证提示
    public void showCertificateDialog(Context mContext, String page) {
        // A new dialog replaces the field on each call, so the isShowing check sees a fresh dialog
        // and it is always shown. Confirm needs the context to be a BaseActivity for routing.
        mCertDialog = new CertificateDialog(mContext, new CertificateDialog.CertificateDialogListener() {
            @Override
            public void onConfirm() {
                RouteUtil.toCertificateIdCardActivity((BaseActivity) mContext);
                mCertDialog.dismiss();
            }

            @Override
            public void onCancel() {
                mCertDialog.dismiss();
            }
        });
        if (!mCertDialog.isShowing()) mCertDialog.show();
    }

    //开户失败 -- 重新绑卡提示
    public void showCertCardFailedDialog(Context mContext) {
        // Built the same way as the certification dialog, but confirm routes to the bind-card
        // certification screen.
        mCertCardFailedDialog = new CertCardFailedDialog(mContext, new CertCardFailedDialog.CertCardFailedDialogListener() {
            @Override
            public void onConfirm() {
                RouteUtil.toBindCardCertificateActivity((BaseActivity) mContext);
                mCertCardFailedDialog.dismiss();
            }

            @Override
            public void onCancel() {
                mCertCardFailedDialog.dismiss();
            }
        });
        if (!mCertCardFailedDialog.isShowing())
            mCertCardFailedDialog.show();
    }

    /**
     * Counts chars: "ab" becomes "a*", and "abcd" becomes "a*d", so a middle of any length
     * collapses to one star. Inputs of 0 or 1 chars come back unchanged.
     */
    public static String getNameHide(String name) {
        char[] value = name.toCharArray();
        if (value.length == 2) {
            //两个字 隐藏后一个
            name = name.substring(0, 1) + "*";
        }
        if (value.length > 2) {
            //隐藏中间，显示前后
            name = name.substring(0, 1) + "*" + name.substring(value.length - 1);
        }
        return name;
    }
    /**
     * Keeps the first 3 chars and everything from index 7 on: "12345678901" becomes "123****8901".
     * Input shorter than 7 chars makes substring throw.
     */
    public static String getMobileHide(String mobile) {
        String hideMobile = mobile.substring(0, 3) + "****" + mobile.substring(7);
        return hideMobile;
    }
}
