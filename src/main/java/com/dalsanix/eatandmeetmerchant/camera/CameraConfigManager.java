/*
 * Works out and applies the camera settings for the preview. initFromCameraParameters must run
 * first: it stores the screen size, the turn between the sensor and the display, and the preview
 * size that findBestPreviewSize picks. setDesiredCameraParameters then applies that size, a
 * continuous focus mode when one is offered, the flash as set by the saved front light preference
 * and the display turn, and reads back the size the camera kept. setTorch later switches only the
 * torch, through the same setFlash check.
 */
package com.dalsanix.eatandmeetmerchant.camera;

import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;
import android.preference.PreferenceManager;
import android.view.Display;
import android.view.Surface;
import android.view.WindowManager;

import java.util.List;

/**
 * 相机参数配置类：选择预览尺寸、对焦方式、闪光灯和预览方向。<br/>
 */
final class CameraConfigManager {

	/**
	 * Sizes under 480 x 320 = 153600 pixels are skipped when picking a preview size.
	 */
	private static final int    MIN_PREVIEW_PIXELS    = 480 * 320;
	/**
	 * Largest accepted gap between the long-to-short ratios of preview and screen. On a 1920x1080
	 * screen (1.778), 1280x960 (1.333, gap 0.444) is rejected and 1280x720 (1.778, gap 0) fits.
	 */
	private static final double MAX_ASPECT_DISTORTION = 0.15;

	private final Context context;
	/**
	 * Both points are null until initFromCameraParameters has run.
	 */
	private Point         screenResolution;
	/**
	 * Replaced by the size the camera actually kept once setDesiredCameraParameters has run.
	 */
	private Point         cameraResolution;
	private int           displayOrientation;

	CameraConfigManager(Context context) {
		this.context = context;
	}

	/**
	 * Reads the screen size and picks the preview size closest to the screen's shape.
	 */
	void initFromCameraParameters(Camera camera, int cameraId) {
		WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		Display display = manager.getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
		screenResolution = size;

		Camera.CameraInfo info = new Camera.CameraInfo();
		Camera.getCameraInfo(cameraId, info);
		// Adding 360 keeps the difference from going negative before the modulo: a sensor at 90
		// with the display at ROTATION_270 gives (90 - 270 + 360) % 360 = 180.
		displayOrientation = (info.orientation - rotationDegrees(display.getRotation()) + 360) % 360;

		// Must come after screenResolution is set, since findBestPreviewSize divides by the
		// screen's sides.
		cameraResolution = findBestPreviewSize(camera.getParameters());
	}

	void setDesiredCameraParameters(Camera camera) {
		Camera.Parameters parameters = camera.getParameters();
		// cameraResolution is null until initFromCameraParameters has run, so this method needs
		// that call first.
		parameters.setPreviewSize(cameraResolution.x, cameraResolution.y);
		List<String> focusModes = parameters.getSupportedFocusModes();
		if (focusModes != null) {
			// Continuous picture focus is preferred over continuous video; if neither is offered,
			// the camera's current focus mode stays.
			if (focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
				parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
			} else if (focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
				parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
			}
		}
		// The flash mode changes only when the camera supports it; otherwise it is left as it was.
		setFlash(parameters, FrontLightMode.readPref(PreferenceManager.getDefaultSharedPreferences(context))
				== FrontLightMode.ON);
		camera.setParameters(parameters);
		// This turns only the preview shown on screen; frame data keeps the sensor's own
		// orientation.
		camera.setDisplayOrientation(displayOrientation);

		// The camera may round the size it was given: the frames come in the size it kept.
		Camera.Size kept = camera.getParameters().getPreviewSize();
		if (kept != null) {
			cameraResolution = new Point(kept.width, kept.height);
		}
	}

	Point getCameraResolution() {
		return cameraResolution;
	}

	Point getScreenResolution() {
		return screenResolution;
	}

	int getDisplayOrientation() {
		return displayOrientation;
	}

	void setTorch(Camera camera, boolean on) {
		Camera.Parameters parameters = camera.getParameters();
		// Parameters are written back only when setFlash changed them; an unsupported mode skips
		// the setParameters call.
		if (setFlash(parameters, on)) {
			camera.setParameters(parameters);
		}
	}

	private static boolean setFlash(Camera.Parameters parameters, boolean on) {
		String mode = on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF;
		List<String> flashModes = parameters.getSupportedFlashModes();
		// A null list means the camera lists no flash modes; in either case nothing is set and
		// false tells the caller not to write.
		if (flashModes == null || !flashModes.contains(mode)) {
			return false;
		}
		parameters.setFlashMode(mode);
		return true;
	}

	private static int rotationDegrees(int rotation) {
		switch (rotation) {
			case Surface.ROTATION_90:
				return 90;
			case Surface.ROTATION_180:
				return 180;
			case Surface.ROTATION_270:
				return 270;
			default:
				// ROTATION_0 and any other value count as 0 degrees.
				return 0;
		}
	}

	/**
	 * The supported preview size of at least MIN_PREVIEW_PIXELS whose shape differs least from the
	 * screen's (the camera's long side against the screen's long side); the current size when
	 * none fits.
	 */
	private Point findBestPreviewSize(Camera.Parameters parameters) {
		// Dividing the long side by the short one lets portrait and landscape screens compare
		// alike with the camera sizes; 1080x1920 gives 1.778.
		double screenAspect = (double) Math.max(screenResolution.x, screenResolution.y)
				/ Math.min(screenResolution.x, screenResolution.y);
		Camera.Size best = null;
		// Starting at the limit means a size is taken only if its gap is at most
		// MAX_ASPECT_DISTORTION.
		double bestDistortion = MAX_ASPECT_DISTORTION;
		List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
		if (sizes != null) {
			for (Camera.Size size : sizes) {
				if (size.width * size.height < MIN_PREVIEW_PIXELS) {
					continue;
				}
				double aspect = (double) Math.max(size.width, size.height) / Math.min(size.width, size.height);
				double distortion = Math.abs(aspect - screenAspect);
				// A smaller gap wins, and at an equal gap the larger size wins. For example,
				// 1280x720 and 1920x1080 both have gap 0 on a 16:9 screen, so 1920x1080 is kept
				// whichever comes first.
				if (distortion <= bestDistortion && (best == null || distortion < bestDistortion
						|| size.width * size.height > best.width * best.height)) {
					best = size;
					bestDistortion = distortion;
				}
			}
		}
		if (best == null) {
			// When no supported size has enough pixels and a close enough shape, the camera's
			// current preview size is used as it is.
			best = parameters.getPreviewSize();
		}
		return new Point(best.width, best.height);
	}

}
