/*
 * Shows a dialog with the app icon, a name and a progress bar while an APK is fetched over HTTP,
 * then launches the system installer on the saved file. Call build() first, then
 * showAndDownload(). The download callback reads the dialog, context and progress bar fields
 * directly and dismisses the dialog whether the transfer succeeds or fails.
 */
package com.dalsanix.eatandmeetmerchant.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalsanix.eatandmeetmerchant.R;
import com.dalsanix.eatandmeetmerchant.util.AppUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;

/**
 * 下载的dialog样式
 * download_notification_layout
 */

public class DownloadDialog {
    /**
     * Log tag, also used by the download callback.
     */
    static final String TAG = DownloadDialog.class.getSimpleName();
    Context context;
    private Display display;
    /**
     * Package-visible, like context and progressBar, so that ApkDownloadCallback can update and
     * dismiss the dialog.
     */
    Dialog dialog;

    private ImageView icon;
    private TextView nameText;
    NumberProgressBar progressBar;
    private Button cancelButton;

    private boolean downloadStarted = false,
            downloadFinished = false,
            downloadPaused = false,
            downloadFailed = false,
            viewBuilt = false;

    public DownloadDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    public DownloadDialog build() {
        View view = LayoutInflater.from(context).inflate(R.layout.download_notification_layout, null);
        icon = (ImageView) view.findViewById(R.id.image);
        icon.setImageResource(R.mipmap.ic_launcher);
        nameText = (TextView) view.findViewById(R.id.name);

        progressBar = (NumberProgressBar) view.findViewById(R.id.progressbar);
        cancelButton = (Button) view.findViewById(R.id.btn_cancle);
        // The cancel button is hidden and back-key cancelling is turned off below, which leaves
        // dismissal to the download callback.
        cancelButton.setVisibility(View.GONE);

        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        dialog.setCancelable(false);
        viewBuilt = true;
        return this;
    }

    public void download(String url) {
        // A fixed file name means that every download targets the same path in the download
        // directory.
        OkHttpUtils.get()
                .url(url)
                .build()
                .execute(new ApkDownloadCallback(this, AppUtils.getDownloadDir(context), "EatAndMeetMerchant.apk"));
    }

    /**
     * 通过隐式意图调用系统安装程序安装APK
     */
    void installApk(File file) {
        Intent intent = new Intent();
        // 执行动作
        intent.setAction(Intent.ACTION_VIEW);
        // 执行的数据类型
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The launch is skipped when no activity can handle the intent, which avoids an
        // ActivityNotFoundException.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        }
    }

    public void showAndDownload(String downloadUrl, String appName) {
        // build() must run first, because dialog and nameText are null until then.
        dialog.show();
        nameText.setText(appName);
        download(downloadUrl);
    }
}
