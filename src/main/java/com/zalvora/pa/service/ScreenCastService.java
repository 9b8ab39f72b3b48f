/*
 * Bound service that keeps one ScreenStreamer reference: startCast builds an RTMP address from the
 * host IP and starts a new streamer with the given size, frame rate and MediaProjection, and
 * stopCast quits it. Configuration changes pass the new orientation to a running streamer.
 */
package com.zalvora.pa.service;

import android.app.Service;
import android.content.Intent;
import android.content.res.Configuration;
import android.media.projection.MediaProjection;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import com.zalvora.pa.cast.ScreenStreamer;

public class ScreenCastService extends Service {
    private ScreenStreamer castSession;
    private LocalBinder binder = new LocalBinder();

    public class LocalBinder extends Binder {
        public ScreenCastService getService() {
            return ScreenCastService.this;
        }
    }

    public void stopCast() {
        if (castSession != null) {
            castSession.quit();
            // Clearing the field makes a second stopCast do nothing and stops orientation updates.
            castSession = null;
        }
    }

    public void startCast(MediaProjection mp, String hostIp, int videoWidth, int videoHeight, int frameRate) {
        String rtmpAddress = "rtmp://" + hostIp + ":1935/live";
        Log.d("ScreenCastService", "rtmpAddress: " + rtmpAddress);
        castSession = new ScreenStreamer(this, rtmpAddress, videoWidth, videoHeight, 1600*1000, frameRate, mp);
        castSession.start();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Log.d("ScreenCastService", "configuration changed: " + newConfig.orientation);
        if (castSession != null)
            castSession.orientation = newConfig.orientation;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

}
