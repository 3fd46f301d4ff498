package com.dalsanix.eatandmeetmerchant.camera;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.view.SurfaceHolder;

import com.google.zxing.PlanarYUVLuminanceSource;

import java.io.IOException;

/**
 * 相机管理类：打开和关闭相机、预览、取一帧预览数据、取景框的位置，以及按环境光开关闪光灯。<br/>
 */
public final class CameraManager implements SensorCallback {

	/**
	 * The frame side is 5/8 of the screen's short side, held between 240 and 900, and never more
	 * than the short side. On 1080x1920 this gives 675 at left 202, top 622. On 320x480, 200 is
	 * raised to 240.
	 */
	private static final int MIN_FRAME_SIZE = 240;
	private static final int MAX_FRAME_SIZE = 900;

	private final CameraConfigManager configManager;
	private final PreviewFrameHandler previewFrameHandler;
	private Camera                    camera;
	private Rect                      framingRect;
	private Rect                      framingRectInPreview;
	private boolean                   previewing;

	public CameraManager(Context context) {
		this.configManager = new CameraConfigManager(context);
		this.previewFrameHandler = new PreviewFrameHandler(configManager);
	}

	/**
	 * Opens the back camera (the first camera when there is no back one) and shows its preview on
	 * the holder's surface.
	 */
	public synchronized void openDriver(SurfaceHolder holder) throws IOException {
		// The camera is opened and set up only once. Later calls only move the preview to the new
		// holder.
		if (camera == null) {
			int cameraId = backCameraId();
			if (cameraId < 0) {
				throw new IOException("No camera");
			}
			Camera theCamera = Camera.open(cameraId);
			if (theCamera == null) {
				throw new IOException("Camera " + cameraId + " cannot be opened");
			}
			camera = theCamera;
			configManager.initFromCameraParameters(camera, cameraId);
			configManager.setDesiredCameraParameters(camera);
		}
		camera.setPreviewDisplay(holder);
	}

	private static int backCameraId() {
		int count = Camera.getNumberOfCameras();
		Camera.CameraInfo info = new Camera.CameraInfo();
		for (int i = 0; i < count; i++) {
			Camera.getCameraInfo(i, info);
			if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
				return i;
			}
		}
		// With no back camera the first camera is used. With no camera at all, -1 leads to the
		// IOException.
		return count > 0 ? 0 : -1;
	}

	public synchronized boolean isOpen() {
		return camera != null;
	}

	public synchronized void closeDriver() {
		if (camera != null) {
			// The cached frames are cleared so the next open works them out again from the new
			// camera's sizes.
			camera.release();
			camera = null;
			previewing = false;
			framingRect = null;
			framingRectInPreview = null;
		}
	}

	public synchronized void startPreview() {
		if (camera != null && !previewing) {
			camera.startPreview();
			previewing = true;
		}
	}

	public synchronized void stopPreview() {
		if (camera != null && previewing) {
			camera.stopPreview();
			// This clears the target handler that requestPreviewFrame set.
			previewFrameHandler.setHandler(null, 0);
			previewing = false;
		}
	}

	/**
	 * The next preview frame goes to the handler as a message: what = message, arg1/arg2 = the
	 * frame's width and height, obj = its NV21 bytes.
	 */
	public synchronized void requestPreviewFrame(Handler handler, int message) {
		// When the camera is closed or not previewing, nothing is asked for and the handler gets
		// no message.
		if (camera != null && previewing) {
			previewFrameHandler.setHandler(handler, message);
			camera.setOneShotPreviewCallback(previewFrameHandler);
		}
	}

	public synchronized void setTorch(boolean on) {
		if (camera != null) {
			configManager.setTorch(camera, on);
		}
	}

	/**
	 * Dark turns the torch on and bright turns it off. This does nothing while the camera is
	 * closed.
	 */
	@Override
	public void onBrightnessChanged(boolean dark) {
		setTorch(dark);
	}

	/**
	 * The viewfinder square, centred on the screen, in screen pixels: 5/8 of the shorter side.
	 */
	public synchronized Rect getFramingRect() {
		if (framingRect == null) {
			Point screen = configManager.getScreenResolution();
			// Returns null until the camera is open and the screen size is known.
			if (camera == null || screen == null) {
				return null;
			}
			int side = Math.min(Math.max(Math.min(screen.x, screen.y) * 5 / 8, MIN_FRAME_SIZE), MAX_FRAME_SIZE);
			side = Math.min(side, Math.min(screen.x, screen.y));
			int left = (screen.x - side) / 2;
			int top = (screen.y - side) / 2;
			framingRect = new Rect(left, top, left + side, top + side);
		}
		return framingRect;
	}

	/**
	 * The viewfinder square in the coordinates of a preview frame. Both squares are centred, so the
	 * turn of the preview on the screen does not move it; only the scale changes.
	 */
	public synchronized Rect getFramingRectInPreview() {
		if (framingRectInPreview == null) {
			Rect frame = getFramingRect();
			if (frame == null) {
				return null;
			}
			Point preview = configManager.getCameraResolution();
			Point screen = configManager.getScreenResolution();
			int previewShort = Math.min(preview.x, preview.y);
			// This scales the screen frame by preview short side over screen short side. With
			// frame 675 on a 1080-wide screen and a 1280x720 preview: 675 * 720 / 1080 = 450, left
			// 415, top 135.
			int side = Math.min(frame.width() * previewShort / Math.min(screen.x, screen.y), previewShort);
			int left = (preview.x - side) / 2;
			int top = (preview.y - side) / 2;
			framingRectInPreview = new Rect(left, top, left + side, top + side);
		}
		return framingRectInPreview;
	}

	/**
	 * Degrees the preview is turned clockwise on the screen.
	 */
	public int getDisplayOrientation() {
		return configManager.getDisplayOrientation();
	}

	/**
	 * The luminance of the viewfinder square of an NV21 preview frame.
	 */
	public PlanarYUVLuminanceSource buildLuminanceSource(byte[] data, int width, int height) {
		// The width and height passed must be those of the chosen preview size, since the
		// rectangle was computed from it. Returns null while the camera is closed.
		Rect rect = getFramingRectInPreview();
		if (rect == null) {
			return null;
		}
		return new PlanarYUVLuminanceSource(data, width, height, rect.left, rect.top,
				rect.width(), rect.height(), false);
	}

}
