/*
 * Paints a scanner overlay over the camera preview, using the framing rectangles CameraManager
 * gives. It draws a dim mask outside the frame, a 1 px border with thicker corner marks, and dots
 * for candidate result points. Points gather in one list through addPossibleResultPoint. Each
 * onDraw swaps that list for a fresh one, draws its points at full size and the previous batch
 * smaller and faint, then schedules a redraw of just the frame area.
 */
package com.dalsanix.eatandmeetmerchant.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.dalsanix.eatandmeetmerchant.R;
import com.dalsanix.eatandmeetmerchant.camera.CameraManager;
import com.google.zxing.ResultPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * 扫码取景框：取景框外的半透明遮罩、取景框的边和四角，以及解码时找到的可能的结果点。<br/>
 */
public final class ViewfinderView extends View {

	private static final long ANIMATION_DELAY   = 80L;
	private static final int  MAX_RESULT_POINTS = 20;
	private static final int  POINT_SIZE        = 6;

	private final Paint      paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final int        maskColor;
	private final int        frameColor;
	private final int        cornerColor;
	private final int        pointColor;
	private final int        cornerLength;
	private final int        cornerWidth;
	private CameraManager    cameraManager;
	private List<ResultPoint> possibleResultPoints = new ArrayList<ResultPoint>(5);
	private List<ResultPoint> lastPossibleResultPoints;

	public ViewfinderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		maskColor = getResources().getColor(R.color.viewfinder_mask);
		frameColor = getResources().getColor(R.color.white);
		cornerColor = getResources().getColor(R.color.c1);
		pointColor = getResources().getColor(R.color.viewfinder_point);
		float density = getResources().getDisplayMetrics().density;
		cornerLength = (int) (20 * density);
		cornerWidth = (int) (4 * density);
	}

	public void setCameraManager(CameraManager cameraManager) {
		this.cameraManager = cameraManager;
	}

	@Override
	public void onDraw(Canvas canvas) {
		// onDraw returns here before it schedules the next redraw, so the repeating redraw starts
		// only once a manager and both rectangles exist.
		if (cameraManager == null) {
			return;
		}
		Rect frame = cameraManager.getFramingRect();
		Rect previewFrame = cameraManager.getFramingRectInPreview();
		if (frame == null || previewFrame == null) {
			return;
		}
		int width = getWidth();
		int height = getHeight();

		// 取景框外的遮罩
		paint.setColor(maskColor);
		// Full-width strips go above and below the frame, and the side strips run only between
		// frame.top and frame.bottom, so no area is painted twice.
		canvas.drawRect(0, 0, width, frame.top, paint);
		canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
		canvas.drawRect(frame.right, frame.top, width, frame.bottom, paint);
		canvas.drawRect(0, frame.bottom, width, height, paint);

		// 取景框的边和四角
		paint.setColor(frameColor);
		canvas.drawRect(frame.left, frame.top, frame.right, frame.top + 1, paint);
		canvas.drawRect(frame.left, frame.bottom - 1, frame.right, frame.bottom, paint);
		canvas.drawRect(frame.left, frame.top, frame.left + 1, frame.bottom, paint);
		canvas.drawRect(frame.right - 1, frame.top, frame.right, frame.bottom, paint);
		paint.setColor(cornerColor);
		// Each corner is two overlapping bars inside the frame, one horizontal and one vertical,
		// each cornerLength long and cornerWidth thick.
		canvas.drawRect(frame.left, frame.top, frame.left + cornerLength, frame.top + cornerWidth, paint);
		canvas.drawRect(frame.left, frame.top, frame.left + cornerWidth, frame.top + cornerLength, paint);
		canvas.drawRect(frame.right - cornerLength, frame.top, frame.right, frame.top + cornerWidth, paint);
		canvas.drawRect(frame.right - cornerWidth, frame.top, frame.right, frame.top + cornerLength, paint);
		canvas.drawRect(frame.left, frame.bottom - cornerWidth, frame.left + cornerLength, frame.bottom, paint);
		canvas.drawRect(frame.left, frame.bottom - cornerLength, frame.left + cornerWidth, frame.bottom, paint);
		canvas.drawRect(frame.right - cornerLength, frame.bottom - cornerWidth, frame.right, frame.bottom, paint);
		canvas.drawRect(frame.right - cornerWidth, frame.bottom - cornerLength, frame.right, frame.bottom, paint);

		// 可能的结果点：新找到的画实心，上一轮的画小一半
		float scale = frame.width() / (float) previewFrame.width();
		// The fields are read once into locals. The field then gets a new list, so points added
		// later go to the next redraw, while this batch is drawn now and kept as the previous
		// batch.
		List<ResultPoint> currentPossible = possibleResultPoints;
		List<ResultPoint> currentLast = lastPossibleResultPoints;
		if (currentPossible.isEmpty()) {
			// With no new points, the previous batch is still drawn this time through currentLast,
			// but it is gone on the next redraw.
			lastPossibleResultPoints = null;
		} else {
			possibleResultPoints = new ArrayList<ResultPoint>(5);
			lastPossibleResultPoints = currentPossible;
			paint.setAlpha(0xFF);
			paint.setColor(pointColor);
			// This locks the same list object that addPossibleResultPoint locks, so drawing and
			// adding do not run on it at once.
			synchronized (currentPossible) {
				for (ResultPoint point : currentPossible) {
					drawPoint(canvas, frame, previewFrame, scale, point, POINT_SIZE);
				}
			}
		}
		if (currentLast != null) {
			paint.setColor(pointColor);
			paint.setAlpha(0x50);
			synchronized (currentLast) {
				for (ResultPoint point : currentLast) {
					drawPoint(canvas, frame, previewFrame, scale, point, POINT_SIZE / 2);
				}
			}
			paint.setAlpha(0xFF);
		}

		// Every 80 ms this redraws only the frame grown by POINT_SIZE on each side, which covers
		// dots drawn at the frame's edge.
		postInvalidateDelayed(ANIMATION_DELAY, frame.left - POINT_SIZE, frame.top - POINT_SIZE,
				frame.right + POINT_SIZE, frame.bottom + POINT_SIZE);
	}

	/**
	 * A point found in the viewfinder square of a frame, drawn where it shows on the turned preview.
	 */
	private void drawPoint(Canvas canvas, Rect frame, Rect previewFrame, float scale, ResultPoint point, float radius) {
		// Rotates the point from preview coordinates to the display orientation, then scales it by
		// frame width over preview width. For example, at 90 degrees with a 480-tall preview,
		// point (100, 40) becomes (440, 100) before scaling.
		float x = point.getX();
		float y = point.getY();
		float w = previewFrame.width();
		float h = previewFrame.height();
		float sx;
		float sy;
		switch (cameraManager.getDisplayOrientation()) {
			case 90:
				sx = h - y;
				sy = x;
				break;
			case 180:
				sx = w - x;
				sy = h - y;
				break;
			case 270:
				sx = y;
				sy = w - x;
				break;
			// An orientation of 0, or any value not listed, leaves the point unrotated.
			default:
				sx = x;
				sy = y;
				break;
		}
		canvas.drawCircle(frame.left + sx * scale, frame.top + sy * scale, radius, paint);
	}

	public void drawViewfinder() {
		invalidate();
	}

	/**
	 * Called from the decoding thread.
	 */
	public void addPossibleResultPoint(ResultPoint point) {
		List<ResultPoint> points = possibleResultPoints;
		synchronized (points) {
			points.add(point);
			int size = points.size();
			// Past 20 points, the oldest are removed down to the newest 10. At 21 points,
			// subList(0, 11) is cleared and 10 remain.
			if (size > MAX_RESULT_POINTS) {
				points.subList(0, size - MAX_RESULT_POINTS / 2).clear();
			}
		}
	}

}
