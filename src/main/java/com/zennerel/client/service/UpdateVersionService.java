/*
 * Downloads an APK through the system DownloadManager into the app's external Downloads folder and
 * installs it once the download completes. onStartCommand reads the url and version extras and
 * starts a download only when the url is non-empty. startDownload enqueues the request and
 * registers a completion receiver, unregistering any earlier one first. On completion, that
 * receiver stops the service and hands apkFile to the package installer. apkFile is shared by both
 * steps, so installation targets the file named by the latest startDownload.
 */
package com.zennerel.client.service;

import android.app.DownloadManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;

import com.zennerel.android.R;
import com.zennerel.baselib.manager.AppActivityManager;
import com.zennerel.baselib.utils.StringUtils;
import com.zennerel.baselib.utils.permission.PermissionUtils;

import java.io.File;

/**
 * 版本更新下载服务
 */

public class UpdateVersionService extends Service {

    private File apkFile;
    DownloadManager downloadManager;
    private String versionName;
    private String downloadUrl;
    DownloadCompleteReceiver downloadCompleteReceiver;
    /**
     * Name of the most recently requested APK, static so it stays readable outside the service.
     */
    public static String apkFileName;

    /**
     * 开始下载
     */
    private void startDownload() {
        // 获取下载管理器服务的实例
        downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        //创建下载完成广播接收器（再次开始下载时先注销上一个）
        if (downloadCompleteReceiver != null) {
            unregisterReceiver(downloadCompleteReceiver);
        }
        downloadCompleteReceiver = new DownloadCompleteReceiver();
        // 构造下载请求
        DownloadManager.Request down = new DownloadManager.Request(Uri.parse(downloadUrl));
        // 设置允许使用的网络类型，这里是移动网络和wifi都可以
        down.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
        // 在系统下载管理界面中可见
        down.setVisibleInDownloadsUi(true);
        // The millisecond timestamp makes each file name unique, so repeated downloads of the same
        // version don't share a path.
        apkFileName = getString(R.string.app_name) + "_v" + versionName + "_Z_GZJLF001DZ001_" + System.currentTimeMillis() + ".apk";
        apkFile = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), apkFileName);
        // Removes any file already at that path before the path is handed to DownloadManager as
        // the destination.
        if (apkFile.exists()) {
            apkFile.delete();
        }
        // 设置下载的路径
        down.setDestinationUri(Uri.fromFile(apkFile));
        // 设置通知栏的描述
        down.setDescription(getString(R.string.app_name) + "更新");
        //显示下载通知
        down.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        down.setMimeType("application/vnd.android.package-archive");
        // 允许媒体扫描，根据下载的文件类型被加入相册、音乐等媒体库
        down.allowScanningByMediaScanner();
        // 将下载请求加入下载队列，加入下载队列后会给该任务返回一个long型的id，通过该id可以取消任务
        downloadManager.enqueue(down);
        //注册广播
        registerReceiver(downloadCompleteReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        if (downloadCompleteReceiver != null) {
            unregisterReceiver(downloadCompleteReceiver);
        }
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_NOT_STICKY below means the system does not restart this service with a null intent
        // after killing it.
        downloadUrl = intent.getStringExtra("url");
        versionName = intent.getStringExtra("version");
        if (!StringUtils.isEmpty(downloadUrl)) {
            startDownload();
        }
        return Service.START_NOT_STICKY;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    class DownloadCompleteReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {
                long downloadApkId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                // stopSelf leads to onDestroy, which unregisters this receiver; installation still
                // proceeds with the fields already set.
                stopSelf();
                // getUriForDownloadedFile returns null when the id does not match a successful
                // download, and a null uri skips installation. Otherwise the uri only gates the
                // install, which uses apkFile.
                installDownloadedApk(context, downloadManager.getUriForDownloadedFile(downloadApkId));
            }
        }

        private void installDownloadedApk(final Context context, Uri uri) {
            if (uri != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // Without install-unknown-apps permission, the current activity is asked for
                    // it; a denial leaves the downloaded file uninstalled.
                    boolean haveInstallPermission = getPackageManager().canRequestPackageInstalls();
                    if (haveInstallPermission) {
                        installApk(context);
                    } else {
                        PermissionUtils.requestInstallPermission(AppActivityManager.getInstance().getCurrentActivity(), new PermissionUtils.PermissionCallback() {
                            @Override
                            public void onGranted() {
                                installApk(context);
                            }

                            @Override
                            public void onDenied() {

                            }
                        });
                    }
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        installApk(context);
                    } else {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
                        startActivity(intent);
                    }
                }
            }
        }
    }

    /**
     * 安装应用
     */
    private void installApk(Context context) {
        // The authority must match a FileProvider declared in the manifest, and the read grant
        // lets the installer open the content uri. FLAG_ACTIVITY_NEW_TASK is required because a
        // service has no task to start into.
        Uri apkUri = FileProvider.getUriForFile(context, "com.zennerel.android.FileProvider", apkFile);
        Intent install = new Intent(Intent.ACTION_VIEW);
        install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        install.setDataAndType(apkUri, "application/vnd.android.package-archive");
        startActivity(install);
    }
}
