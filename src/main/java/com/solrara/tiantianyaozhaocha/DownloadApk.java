/*
 * Downloads an APK into the app's external downloads folder and opens the system installer on it,
 * reporting state to JavaScript under code 2009. If a file with the given name already exists, it
 * reports 1 and installs at once. Otherwise xUtils fetches the file, sending progress as a
 * fraction, 1 at completion and -1 on error. installApk uses a FileProvider content Uri from
 * Android 7 on and a file Uri below that.
 */
package com.solrara.tiantianyaozhaocha;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.support.v4.content.FileProvider;

import com.solrara.Communication;
import com.solrara.util.PackageUtil;
import com.solrara.util.XLog;

import java.io.File;
import java.math.BigDecimal;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * @desciption 下载,安装APK
 */
public class DownloadApk {


    /**
     * Context from the latest downloadAPK call, which the async callback reads. A newer call
     * therefore replaces the context that a pending download will install with.
     */
    Context mActivity;

    private static DownloadApk instance;

    public static DownloadApk getInstance() {
        if (instance == null) {
            instance = new DownloadApk();
        }
        return instance;
    }


    /**
     * @desciption 下载APP，并且安装
     */

    public void downloadAPK(String url, String name, final Context context) {
        mActivity = context;

        // The name is appended to the app-specific downloads directory; for example, game.apk is
        // saved there as game.apk. An existing file at that path skips the network entirely.
        String savePath = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + "/" + name;
        File file = new File(savePath);
        XLog.d("xxxxxxxxxxxx downloadAPK  file -===== " + file.exists());
        if (file.exists()) {
            XLog.d("xxxxxxxxxxxx downloadAPK  file installApk ");
            Communication.callJsMethod(2009, "1");
            installApk(context, savePath);
        } else {
            XLog.d("xxxxxxxxxxxx downloadAPK -===== " + url);
            RequestParams params = new RequestParams(url);
            XLog.d("xxxxxxxxxxxx downloadAPK savePath " + savePath);
            params.setSaveFilePath(savePath);
            params.setCancelFast(true);
            params.setAutoRename(true);
            // onSuccess installs from the path the download reports, result.getPath(), rather than
            // from savePath.
            x.http().get(params, new Callback.ProgressCallback<File>() {
                @Override
                public void onSuccess(File result) {
                    XLog.d("xxxxxxxxxxxx downloadAPK onSuccess === " + result);
                    installApk(mActivity, result.getPath());
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    XLog.e("downloadAPK onError " + ex);
                    // -1 tells JavaScript the download failed; no retry is made.
                    Communication.callJsMethod(2009, "-1");
                }

                @Override
                public void onCancelled(CancelledException cex) {
                }

                @Override
                public void onFinished() {
                }

                @Override
                public void onWaiting() {
                }

                @Override
                public void onStarted() {
                }

                /**
                 * 下载进度回调
                 */
                @Override
                public void onLoading(long total, long current, boolean isDownloading) {
                    // The fraction is rounded half-up to 4 places, so 512 of 2048 bytes gives 0.25
                    // and 1 of 3 gives 0.3333. When current equals total, 1 is sent instead, the
                    // same value as the already-downloaded case.
                    double pro = new BigDecimal((double) current / total).setScale(4, BigDecimal.ROUND_HALF_UP).doubleValue();
                    if(current == total){
                        Communication.callJsMethod(2009, "1");
                    }
                    else{
                        Communication.callJsMethod(2009, String.valueOf(pro));
                    }
                    XLog.d("------------- loading " + current + " / " + total + "====" + pro);
                }
            });
        }
    }


    /**
     * @param context
     * @desciption 启动安装权限
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public void startInstallPermissionSettingActivity(Context context) {
        // Opens the system screen where the user allows this package to install unknown apps. The
        // settings action exists only from API 26, hence the annotation, and NEW_TASK lets a
        // non-activity context start it.
        XLog.d("安装" + " startInstallPermissionSettingActivity " + context.getPackageName());
        Uri packageURI = Uri.parse("package:" + context.getPackageName());
        //注意这个是8.0新API
        Intent intentFronSettings = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
        intentFronSettings.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intentFronSettings.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intentFronSettings);
    }

    /**
     * @param context
     * @param filePath
     * @desciption 安装APP。
     */
    public void installApk(Context context, String filePath) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        File file = new File(filePath);
        // From Android 8 on, the authority is the package name plus .fileProvider, so com.example
        // becomes com.example.fileProvider.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            XLog.d("安装==8.0===" + context.getPackageManager().canRequestPackageInstalls());
            XLog.d("安装==8.0===" + PackageUtil.getpackageName(context));
            Uri uri = FileProvider.getUriForFile(context,
                    PackageUtil.getpackageName(context) + ".fileProvider", file);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The read grant lets the installer open the content Uri that this app owns.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            context.startActivity(intent);
            return;
        }

        //处理兼容问题
        Uri uri;
        XLog.d("安装路径==" + filePath);
        // Android 7 takes the same FileProvider path. Below it a plain file Uri is used, since
        // Android 7 and later reject file Uris passed to other apps.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //临时授予Uri读写权限。
            XLog.d("安装==70");
            uri = FileProvider.getUriForFile(context,
                    PackageUtil.getpackageName(context) + ".fileProvider", file);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
        } else {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        context.startActivity(intent);
    }

}
