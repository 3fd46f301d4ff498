/*
 * Startup screen logic. On create it checks the network and, on Android 6.0 and later, that both
 * phone-state and external-storage permissions are granted; it then posts a BootPageRunnable for
 * this activity after splashDelay (1500 ms). Below 6.0 it posts the runnable directly. Permission
 * answers return through onRequestPermissionsResult, which posts the runnable, asks again, or
 * shows a toast. requestToken and downloadPublicFiles send asynchronous OkHttp requests whose
 * results go to TokenCallback and DownloadCallback, each given this activity.
 */
package com.dalsanix.eatandmeetmerchant.activity;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.dalsanix.eatandmeetmerchant.util.AppInfo;
import com.dalsanix.eatandmeetmerchant.util.AppUtils;
import com.dalsanix.eatandmeetmerchant.util.RequestUtils;
import com.dalsanix.eatandmeetmerchant.util.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BootPageActivity extends Activity {
	static final String TAG = BootPageActivity.class.getSimpleName();

	private Activity activity;

	private final int splashDelay = 1500;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = this;
		int networkStatus = AppUtils.getNetworkType(activity);
		// On -1 only a toast is shown and nothing is scheduled, so the screen stays open with no
		// way forward.
		switch (networkStatus) {
			// -1: no network connection
			case -1:
				ToastUtils.showToast(activity, "当前无网络连接，请检测您的网络环境");
				break;
			default: {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
					com.orhanobut.logger.Logger.t(TAG).d("版本6.0+");
					int phoneStatePermission = ContextCompat.checkSelfPermission(activity,
							Manifest.permission.READ_PHONE_STATE);
					int storagePermission = ContextCompat.checkSelfPermission(activity,
							Manifest.permission.WRITE_EXTERNAL_STORAGE);
					// If either permission is missing, both are requested together; request code 2
					// must match the case handled in onRequestPermissionsResult.
					if ((phoneStatePermission != PackageManager.PERMISSION_GRANTED) ||(storagePermission != PackageManager.PERMISSION_GRANTED)) {
						ActivityCompat.requestPermissions(activity, new String[]{
								Manifest.permission.READ_PHONE_STATE,
								Manifest.permission.WRITE_EXTERNAL_STORAGE
						}, 2);
					} else {
						scheduleLaunch();
					}
				} else {
					com.orhanobut.logger.Logger.t(TAG).d("版本6.0-");
					scheduleLaunch();
				}
			}
		}
	}

	private void scheduleLaunch() {
		// The no-argument Handler binds to the calling thread's looper, here the main thread, so
		// the runnable runs there.
		new Handler().postDelayed(new BootPageRunnable(this), splashDelay);
	}

	/**
	 * 获取token<br/>
	 */
	final void requestToken() {
		try {
			Map<String,Object> map = new HashMap<>();
			map.put("02", AppInfo.getDeviceId(this));    //手机唯一标识
			map.put("33", AppInfo.getChannel(this));   //渠道号
			map.put("05", AppUtils.getAppId(this));  //appId

			// The map becomes a JSON string, and RequestUtils wraps it with the method name into
			// the posted string body.
			String param = new com.google.gson.Gson().toJson(map);
			String body = RequestUtils.buildRequestBody("MerchantC/tokenSignIn", param);
			OkHttpUtils.postString()
					.url("https://merchant.example:8855")
					.content(body)
					.build()
					.execute(new TokenCallback(this));
		} catch (Exception e) {
			// An exception while building or sending is only printed, so TokenCallback is never
			// called.
			e.printStackTrace();
		}
	}

	/**
	 * 下载公共资源<br/>
	 */
	final void downloadPublicFiles() {
		Map<String, String> map = null;
		List<Map<String, String>> list = new ArrayList<>();

		map = new HashMap<>();
		map.put("url", "http://files.example/test/public.json");
		map.put("fileName", "public.txt");
		list.add(map);

		// Each entry starts its own asynchronous GET, and a failure on one entry is printed
		// without stopping the rest.
		for (Map<String, String> file : list) {
			try {
				OkHttpUtils.get().url(file.get("url"))
						.build()
						.execute(new DownloadCallback(this,
								AppUtils.getDownloadDir(getApplicationContext()), file.get("fileName")));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
																				 String[] permissions, int[] grantResults) {
		switch (requestCode) {
			case 2: {
				// grantResults follows the order of the requested array, so index 0 is phone state
				// and index 1 is storage. An array shorter than two, for example an empty one
				// after a cancelled dialog, falls through to the later branches.
				if ((grantResults.length > 0)
						&& (grantResults[0] == PackageManager.PERMISSION_GRANTED)
						&& (grantResults.length > 1)
						&& (grantResults[1] == PackageManager.PERMISSION_GRANTED)) {
					scheduleLaunch();
				} else if (activity.shouldShowRequestPermissionRationale(Manifest.permission.READ_PHONE_STATE)
						|| activity.shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
					ActivityCompat.requestPermissions(activity, new String[]{
							Manifest.permission.READ_PHONE_STATE,
							Manifest.permission.WRITE_EXTERNAL_STORAGE
					}, 2);
				} else {
					// Denied for good: asking again would be refused at once, over and over.
					ToastUtils.showToast(activity, "请在系统设置中允许所需权限");
				}
				break;
			}
			default:
				break;
		}
	}
}
