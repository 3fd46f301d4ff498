/*
 * Runs on the decode thread's looper and turns each decode request into a reply on the scanner's
 * main-thread handler. A decode message carries the frame bytes, with width in arg1 and height in
 * arg2. The camera manager crops the frame to a luminance source, zxing binarizes and reads it,
 * and the result or a failure is posted back. A quit message stops the looper, and the running
 * flag turns any later message into a no-op.
 */
package com.dalsanix.eatandmeetmerchant.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.dalsanix.eatandmeetmerchant.R;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.Map;

/**
 * Decodes one preview frame (its viewfinder square) on the decoding thread and answers the
 * scanner with decode_succeeded (the Result) or decode_failed.
 */
final class DecodeHandler extends Handler {

    private final CaptureActivity activity;
    /**
     * One reader for the thread, reused for every frame; its hints are set once in the
     * constructor.
     */
    private final MultiFormatReader multiFormatReader = new MultiFormatReader();
    private boolean running = true;

    DecodeHandler(CaptureActivity activity, Map<DecodeHintType, Object> hints) {
        this.activity = activity;
        multiFormatReader.setHints(hints);
    }

    @Override
    public void handleMessage(Message message) {
        // Messages still queued after quit are ignored.
        if (!running) {
            return;
        }
        switch (message.what) {
            case R.id.decode:
                decode((byte[]) message.obj, message.arg1, message.arg2);
                break;
            case R.id.quit:
                running = false;
                // Looper.myLooper() is the decode thread's looper because this handler runs there;
                // quitting it lets DecodeThread.run return.
                Looper.myLooper().quit();
                break;
            default:
                break;
        }
    }

    private void decode(byte[] data, int width, int height) {
        Result rawResult = null;
        PlanarYUVLuminanceSource source = activity.getCameraManager().buildLuminanceSource(data, width, height);
        // A null source counts as a failed frame, so the main thread still asks for the next one.
        if (source != null) {
            BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(source));
            try {
                rawResult = multiFormatReader.decodeWithState(bitmap);
            } catch (ReaderException re) {
                // 这一帧里没有可读的二维码
            } finally {
                // The reader is reset after every attempt, success or not, so the next frame
                // starts fresh.
                multiFormatReader.reset();
            }
        }
        Handler handler = activity.getHandler();
        // After onPause the activity's handler is null, so the answer is dropped instead of
        // posted.
        if (handler != null) {
            if (rawResult != null) {
                Message.obtain(handler, R.id.decode_succeeded, rawResult).sendToTarget();
            } else {
                Message.obtain(handler, R.id.decode_failed).sendToTarget();
            }
        }
    }
}
