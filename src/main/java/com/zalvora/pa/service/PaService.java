/*
 * Lets bound clients drive a session with a server: each public method packs its arguments into a
 * Message and queues it on LooperThread's handler, so the work runs in order on that one thread.
 * Arguments travel three ways: as the message object, as arg1 and arg2, or in a Bundle under
 * string keys that the handler must read back. The constructor starts LooperThread and
 * ServerThread. ServerThread's token is added to the connect request so the controller's callbacks
 * can be matched in PaServerImpl, and onDestroy stops both threads.
 */
package com.zalvora.pa.service;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;

import com.zalvora.pa.R;
import com.zalvora.pa.rpc.PointerMode;
import com.zalvora.pa.rpc.Point2;

import java.util.ArrayList;

/**
 * Bound service whose calls mostly queue a message on the looper thread's handler, with the
 * message id naming the action. getHandler() waits until that thread has built its handler.
 */
public class PaService extends Service {
    private static final String TAG = PaService.class.getSimpleName();

    private final LooperThread looperThread;
    /**
     * Runs the callback server and owns the token that connect sends.
     */
    private final ServerThread serverThread;
    private final LocalBinder binder = new LocalBinder();
    /**
     * Null until the first connect call; each connect overwrites it.
     */
    private String serverIp;

    @Override
    public IBinder onBind(Intent intent) {
        Log.d(TAG, "onBind()");
        return binder;
    }

    /**
     * Same-process binding only: a client casts the IBinder from onBind to this type and calls
     * getService to reach the instance directly.
     */
    public class LocalBinder extends Binder {
        public PaService getService() {
            return PaService.this;
        }
    }

    /**
     * Both threads start when the object is constructed, before onCreate runs, so they exist for
     * the whole life of the service.
     */
    public PaService() {
        looperThread = new LooperThread(this);
        looperThread.start();
        serverThread = new ServerThread(this);
        serverThread.start();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(TAG, "onCreate()");
    }

    public void onDestroy() {
        Log.d(TAG, "onDestroy()");
        // Both threads end: the queued calls are sent first, and the callback port is freed.
        looperThread.getHandler().getLooper().quitSafely();
        serverThread.stopServer();
        super.onDestroy();
    }

    public String getServerIp() {
        return this.serverIp;
    }

    public void setZoomFocus(double zoomFactor) {
        // The factor is boxed into a Double and carried as the message object.
        looperThread.getHandler().obtainMessage(R.id.image_viewer_zoom_focus, Double.valueOf(zoomFactor)).sendToTarget();
    }

    public void sendTransform(double rotation, double factor, int x, int y, int pointWidth, int pointHeight) {
        // All six values go in a Bundle, and these keys must match the ones the handler reads.
        Message msg = looperThread.getHandler().obtainMessage(R.id.image_viewer_transform);
        Bundle bundle = new Bundle();
        bundle.putDouble("transform-rotation", rotation);
        bundle.putDouble("transform-factor", factor);
        bundle.putInt("x", x);
        bundle.putInt("y", y);
        bundle.putInt("point-width", pointWidth);
        bundle.putInt("point-height", pointHeight);
        msg.setData(bundle);
        msg.sendToTarget();
    }

    public void sendTransform(double rotation, double factor, Point2 point) {
        // Unpacks the point's position and size into the primitive overload.
        sendTransform(rotation, factor, point.x, point.y, point.width, point.height);
    }

    public void selectGalleryImage(int num, int transition) {
        Message msg;
        // num is carried as arg1 and transition as arg2, with no Bundle.
        msg = looperThread.getHandler().obtainMessage(R.id.gallery_select_image, num, transition);
        msg.sendToTarget();
    }

    public void switchCastMode(PointerMode pointerMode) {
        Message msg = looperThread.getHandler().obtainMessage(R.id.image_viewer_switch_cast_mode, pointerMode);
        msg.sendToTarget();
    }

    public void moveFocus(Point2 point) {
        Message msg = looperThread.getHandler().obtainMessage(R.id.image_viewer_move_focus, point);
        msg.sendToTarget();
    }

    public void setPenColor(String color) {
        Message msg = looperThread.getHandler().obtainMessage(R.id.image_viewer_set_pen_color, color);
        msg.sendToTarget();
    }

    public void connect(String serverIp, String password) {
        Log.d(TAG, "connect(), serverIP:" + serverIp);
        // Stored before queuing, so getServerIp reflects this call even while the connect message
        // still waits on the looper.
        this.serverIp = serverIp;
        Message msg = looperThread.getHandler().obtainMessage(R.id.pa_connecting);
        Bundle bundle = new Bundle();
        bundle.putString("server-ip", serverIp);
        bundle.putString("server-password", password);
        // Without Bluetooth the name is sent as an empty string, like the address below.
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        bundle.putString("client-name", bluetoothAdapter == null ? "" : bluetoothAdapter.getName());
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        if (wifiInfo != null) {
            // The Wi-Fi address is stored with its first octet in the lowest byte.
            int ipAddress = wifiInfo.getIpAddress();
            bundle.putString("client-ip", String.format("%d.%d.%d.%d",
                    (ipAddress & 0xff),
                    (ipAddress >> 8 & 0xff),
                    (ipAddress >> 16 & 0xff),
                    (ipAddress >> 24 & 0xff)));
        } else {
            bundle.putString("client-ip", "");
        }
        // The same token that PaServerImpl compares every callback against; a callback carrying
        // any other token is only logged there.
        bundle.putString("controller-token", serverThread.getToken());
        msg.setData(bundle);
        msg.sendToTarget();
    }

    public void uploadFiles(ArrayList<String> fileList) {
        Log.d(TAG, "uploadFiles()" + fileList);
        Message msg = looperThread.getHandler().obtainMessage(R.id.upload_files);
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("update-file", fileList);
        msg.setData(bundle);
        msg.sendToTarget();
    }

    public void sendTrace(ArrayList<Point2> pointList, ArrayList<Long> timeList) {
        Message msg = looperThread.getHandler().obtainMessage(R.id.image_viewer_trace);
        Bundle bundle = new Bundle();

        // Passing a zero-length array lets toArray allocate one of the list's exact size.
        Point2[] points = pointList.toArray(new Point2[0]);
        long[] timestamps = new long[timeList.size()];
        // Each Long is unboxed into the primitive array, so a null entry throws
        // NullPointerException before anything is queued.
        for (int i = 0; i < timestamps.length; ++i) {
            timestamps[i] = timeList.get(i);
        }
        // Points and timestamps are stored as two parallel arrays, whose lengths come from the two
        // lists separately.
        bundle.putParcelableArray("trace-points", points);
        bundle.putLongArray("trace-timestamps", timestamps);

        msg.setData(bundle);
        msg.sendToTarget();
    }

    public void addPointList(Point2[] pointList) {
        // pointList.length is read for the log, so a null array throws before any message is
        // built.
        Log.d(TAG, "imageViewerAddPointList: " + pointList.length);
        Bundle bundle = new Bundle();
        bundle.putParcelableArray("point-list", pointList);

        Message msg = looperThread.getHandler().obtainMessage(R.id.image_viewer_add_point_list);
        msg.setData(bundle);
        msg.sendToTarget();
    }

    public void disconnect() {
        Log.d(TAG, "disconnect()");
        // Queues pa_disconnect, a different id from controllerDisconnected below, so the handler
        // can tell the two apart.
        looperThread.getHandler().obtainMessage(R.id.pa_disconnect).sendToTarget();
    }

    public void controllerDisconnected() {
        Log.d(TAG, "controllerDisconnected");
        looperThread.getHandler().obtainMessage(R.id.controller_disconnected).sendToTarget();
    }

    /**
     * This and the methods below send no data; the message id alone names the action.
     */
    public void prepareGallery() {
        looperThread.getHandler().obtainMessage(R.id.prepare_gallery).sendToTarget();
    }

    public void exitGallery() {
        looperThread.getHandler().obtainMessage(R.id.exit_gallery).sendToTarget();
    }

    public void undo() {
        looperThread.getHandler().obtainMessage(R.id.image_viewer_undo).sendToTarget();
    }

    public void endLine() {
        Log.d(TAG, "imageViewerEndLine");
        looperThread.getHandler().obtainMessage(R.id.image_viewer_end_line).sendToTarget();
    }

    public void endFocus() {
        Log.d(TAG, "imageViewerEndFocus");
        looperThread.getHandler().obtainMessage(R.id.image_viewer_end_focus).sendToTarget();
    }

    public void endTrace() {
        Message msg = looperThread.getHandler().obtainMessage(R.id.image_viewer_end_trace);
        msg.sendToTarget();
    }

    public void checkHasPpt() {
        Message msg = looperThread.getHandler().obtainMessage(R.id.check_has_ppt);
        msg.sendToTarget();
    }

    public void exitPpt() {
        looperThread.getHandler().obtainMessage(R.id.exit_ppt).sendToTarget();
    }

    public void nextPptPage() {
        looperThread.getHandler().obtainMessage(R.id.ppt_next_page).sendToTarget();
    }

    public void previousPptPage() {
        looperThread.getHandler().obtainMessage(R.id.ppt_previous_page).sendToTarget();
    }

    public void prepareScreenCast() {
        looperThread.getHandler().obtainMessage(R.id.prepare_screen_cast).sendToTarget();
    }

    public void exitScreenCast() {
        looperThread.getHandler().obtainMessage(R.id.exit_screen_cast).sendToTarget();
    }
}
