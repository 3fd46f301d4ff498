/*
 * Receives a file download for BootPageActivity into the given directory and file name; success
 * and failure are only logged, and progress is ignored.
 */
package com.dalsanix.eatandmeetmerchant.activity;

import com.orhanobut.logger.Logger;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;

import okhttp3.Call;

/**
 * Saves one public file of the boot screen into the download directory.
 */
class DownloadCallback extends FileCallBack {
	final BootPageActivity activity;

	/**
	 * The destination directory and name go to FileCallBack, which writes the response body there
	 * before onResponse.
	 */
	DownloadCallback(BootPageActivity activity, String destFileDir, String destFileName) {
		super(destFileDir, destFileName);
		this.activity = activity;
	}

	@Override
	public void inProgress(float progress, long total) {
	}

	@Override
	public void onError(Call call, Exception e) {
		Logger.t(BootPageActivity.TAG).d("公共资源下载失败--> " + e.getMessage());
	}

	@Override
	public void onResponse(File file) {
		Logger.t(BootPageActivity.TAG).d("公共资源已保存--> " + file.getAbsolutePath());
	}
}
