/*
 * Camera preview callback that forwards one frame to a Handler. setHandler stores the target and
 * the message code. The next onPreviewFrame with a known resolution sends a message with width in
 * arg1, height in arg2 and the raw bytes as obj, then clears the handler. Later frames are only
 * logged until setHandler is called again.
 */
package com.dalsanix.eatandmeetmerchant.camera;

import android.graphics.Point;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

/**
 * 相机预览视频帧处理类。<br/>
 */
final class PreviewFrameHandler implements Camera.PreviewCallback {

	private static final String TAG = PreviewFrameHandler.class.getSimpleName();

	private final CameraConfigManager configManager;
	private Handler                   handler;
	private int                       messageWhat;

	PreviewFrameHandler(CameraConfigManager configManager) {
		this.configManager = configManager;
	}

	void setHandler(Handler handler, int messageWhat) {
		this.handler = handler;
		this.messageWhat = messageWhat;
	}

	@Override
	public void onPreviewFrame(byte[] data, Camera camera) {
		Point cameraResolution = configManager.getCameraResolution();
		// A local copy makes the null check and the send use the same reference.
		Handler thePreviewHandler = handler;
		if ((cameraResolution != null) && (thePreviewHandler != null)) {
			Message message = thePreviewHandler.obtainMessage(
					messageWhat, cameraResolution.x, cameraResolution.y, data);
			message.sendToTarget();
			handler = null;
		} else {
			Log.d(TAG, "Got preview callback, but no handler or resolution available");
		}
	}

}
