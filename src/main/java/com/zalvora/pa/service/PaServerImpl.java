/*
 * Receives the RPC callbacks that ServerThread serves and turns each one that ends a session into
 * an in-process broadcast, so the app learns of the event without calling this object. The three
 * quit methods and disconnect share one pattern and differ only in the id they send. ping sends no
 * broadcast.
 */
package com.zalvora.pa.service;

import android.app.Service;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.zalvora.pa.R;
import com.zalvora.pa.rpc.PaService2;
import com.zalvora.pa.rpc.ServerStatus;

/**
 * Each quit or disconnect call is acted on only when its token equals the one this object was
 * given. On a match, it builds an Intent with action "com.zalvora.pa.RECEIVER" and puts the event's
 * id under "pa-service-state". It then sends that Intent as a local broadcast. err is never read.
 */
public class PaServerImpl implements PaService2.Iface {
    private Service service;
    /**
     * Fixed at construction from ServerThread's random UUID. PaService.connect sends the same
     * value as controller-token, so only callers holding it pass the check.
     */
    private final String token;

    public PaServerImpl(Service service, String token) {
        this.service = service;
        this.token = token;
    }

    /**
     * Does not check the token and returns null rather than a status object.
     */
    @Override
    public ServerStatus ping(String token) {
        Log.d("PaServerImpl", "Ping()");
        return null;
    }

    @Override
    public void pictureCastQuit(String token, int err) {
        Log.d("PaServerImpl", "PictureCastQuit()");
        // equals is called on the incoming token, so a null token throws NullPointerException
        // instead of reaching the warning branch.
        if (token.equals(this.token)) {
            Intent intent = new Intent();
            intent.setAction("com.zalvora.pa.RECEIVER");
            intent.putExtra("pa-service-state", R.id.controller_picture_quit);
            // getInstance is given the service as the context, and the broadcast reaches only
            // receivers in this process registered for the action.
            LocalBroadcastManager.getInstance(service).sendBroadcast(intent);
        } else {
            // A mismatch sends nothing; the rejected token is only logged.
            Log.w("PaServerImpl", "CastQuit() got invalid token: " + token);
        }
    }

    @Override
    public void wppQuit(String token, int err) {
        Log.d("PaServerImpl", "WPPQuit()");
        if (token.equals(this.token)) {
            Intent intent = new Intent();
            intent.setAction("com.zalvora.pa.RECEIVER");
            intent.putExtra("pa-service-state", R.id.controller_ppt_quit);
            LocalBroadcastManager.getInstance(service).sendBroadcast(intent);
        } else {
            Log.w("PaServerImpl", "CastQuit() got invalid token: " + token);
        }
    }

    @Override
    public void screenCastQuit(String token, int err) {
        Log.d("PaServerImpl", "ScreenCastQuit()");
        if (token.equals(this.token)) {
            Intent intent = new Intent();
            intent.setAction("com.zalvora.pa.RECEIVER");
            intent.putExtra("pa-service-state", R.id.controller_screen_cast_quit);
            LocalBroadcastManager.getInstance(service).sendBroadcast(intent);
        } else {
            Log.w("PaServerImpl", "CastQuit() got invalid token: " + token);
        }
    }

    @Override
    public void disconnect(String token, int err) {
        Log.d("PaServerImpl", "Disconnect()");
        if (token.equals(this.token)) {
            Intent intent = new Intent();
            intent.setAction("com.zalvora.pa.RECEIVER");
            intent.putExtra("pa-service-state", R.id.controller_disconnect);
            LocalBroadcastManager.getInstance(service).sendBroadcast(intent);
        } else {
            Log.w("PaServerImpl", "Disconnect() got invalid token: " + token);
        }
    }
}
