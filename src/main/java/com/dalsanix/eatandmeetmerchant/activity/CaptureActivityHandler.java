/*
 * Drives the scan loop on the main thread. The constructor starts a DecodeThread and the camera
 * preview, then requests one preview frame for the decoder. Each decode_failed reply requests the
 * next frame, while decode_succeeded passes the Result to CaptureActivity.handleDecode and
 * requests no more, so scanning stops after the first code. quitSynchronously ends the loop by
 * stopping the preview and the decode thread.
 */
package com.dalsanix.eatandmeetmerchant.activity;

import android.os.Handler;
import android.os.Message;

import com.dalsanix.eatandmeetmerchant.R;
import com.dalsanix.eatandmeetmerchant.camera.CameraManager;
import com.dalsanix.eatandmeetmerchant.view.ViewfinderResultHandler;
import com.google.zxing.Result;

/**
 * The scanner's main-thread side: asks the camera for preview frames, hands each to the decoding
 * thread and takes its answer; a frame without a code asks for the next one.
 */
final class CaptureActivityHandler extends Handler {

    /**
     * PREVIEW while a frame is out for decoding, SUCCESS after a result, DONE once shut down.
     */
    private enum State {
        PREVIEW, SUCCESS, DONE
    }

    private final CaptureActivity activity;
    private final CameraManager cameraManager;
    private final DecodeThread decodeThread;
    private State state;

    CaptureActivityHandler(CaptureActivity activity, CameraManager cameraManager) {
        this.activity = activity;
        this.cameraManager = cameraManager;
        decodeThread = new DecodeThread(activity, new ViewfinderResultHandler(activity.getViewfinderView()));
        decodeThread.start();
        // Starting in SUCCESS lets restartPreviewAndDecode pass its guard and issue the first
        // frame request.
        state = State.SUCCESS;
        cameraManager.startPreview();
        restartPreviewAndDecode();
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case R.id.decode_succeeded:
                // No new frame is requested here, so the loop ends at the first decoded code.
                state = State.SUCCESS;
                activity.handleDecode((Result) message.obj);
                break;
            case R.id.decode_failed:
                // 这一帧没有解出二维码，取下一帧
                state = State.PREVIEW;
                cameraManager.requestPreviewFrame(decodeThread.getHandler(), R.id.decode);
                break;
            default:
                break;
        }
    }

    void quitSynchronously() {
        // DONE keeps restartPreviewAndDecode from issuing further requests.
        state = State.DONE;
        cameraManager.stopPreview();
        Message.obtain(decodeThread.getHandler(), R.id.quit).sendToTarget();
        try {
            // Waits at most 500 ms for the decoder to leave its loop, so onPause cannot hang on a
            // slow decode.
            decodeThread.join(500L);
        } catch (InterruptedException e) {
            // The interrupt status is restored so callers up the stack still see it.
            Thread.currentThread().interrupt();
        }
        // Replies the decoder queued before quitting are dropped, so no result is handled after
        // the camera closes.
        removeMessages(R.id.decode_succeeded);
        removeMessages(R.id.decode_failed);
    }

    private void restartPreviewAndDecode() {
        if (state == State.SUCCESS) {
            state = State.PREVIEW;
            cameraManager.requestPreviewFrame(decodeThread.getHandler(), R.id.decode);
            activity.drawViewfinder();
        }
    }
}
