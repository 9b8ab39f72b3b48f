/*
 * Drives the screen-cast flow. It starts ScreenCastService, binds to it and to PaService, listens
 * for local state broadcasts, and shows one of four layouts chosen from the shared ConnectionState
 * screen-cast status. The confirm button asks PaService to prepare and requests the system's
 * screen-capture consent. On consent, the MediaProjection, PaService's server IP and the real
 * display size and density go to ScreenCastService.startCast. Broadcasts then move the status to
 * Connected after three seconds, to Failed, or back to Ready, and each change redraws the layout.
 */
package com.zalvora.pa.activity;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.Point;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.app.NavUtils;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.zalvora.pa.R;
import com.zalvora.pa.service.PaService;
import com.zalvora.pa.service.ScreenCastService;

public class ScreenCastActivity extends AppCompatActivity {
    static {
        // Runs once when the class is loaded, before any instance exists; if the library cannot be
        // loaded, the class cannot be used.
        System.loadLibrary("screenrecorderrtmp");
    }

    public MediaProjectionManager projectionManager;
    private ScreenCastService screenCastService;
    private PaService paService;
    private ScreenCastConnection screenCastConnection;
    private PaServiceConnection paConnection;
    private StateReceiver stateReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("ScreenCastActivity", "onCreate()");

        Intent intent = new Intent(this, ScreenCastService.class);
        // The service is started as well as bound, so it keeps running when onDestroy unbinds.
        startService(intent);
        paConnection = new PaServiceConnection();
        // The bindings are asynchronous: paService and screenCastService stay null until their
        // onServiceConnected callbacks run.
        bindService(new Intent(this, PaService.class), paConnection, Context.BIND_AUTO_CREATE);

        screenCastConnection = new ScreenCastConnection();
        bindService(new Intent(this, ScreenCastService.class), screenCastConnection, Context.BIND_AUTO_CREATE);

        // Receives only in-app broadcasts with this action; the receiver is unregistered in
        // onDestroy.
        LocalBroadcastManager manager = LocalBroadcastManager.getInstance(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.zalvora.pa.RECEIVER");
        stateReceiver = new StateReceiver();
        manager.registerReceiver(stateReceiver, intentFilter);

        projectionManager = (MediaProjectionManager) getSystemService(Context.MEDIA_PROJECTION_SERVICE);

        // Draws the first layout before the services are bound; the layout is drawn again when
        // PaService connects.
        updateActivityContent();
    }

    private void updateActivityContent() {
        Log.d("ScreenCastActivity", "updateActivityContent()");

        switch (ConnectionState.getInstance().getScreenCastStatus()) {
            case Ready: {
                setContentView(R.layout.activity_screen_cast_request);

                TextView textView = findViewById(R.id.textViewConfirmScreenCastHint);
                String deviceName = ConnectionState.getInstance().getDeviceName();
                String confirmHint = getResources().getString(R.string.confirm_screen_cast_hint, deviceName);
                textView.setText(confirmHint);

                break;
            }
            case Connecting: {
                setContentView(R.layout.activity_screen_cast_connecting);

                TextView textView = findViewById(R.id.textViewScreenCastConnectingHint);
                String deviceName = ConnectionState.getInstance().getDeviceName();
                String confirmHint = getResources().getString(R.string.screen_cast_connecting_hint, deviceName);
                textView.setText(confirmHint);

                // After drawing the connecting layout, the status moves straight on to Connected.
                // For example, onActivityResult sets Connecting and redraws, which shows the
                // connecting screen and leaves Connected, so any later redraw shows the connected
                // screen.
                ConnectionState.getInstance().setScreenCastStatus(ConnectionState.ScreenCastStatus.Connected);

                break;
            }
            case Connected: {
                setContentView(R.layout.activity_screen_cast_connected);

                TextView textView = findViewById(R.id.textViewScreenCastConnectedHint);
                String deviceName = ConnectionState.getInstance().getDeviceName();
                String confirmHint = getResources().getString(R.string.screen_cast_connected_hint, deviceName);
                textView.setText(confirmHint);

                break;
            }
            // The failure layout shows no device name.
            case Failed:
                setContentView(R.layout.activity_screen_cast_failed);
                break;
        }
    }

    /**
     * Each step is skipped while its service is still unbound.
     */
    private void stopServices() {
        if (screenCastService != null) {
            screenCastService.stopCast();
        }

        if (paService != null) {
            paService.exitScreenCast();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d("ScreenCastActivity", "onDestroy()");

        // Only the bindings and the receiver are released here; casting is stopped only by the
        // buttons or a quit broadcast.
        if (paConnection != null) {
            unbindService(paConnection);
            paConnection = null;
        }

        if (screenCastConnection != null) {
            unbindService(screenCastConnection);
            screenCastConnection = null;
        }

        LocalBroadcastManager.getInstance(this).unregisterReceiver(stateReceiver);
    }

    /**
     * Button handler that does nothing until both services are bound.
     */
    public void prepareScreenCastService(View view) {
        if (paService == null || screenCastService == null) {
            Log.w("ScreenCastActivity", "pa service not ready!");
            return;
        }

        paService.prepareScreenCast();
        requestScreenCapture();
        // The status is set to Connecting before the consent result arrives. onActivityResult sets
        // it again on success, and back to Ready otherwise.
        ConnectionState.getInstance().setScreenCastStatus(ConnectionState.ScreenCastStatus.Connecting);
    }

    /**
     * Stops casting, resets the status to Ready and closes the screen; disconnectScreenCastService
     * does exactly the same.
     */
    public void resetScreenCastService(View view) {
        stopServices();
        ConnectionState.getInstance().setScreenCastStatus(ConnectionState.ScreenCastStatus.Ready);
        finish();
    }

    public void disconnectScreenCastService(View view) {
        stopServices();
        ConnectionState.getInstance().setScreenCastStatus(ConnectionState.ScreenCastStatus.Ready);
        finish();
    }

    private void requestScreenCapture() {
        Intent captureIntent = projectionManager.createScreenCaptureIntent();
        // Request code 1001 is matched in onActivityResult below.
        startActivityForResult(captureIntent, 1001);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        Log.d("ScreenCastActivity", "onActivityResult()");

        switch (requestCode) {
            case 1001: {
                // A null projection is treated as the user declining screen capture. Either way, and
                // when the services are not bound yet, nothing is cast: the status is Ready again.
                MediaProjection projection = projectionManager.getMediaProjection(resultCode, intent);
                if (projection != null) {
                    if (paService == null || screenCastService == null) {
                        Log.e("ScreenCastActivity", "service is null");
                        ConnectionState.getInstance().setScreenCastStatus(ConnectionState.ScreenCastStatus.Ready);
                        return;
                    }

                    String serverIp = paService.getServerIp();

                    // getRealSize gives the full display size in pixels, including system bar
                    // areas, and it is sent with the density in dpi.
                    Display display = getWindowManager().getDefaultDisplay();
                    Point size = new Point();
                    display.getRealSize(size);

                    DisplayMetrics metrics = getResources().getDisplayMetrics();
                    screenCastService.startCast(projection, serverIp, size.x, size.y, metrics.densityDpi);
                    ConnectionState.getInstance().setScreenCastStatus(ConnectionState.ScreenCastStatus.Connecting);
                    // Shows the connecting layout, which also moves the status on to Connected.
                    updateActivityContent();
                } else {
                    ConnectionState.getInstance().setScreenCastStatus(ConnectionState.ScreenCastStatus.Ready);
                    Toast.makeText(this, R.string.screen_cast_permission_denied, Toast.LENGTH_LONG).show();
                }
                break;
            }
            default: {
                super.onActivityResult(requestCode, resultCode, intent);
            }
        }
    }

    private class StateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts without the state extra are ignored, and states not listed below fall
            // through the switch unchanged.
            if (!intent.hasExtra("pa-service-state")) {
                return;
            }

            int state = intent.getIntExtra("pa-service-state", R.id.screen_cast_connect_unknown);
            Log.d("ScreenCastActivity", "BroadcastReceiver state:" + state);
            switch (state) {
                case R.id.controller_screen_cast_quit: {
                    if (screenCastService != null) {
                        screenCastService.stopCast();
                    }

                    ConnectionState.getInstance().setScreenCastStatus(ConnectionState.ScreenCastStatus.Ready);
                    // Returns to this activity's parent within the same task.
                    NavUtils.navigateUpFromSameTask(ScreenCastActivity.this);
                    break;
                }

                case R.id.screen_cast_connected: {
                    // The runnable runs on the thread that receives the broadcast, three seconds
                    // later, and only then marks the cast Connected and redraws.
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Log.d("ScreenCastActivity", "handle posted message, will update activity content");
                            ConnectionState.getInstance().setScreenCastStatus(ConnectionState.ScreenCastStatus.Connected);
                            updateActivityContent();
                        }
                    }, 3000);
                    break;
                }

                case R.id.screen_cast_connect_failed: {
                    ConnectionState.getInstance().setScreenCastStatus(ConnectionState.ScreenCastStatus.Failed);
                    updateActivityContent();
                    break;
                }
            }
        }
    }
    private class PaServiceConnection implements ServiceConnection {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.d("PaServiceConnection", "onServiceConnected");
            // The cast to LocalBinder needs the service to run in this process.
            paService = ((PaService.LocalBinder) service).getService();
            // Redraws once the service is available.
            updateActivityContent();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.d("PaServiceConnection", "onServiceDisconnected");
        }
    }

    private class ScreenCastConnection implements ServiceConnection {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // No redraw here; prepareScreenCastService checks that both services are bound before
            // doing anything.
            screenCastService = ((ScreenCastService.LocalBinder) service).getService();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    }
}
