/*
 * Runs the QR-code scanner screen. It keeps the display on and opens the camera once the preview
 * surface exists, then hands camera control to a CaptureActivityHandler that drives frame
 * decoding. When a frame decodes, handleDecode trims the text. If the device is online, it shows a
 * loading dialog and posts the code with the account, session and channel values, and
 * CaptureVerifyCallback finishes the screen afterwards. The camera manager and handler are rebuilt
 * on each onResume and torn down in onPause, so the camera is held only while the screen is in
 * front. hasSurface keeps the two start paths from both opening the camera.
 */
package com.dalsanix.eatandmeetmerchant.activity;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.dalsanix.eatandmeetmerchant.R;
import com.dalsanix.eatandmeetmerchant.camera.CameraManager;
import com.dalsanix.eatandmeetmerchant.customview.TopBar.OnTopBarClickListener;
import com.dalsanix.eatandmeetmerchant.customview.TopBar.TopBar;
import com.dalsanix.eatandmeetmerchant.util.AppInfo;
import com.dalsanix.eatandmeetmerchant.util.AppUtils;
import com.dalsanix.eatandmeetmerchant.util.DialogUtils;
import com.dalsanix.eatandmeetmerchant.util.RequestUtils;
import com.dalsanix.eatandmeetmerchant.util.ToastUtils;
import com.dalsanix.eatandmeetmerchant.view.ViewfinderView;
import com.google.gson.Gson;
import com.google.zxing.Result;
import com.orhanobut.logger.Logger;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * 扫码验证：相机预览中解出二维码里的消费码，提交服务器验证（与输码验证相同），然后关闭。
 */
public class CaptureActivity extends Activity implements SurfaceHolder.Callback {
    /**
     * Package-private so CaptureVerifyCallback can log under the scanner's tag.
     */
    static final String TAG = CaptureActivity.class.getSimpleName();

    private CameraManager cameraManager;
    /**
     * Null while no camera session runs; DecodeHandler checks getHandler() for null before
     * replying, so frames decoded after onPause are dropped.
     */
    private CaptureActivityHandler handler;
    private ViewfinderView viewfinderView;
    private SurfaceView previewView;
    /**
     * True between surfaceCreated and surfaceDestroyed; it lets onResume open the camera at once
     * when the surface outlived a pause.
     */
    private boolean hasSurface;
    private AutoBrightnessListener autoBrightnessListener;
    /**
     * Package-private so CaptureVerifyCallback can dismiss it when the reply arrives.
     */
    Dialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_capture);

        TopBar topBar = (TopBar) findViewById(R.id.top_bar);
        topBar.setTitle("扫码验证");
        // Only the left button acts on this screen; it closes the scanner.
        topBar.getRightButton().setVisibility(View.GONE);
        topBar.setOnClickListener(new OnTopBarClickListener() {
            @Override
            public void onLeftClick(View view) {
                finish();
            }

            @Override
            public void onCenterClick(View view) {
            }

            @Override
            public void onRightClick(View view) {
            }
        });

        previewView = (SurfaceView) findViewById(R.id.preview_view);
        viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);
        hasSurface = false;
        autoBrightnessListener = new AutoBrightnessListener(this);
        loadingDialog = DialogUtils.createLoadingDialog(this, "正在验证...");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A fresh CameraManager is made on every resume because onPause closed the driver of the
        // previous one, and the viewfinder is given the new instance too.
        cameraManager = new CameraManager(getApplication());
        viewfinderView.setCameraManager(cameraManager);
        // Cleared so initCamera builds a new handler, with a new decode thread, for this session.
        handler = null;

        SurfaceHolder surfaceHolder = previewView.getHolder();
        // When the surface survived the pause, surfaceCreated will not fire again, so the camera
        // has to be opened here.
        if (hasSurface) {
            initCamera(surfaceHolder);
        } else {
            // The camera opens once the surface exists (surfaceCreated).
            surfaceHolder.addCallback(this);
        }
        // Started only after the new camera manager exists; onPause stops it before the driver
        // closes.
        autoBrightnessListener.start(cameraManager);
    }

    @Override
    protected void onPause() {
        // Decoding is stopped and its queued replies dropped before closeDriver, so no frame
        // request reaches a closed camera.
        if (handler != null) {
            handler.quitSynchronously();
            handler = null;
        }
        autoBrightnessListener.stop();
        cameraManager.closeDriver();
        // If the surface never arrived, the callback from onResume is still registered; removing
        // it keeps a late surfaceCreated from opening the camera while paused. When the surface
        // exists, the callback stays so surfaceDestroyed can still clear the flag.
        if (!hasSurface) {
            previewView.getHolder().removeCallback(this);
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // A dialog still open when the screen closes is dismissed so it is not left attached to
        // the finished activity's window.
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Guards against opening twice if the callback fires again while the flag is already set.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Only the flag is cleared; the camera itself is released in onPause.
        hasSurface = false;
    }

    private void initCamera(SurfaceHolder surfaceHolder) {
        // An already open driver means a second call from onResume or surfaceCreated must not
        // reopen it.
        if (cameraManager.isOpen()) {
            return;
        }
        try {
            cameraManager.openDriver(surfaceHolder);
            // Creating the handler starts the decode thread and the preview, so it must come after
            // a successful openDriver.
            if (handler == null) {
                handler = new CaptureActivityHandler(this, cameraManager);
            }
        } catch (IOException | RuntimeException e) {
            Logger.t(TAG).d("打开相机失败--> " + e.getMessage());
            ToastUtils.show(this, "无法打开相机");
            finish();
        }
    }

    ViewfinderView getViewfinderView() {
        return viewfinderView;
    }

    /**
     * Read from the decoding thread by DecodeHandler; returns null after onPause.
     */
    Handler getHandler() {
        return handler;
    }

    /**
     * Used by DecodeHandler to crop each preview frame.
     */
    CameraManager getCameraManager() {
        return cameraManager;
    }

    void drawViewfinder() {
        viewfinderView.drawViewfinder();
    }

    /**
     * A QR code was read: its text is the consume code, verified as a typed one is.
     */
    void handleDecode(Result rawResult) {
        // Surrounding whitespace is removed, so " 123 " is sent as "123".
        String code = rawResult.getText().trim();
        Logger.t(TAG).d("扫码结果--> " + code);
        // Offline, the scan is dropped and the screen closes at once; the dialog was never shown,
        // so there is nothing to dismiss.
        if (AppUtils.isOnline(this)) {
            loadingDialog.show();
            validateCode(code);
        } else {
            ToastUtils.show(this, "当前网络不可用");
            finish();
        }
    }

    // 消费码提交服务器验证
    private void validateCode(String code) {
        // The server's numbered field keys carry the account, session id, channel and, under "46",
        // the scanned code.
        Map<String, String> requestMap = new HashMap<>();
        requestMap.put("02", AppInfo.getAccount(this));
        requestMap.put("33", AppInfo.getSessionId(this));
        requestMap.put("05", AppUtils.getAppChannel(this));
        requestMap.put("46", code);

        // The map becomes JSON that RequestUtils.buildRequest wraps with the MerchantC/validCode
        // action. The reply goes to CaptureVerifyCallback, which dismisses the dialog and finishes
        // this screen on every outcome.
        String json = new Gson().toJson(requestMap);
        OkHttpUtils
                .postString()
                .url("https://api.backend.example:8855")
                .content(RequestUtils.buildRequest("MerchantC/validCode", json))
                .build().execute(new CaptureVerifyCallback(this));
    }
}
