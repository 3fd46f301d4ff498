/*
 * Receives the outcome of one APK download for a DownloadDialog. Progress moves the dialog's bar,
 * success dismisses the dialog and passes the saved file to its installer, and an error dismisses
 * it and shows a failure toast. It reads the owner's dialog and progress bar fields, so the
 * owner's build() must have run first.
 */
package com.dalsanix.eatandmeetmerchant.view;

import com.dalsanix.eatandmeetmerchant.util.AppUtils;
import com.dalsanix.eatandmeetmerchant.util.ToastUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;

class ApkDownloadCallback extends FileCallBack {
    final DownloadDialog owner;

    ApkDownloadCallback(DownloadDialog owner, String destFileDir, String destFileName) {
        super(destFileDir, destFileName);
        this.owner = owner;
    }

    @Override
    public void onResponse(File response) {
        onDownloadComplete(response);
    }

    @Override
    public void onError(okhttp3.Call call, Exception e) {
        com.orhanobut.logger.Logger.t(DownloadDialog.TAG).d(e.getMessage());
        owner.dialog.dismiss();
        ToastUtils.show(owner.context, "下载失败");
    }

    public void onDownloadComplete(File file) {
        com.orhanobut.logger.Logger.t(DownloadDialog.TAG).d("路径" + AppUtils.getDownloadDir(owner.context));
        owner.dialog.dismiss();
        owner.installApk(file);
    }

    @Override
    public void inProgress(float progress, long total) {
        // Scales the progress fraction to a percentage: 0.42 gives 42, and the cast truncates
        // 0.999 to 99.
        owner.progressBar.setProgress((int) (100 * progress));
    }

}
