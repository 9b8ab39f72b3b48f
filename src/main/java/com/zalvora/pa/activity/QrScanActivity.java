/*
 * Shows a camera preview with a sweeping scan bar and passes single preview frames to a background
 * decode thread until a QR code is read. onResume either asks for the camera permission or opens
 * the camera, and the preview starts once the surface is created. Each frame goes as a qr_decode
 * message to the DecodeThread's handler, and its result comes back through QrScanHandler to
 * onDecodeFailed or onQrDecoded. A failed decode asks for exactly one more frame, while a success
 * starts ConnectActivity with the decoded text. onPause releases the camera and onDestroy stops
 * the decode thread's looper.
 */
package com.zalvora.pa.activity;

import android.Manifest;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Toast;

import com.zalvora.pa.R;
import com.zalvora.pa.qrcode.DecodeThread;
import com.zalvora.pa.qrcode.QrDecodeHandler;
import com.zalvora.pa.view.QrScanAnimationBar;
import com.zalvora.pa.view.QrScanView;

public class QrScanActivity extends AppCompatActivity implements SurfaceHolder.Callback, QrScanHandler.QrScanListener {
    private SurfaceView surfaceView;
    private Camera camera;
    private QrFrameCallback frameCallback;
    private QrScanHandler handler;
    private DecodeThread decodeThread;
    private QrScanView qrScanView;
    private QrScanAnimationBar animationBar;
    private ValueAnimator scanAnimation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setContentView(R.layout.activity_qr_scan);

        surfaceView = findViewById(R.id.cameraSurfaceView);
        qrScanView = findViewById(R.id.qrScanView);

        // Created on the UI thread, so decode results posted to it by the decode thread reach this
        // activity's listener methods on the UI thread.
        handler = new QrScanHandler(this);
        frameCallback = new QrFrameCallback();
        decodeThread = new DecodeThread(handler);
        decodeThread.start();

        // Resets the shared state so that a new scan starts from step Connecting and cast status
        // Ready.
        ConnectionState.getInstance().setConnectStep(ConnectionState.ConnectStep.Connecting);
        ConnectionState.getInstance().setScreenCastStatus(ConnectionState.ScreenCastStatus.Ready);
    }

    private void configureCameraParameters(Camera camera) {
        Camera.Parameters parameters = camera.getParameters();
        // Turns on autofocus through the ZXing helper while still allowing continuous focus modes
        // and leaving safe mode off.
        com.google.zxing.client.android.camera.CameraConfigurationUtils.setFocus(parameters, true, false, false);

        camera.setParameters(parameters);
    }

    private void startScanAnimation() {
        animationBar = findViewById(R.id.qrScanAnimationBar);
        // Moves the bar's translationY from 0 to 505 pixels over 2000 ms, then back again because
        // of REVERSE, with no end.
        ValueAnimator anim = ValueAnimator.ofInt(0, 505);

        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int val = (Integer) animation.getAnimatedValue();
                animationBar.setTranslationY(val);
            }
        });
        anim.setDuration(2000);
        anim.setRepeatCount(ValueAnimator.INFINITE);

        anim.setInterpolator(new AccelerateDecelerateInterpolator());
        anim.setRepeatMode(ValueAnimator.REVERSE);

        anim.start();
        // Kept so onPause can cancel it; each onResume creates and starts a new animator.
        scanAnimation = anim;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Portrait lock matches the 90 degree preview rotation set in openCamera.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        checkCameraPermission();

        startScanAnimation();
    }

    private void checkCameraPermission() {
        int permission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);

        if (permission != PackageManager.PERMISSION_GRANTED) {
            // When the system says a rationale should be shown, only the error toast appears and
            // no request is made; otherwise request code 1001 is handled in
            // onRequestPermissionsResult.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                showCameraPermissionError();
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1001);
            }
        } else if (camera == null) {
            // A permission granted just before this resume has opened the camera already.
            openCamera();
        }
    }

    private void openCamera() {
        try {
            camera = Camera.open();
            // Rotates the preview by 90 degrees to suit the portrait lock.
            camera.setDisplayOrientation(90);
            // The preview does not start here; it starts in surfaceCreated once this callback is
            // registered.
            surfaceView.getHolder().addCallback(this);
        } catch (RuntimeException e) {
            e.printStackTrace();
            showCameraPermissionError();
        }
    }

    private void showCameraPermissionError() {
        Toast.makeText(this, R.string.camera_permission_failed, Toast.LENGTH_LONG).show();
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Clearing the preview callback before release stops frames from arriving for a released
        // camera, and the null lets the next resume open it again.
        if (camera != null) {
            camera.stopPreview();
            camera.setPreviewCallback(null);
            camera.release();
            camera = null;
        }

        // Unregistered so that surface events after a pause do not try to start a preview.
        surfaceView.getHolder().removeCallback(this);
        // onResume starts a new animation.
        scanAnimation.cancel();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (decodeThread != null) {
            // Quitting the looper of the decode thread's handler lets that thread finish.
            decodeThread.getHandler().getLooper().quit();
            decodeThread = null;
        }
    }

    /**
     * A one-shot callback delivers a single frame and then detaches itself, so frames are
     * requested one at a time; nothing happens when the camera has been released.
     */
    private void requestPreviewFrame() {
        if (camera != null) {
            camera.setOneShotPreviewCallback(frameCallback);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (camera != null) {
            try {
                // Parameters are set and the display attached before the preview starts, and the
                // first frame is requested only after that.
                configureCameraParameters(camera);
                camera.setPreviewDisplay(holder);
                camera.startPreview();
                requestPreviewFrame();
            } catch (java.io.IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    @Override
    public void onQrDecoded(String qrContent) {
        // Nothing requests another frame after a success, so this activity stops decoding while
        // ConnectActivity handles the content.
        Intent intent = new Intent(QrScanActivity.this, ConnectActivity.class);
        intent.putExtra(ConnectActivity.QR_CONTENT_EXTRA, qrContent);

        startActivity(intent);
    }

    @Override
    public void onDecodeFailed() {
        // Asks for the next single frame, which keeps the scan going until a decode succeeds.
        requestPreviewFrame();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions
            , int[] grantResults) {
        switch (requestCode) {
            case 1001: {
                // An empty result array, as when the request is interrupted, counts as a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openCamera();
                } else {
                    showCameraPermissionError();
                }

                break;
            }
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    private class QrFrameCallback implements Camera.PreviewCallback {
        @Override
        public void onPreviewFrame(byte[] data, Camera camera) {
            // Hands the raw frame to the decode thread as a qr_decode message, with the preview
            // width in arg1, the height in arg2 and the bytes in obj; the size is read from the
            // camera parameters on every frame.
            QrDecodeHandler decodeHandler = decodeThread.getHandler();
            Camera.Size size = camera.getParameters().getPreviewSize();
            decodeHandler.obtainMessage(R.id.qr_decode, size.width, size.height, data).sendToTarget();
        }
    }
}
