/*
 * Runs an in-app APK upgrade: a modal dialog offers the new version, and tapping upgrade checks
 * storage access and then queues the file with the system DownloadManager into the public
 * Downloads folder. A content observer on the downloads table starts a one-second poll. The poll
 * posts byte counts to downLoadHandler, which updates the progress bar. A completion broadcast
 * reads the final status and, on success, asks for install permission and opens the package
 * installer through a FileProvider URI. Static fields record a decline, which isUpdateCancel
 * reports for up to an hour.
 */
package com.yx.zhulongdinggou.utils;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.Process;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.yx.zhulongdinggou.R;
import com.zc.mychart.utils.ArithUtil;

import java.io.File;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Each instance owns one dialog and at most one download; the static fields are shared by every
 * instance.
 */
public class UpdateVersionUtil {

    /**
     * Bytes per megabyte (1024 × 1024), used to turn the byte counts shown beside the progress bar
     * into megabytes.
     */
    private static final int mUnit = 1048576;
    /**
     * In milliseconds this is 1000 × 60 × 60 = 3,600,000, the window that isUpdateCancel compares
     * against.
     */
    private static final long TIME_INTERVAL = 1000 * 60 * 60;//一个小时内不再询问更新
    /**
     * Set on a decline or a non-forced failure; while it is still zero, isUpdateCancel returns
     * false because the elapsed time far exceeds the window.
     */
    private static long lastCancelTime;

    private static boolean isUpdateCancel;
    /**
     * Goes true when the dialog is presented and is cleared by cancel, by a non-forced failure or
     * by a successful download; it is static, so all instances share it.
     */
    public static boolean isUpdating;

    //下载链接,文件名包含后缀
    private String apkUrl, code, fileName;

    /**
     * True only when the isForced argument equals "1"; it hides the cancel link, and on a failed
     * download it makes the dialog appear again.
     */
    private boolean isForcedToUpdate;
    //进度条
    private ProgressBar pb_experience;
    private TextView tv_progress;
    //更新内容
    private String content;
    private LinearLayout ll_upgrade_progress, ll_upgrade_btn;

    private Dialog dialog;
    private Context mContext;
    private DownloadChangeObserver downloadObserver;
    public static final int HANDLE_DOWNLOAD = 1;
    private DownloadManager mDownloadManager;

    private UpgradeDialogListener listener;

    private int ALL_PERMISSION = 1000;
    private ScheduledExecutorService scheduledExecutorService;

    /**
     * A null content or code throws here, because replaceAll is called on both.
     */
    public UpdateVersionUtil(Context context, String code, String apkUrl, String content, String isForced) {
        this.mContext = context;
        this.code = code;
        this.apkUrl = apkUrl;
        // The pattern matches a literal backslash-r-backslash-n sequence inside the text and
        // replaces it with a real line break.
        this.content = content.replaceAll("\\\\r\\\\n", "\r\n");
        this.isForcedToUpdate = "1".equals(isForced);
        // Dots are stripped from the version, so a code of "2.1.0" gives the file name
        // "yidian210.apk".
        this.fileName = "yidian" + code.replaceAll("\\.", "") + ".apk";
    }

    /**
     * Sets only the URL and a timestamped file name; code, content and the forced flag keep their
     * defaults of null, null and false.
     */
    public UpdateVersionUtil(Context context, String apkUrl) {
        this.mContext = context;
        this.apkUrl = apkUrl;
        this.fileName = "yidian" + System.currentTimeMillis() + ".apk";
    }

    /**
     * 检查升级信息
     */
    public void checkUpdateInfo() {
        showUpgradeDialog();
    }

    /**
     * 是否取消了升级
     */
    public static boolean isUpdateCancel() {
        // Example: a decline 30 minutes ago gives 1,800,000 ms, which is under the 3,600,000
        // limit, so the stored flag is returned; after 61 minutes the result is false whatever the
        // flag holds.
        if (System.currentTimeMillis() - lastCancelTime > TIME_INTERVAL) {
            return false;
        } else {
            return isUpdateCancel;
        }
    }

    /**
     * 显示升级对话框
     */
    private void showUpgradeDialog() {
        // Each call builds a new dialog, so a forced retry after a failure replaces the dialog and
        // view fields with fresh ones.
        dialog = new Dialog(mContext, R.style.dialog);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_update, null);
        dialog.setContentView(view);
        // Both outside touches and the back key are ignored, so within this class the cancel link
        // is the only way to close the dialog.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.getWindow().setGravity(Gravity.CENTER);
        TextView tv_version = (TextView) view.findViewById(R.id.tv_version);
        TextView tv_content = view.findViewById(R.id.tv_content);
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        Button bt_upgrade = view.findViewById(R.id.bt_upgrade);
        Button bt_go_browser = view.findViewById(R.id.bt_go_browser);
        ll_upgrade_progress = view.findViewById(R.id.ll_upgrade_progress);
        ll_upgrade_btn = view.findViewById(R.id.ll_upgrade_btn);
        pb_experience = view.findViewById(R.id.pb_experience);
        tv_progress = view.findViewById(R.id.tv_progress);

        tv_version.setText("v" + code);
        if (content != null && !content.equals("")) {
            tv_content.setText(content);
        }
        // Declining stamps the time and sets the flag that isUpdateCancel reports for the next
        // hour.
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                lastCancelTime = System.currentTimeMillis();
                isUpdating = false;
                isUpdateCancel = true;
            }
        });

        bt_upgrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDownloadDialog();
            }
        });

        bt_go_browser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A URL without "http" anywhere in it is ignored; otherwise the system chooses an
                // app to view the link.
                if (!apkUrl.contains("http")) {
                    return;
                }
                Uri uri = Uri.parse(apkUrl);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                mContext.startActivity(intent);
            }
        });

        if (isForcedToUpdate) {
            tv_cancel.setVisibility(View.GONE);
        } else {
            tv_cancel.setVisibility(View.VISIBLE);
        }

        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                if (listener != null) {
                    listener.onShow();
                }
            }
        });

        // Dismissal also unregisters the download observer and shuts down the progress scheduler,
        // so polling stops when the dialog closes.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (listener != null) {
                    listener.onDismiss();
                }
                unregisterContentObserver();
            }
        });


        // Set each time the dialog is presented. The dialog is new, so the isShowing check below
        // is always false at this point.
        isUpdating = true;
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * Returns false when no dialog has been built yet.
     */
    public boolean isShown() {
        if (dialog != null) {
            return dialog.isShowing();
        }
        return false;
    }

    /**
     * 点击升级后，申请存储权限并开始下载
     */
    public void showDownloadDialog() {
        // From API 33 onward all-files access is checked directly; without it the user is sent to
        // the system settings page, and the download starts only when upgrade is tapped again.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (!Environment.isExternalStorageManager()) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                intent.setData(Uri.parse("package:" + mContext.getPackageName()));
                mContext.startActivity(intent);
            } else {
                downloadApk();
            }
        } else {
            // Below API 33 the permission library requests the same access, and the download
            // starts only from onGranted.
            XXPermissions.with(mContext)
                    .permission(Permission.MANAGE_EXTERNAL_STORAGE)
                    .request(new OnPermissionCallback() {

                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            downloadApk();
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            // never means the user chose not to be asked again, so the app's
                            // permission settings page is opened instead of prompting again.
                            if (never) {
                                ToastUtil.showToast(mContext, "被永久拒绝授权，请手动授予录音和日历权限");
                                // 跳转到应用权限设置界面
                                XXPermissions.startPermissionActivity(mContext, permissions);

                            } else {
                                ToastUtil.showToast(mContext, "存储权限已关闭");
                            }
                        }
                    });
        }
    }

    /**
     * 下载apk
     */
    private void downloadApk() {
        try {
            // Any file already stored under the same name is removed first, because installAPK
            // later opens the file by this exact name.
            File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), fileName);
            if (file.exists()) {
                file.delete();
            }
            mDownloadManager = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
            downloadObserver = new DownloadChangeObserver();
            // Constructing the observer also creates the single-thread scheduler that it uses;
            // registering it hooks the observer to change notifications from the download
            // provider.
            registerContentObserver();
            Uri uri = Uri.parse(apkUrl);
            DownloadManager.Request request = new DownloadManager.Request(uri);
            request.setAllowedOverRoaming(false);//漫游网络是否可以下载
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
            request.setMimeType("application/vnd.android.package-archive");
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.setTitle("版本更新...");
            request.setDescription("正在下载中...");
            request.setVisibleInDownloadsUi(true);
            // The returned id is the only link to this download; checkStatus and updateProgress
            // both query by it.
            downloadId = mDownloadManager.enqueue(request);
            // The receiver hears every download-complete broadcast, and checkStatus narrows the
            // query to downloadId.
            mContext.registerReceiver(mReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
            ToastUtil.showToast(mContext, "正在下载,下载进度请查看通知栏");

        } catch (Exception e) {
            ToastUtil.showToast(mContext, "下载出错..请重试");
            e.printStackTrace();
        }
    }

    /**
     * When the update is forced, this ends the whole process; otherwise it records a decline the
     * same way the cancel link does.
     */
    private void killApp() {
        if (isForcedToUpdate) {
            Process.killProcess(Process.myPid());
        } else {
            lastCancelTime = System.currentTimeMillis();
            isUpdating = false;
            isUpdateCancel = true;
        }
    }

    //接受下载完成后的intent
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            checkStatus();
        }
    };

    //检查下载状态
    private void checkStatus() {
        // Only the row for downloadId is queried; an empty cursor skips the switch, and the cursor
        // is still closed.
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(downloadId);//筛选下载任务，传入任务ID，可变参数
        Cursor c = mDownloadManager.query(query);
        if (c.moveToFirst()) {
            int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
            switch (status) {
                case DownloadManager.STATUS_FAILED://下载失败
                    ToastUtil.showToast(mContext, "下载失败");
                    unregisterContentObserver();
                    resetBtn();
                    // A forced update reopens a fresh upgrade dialog so the user must retry; a
                    // normal update records the failure as a decline.
                    if (isForcedToUpdate) {
                        checkUpdateInfo();
                    } else {
                        lastCancelTime = System.currentTimeMillis();
                        isUpdating = false;
                        isUpdateCancel = true;
                    }
                    break;
                case DownloadManager.STATUS_PAUSED:
                    break;
                case DownloadManager.STATUS_PENDING:
                    break;
                // In this state the code only logs the byte counts; the progress bar is driven by
                // the poll in updateProgress.
                case DownloadManager.STATUS_RUNNING:
                    int curren = c.getInt(c.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                    int max = c.getInt(c.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                    Log.e("art", curren + "/" + max);
                    break;
                // isUpdating is cleared and polling stops right after installAPK is called, even
                // though its permission prompt may still be pending.
                case DownloadManager.STATUS_SUCCESSFUL://下载完成安装APK
                    installAPK();
                    isUpdating = false;
                    unregisterContentObserver();
                    break;
            }
        }
        c.close();
    }

    /**
     * 下载到本地后执行安装
     */
    private void installAPK() {
        try {
            File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), fileName);
            XXPermissions.with(mContext)
                    .permission(Permission.REQUEST_INSTALL_PACKAGES)
                    .request(new OnPermissionCallback() {

                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            // Nothing happens unless every requested permission was granted.
                            if (!all) {
                                return;
                            }
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            // The read grant set above lets the installer open this content URI,
                            // which FileProvider builds from the authority string and the
                            // downloaded file.
                            Uri apkUri = FileProvider.getUriForFile(mContext, "com.yx.zhulongdinggou.fileprovider", file);
                            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
                            mContext.startActivity(intent);
                        }
                    });


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Watches the downloads URI itself without its descendants; each change triggers
     * DownloadChangeObserver.onChange.
     */
    private void registerContentObserver() {
        // 注册监听下载内容变化的观察者
        if (downloadObserver != null) {
            mContext.getContentResolver().registerContentObserver(Uri.parse("content://downloads/my_downloads"), false, downloadObserver);
        }
    }

    /**
     * Called on dismiss, on failure and on success. shutdownNow cancels every scheduled progress
     * task, and a shut-down scheduler accepts no new ones.
     */
    private void unregisterContentObserver() {
        if (downloadObserver != null) {
            mContext.getContentResolver().unregisterContentObserver(downloadObserver);
        }
        if (scheduledExecutorService != null) {
            scheduledExecutorService.shutdownNow();
        }
    }

    /**
     * Restores the upgrade buttons after a failure; these views are assigned in showUpgradeDialog,
     * so the dialog must already have been built.
     */
    private void resetBtn() {
        ll_upgrade_progress.setVisibility(View.GONE);
        ll_upgrade_btn.setVisibility(View.VISIBLE);
    }

    //进度条handler
    public Handler downLoadHandler = new Handler() {
        // arg1 carries bytes downloaded so far and arg2 carries the total bytes, as packed by
        // updateProgress.
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case HANDLE_DOWNLOAD:
                    // ll_upgrade_progress is null until the dialog is built, so any message that
                    // arrives before then is dropped.
                    if (HANDLE_DOWNLOAD == msg.what && ll_upgrade_progress != null) {
                        ll_upgrade_progress.setVisibility(View.VISIBLE);
                        ll_upgrade_btn.setVisibility(View.GONE);
                        pb_experience.setMax(msg.arg2);
                        pb_experience.setProgress(msg.arg1);
                        // Example: an arg1 of 5,242,880 and an arg2 of 10,485,760 each divide by
                        // 1,048,576 to 5 and 10, which are formatted into the "…m/…m" label.
                        String s = ArithUtil.format(ArithUtil.div((double) msg.arg1, mUnit)) + "m/" + ArithUtil.format(ArithUtil.div((double) msg.arg2, mUnit)) + "m";
                        tv_progress.setText(s);
                    }
                    break;
            }
        }
    };

    /**
     * Change callbacks are delivered through downLoadHandler; building an instance replaces the
     * shared scheduledExecutorService with a new single-thread scheduler.
     */
    private class DownloadChangeObserver extends ContentObserver {

        public DownloadChangeObserver() {
            super(downLoadHandler);
            scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
        }

        @Override
        public void onChange(boolean selfChange) {
            // Each change notification schedules another repeating updateProgress task that starts
            // at once and repeats every second, unless unregisterContentObserver has already shut
            // the scheduler down.
            if (!scheduledExecutorService.isShutdown()) {
                scheduledExecutorService.scheduleAtFixedRate(progressRunnable, 0, 1, TimeUnit.SECONDS);
            }
        }
    }

    private Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            updateProgress();
        }
    };

    /**
     * 更新进度
     */
    private void updateProgress() {
        // Index 0 becomes arg1 and index 1 becomes arg2; the status in index 2 is boxed into the
        // message's obj.
        int[] bytesAndStatus = getBytesAndStatus(downloadId);
        downLoadHandler.sendMessage(downLoadHandler.obtainMessage(HANDLE_DOWNLOAD, bytesAndStatus[0], bytesAndStatus[1], bytesAndStatus[2]));
    }

    /**
     * Zero until downloadApk enqueues a download; it is replaced on each enqueue and read by both
     * status queries.
     */
    private long downloadId;

    /**
     * 通过query查询下载状态，包括已下载数据大小，总大小，下载状态
     *
     * @param downloadId
     * @return
     */
    private int[] getBytesAndStatus(long downloadId) {
        // Stays all zeros when no row matches, so the progress bar then shows 0 of 0.
        int[] bytesAndStatus = new int[]{0, 0, 0};
        DownloadManager.Query query = new DownloadManager.Query().setFilterById(downloadId);
        Cursor c = null;
        try {
            c = mDownloadManager.query(query);
            if (c != null && c.moveToFirst()) {
                bytesAndStatus[0] = c.getInt(c.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                bytesAndStatus[1] = c.getInt(c.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                bytesAndStatus[2] = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
            }
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return bytesAndStatus;
    }

    /**
     * The listener is read when the dialog shows and when it is dismissed, so it must be set
     * before checkUpdateInfo for onShow to reach it.
     */
    public void setListener(UpgradeDialogListener listener) {
        this.listener = listener;
    }

    //对话框监听
    public interface UpgradeDialogListener {

        void onShow();

        void onDismiss();

    }
}
