/*
 * Connects the phone to the server described by a scanned QR code. When PaService binds while the
 * shared ConnectionState step is Connecting, the QR text is parsed and its values are stored in
 * ConnectionState, and PaService is asked to connect. The outcome comes back as pa-service-state
 * broadcasts that move the step along. The step alone decides which of four layouts updateView
 * shows. If connecting fails, the user is shown a Wi-Fi name and password to join, sent to the
 * system Wi-Fi settings, and onActivityResult tries the server again.
 */
package com.zalvora.pa.activity;

import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.app.NavUtils;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.zalvora.pa.R;
import com.zalvora.pa.service.PaService;
import com.zalvora.pa.service.ScreenCastService;

import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.Charset;

import org.json.JSONArray;
import org.json.JSONException;

public class ConnectActivity extends AppCompatActivity {
    /**
     * The intent extra holding the raw QR text. parseQrQuery reads it.
     */
    public static String QR_CONTENT_EXTRA = "qr-content";

    private StateReceiver stateReceiver;
    private PaServiceConnection paServiceConnection;
    private PaService paService;
    private ScreenCastServiceConnection screenCastServiceConnection;
    private ScreenCastService screenCastService;
    private WifiManager wifiManager;

    /**
     * Records why the last attempt failed. It is reset to Nil in onCreate and set just before each
     * move to the Failed step.
     */
    private ConnectError connectError;
    /**
     * Becomes true the first time the Wi-Fi join screen is shown. After that, a failure report
     * checks the current Wi-Fi before choosing between that screen and the Failed step.
     */
    private boolean connectingSsid;

    private enum ConnectError {
        Nil,
        TokenInvalid,
        ServerIPEmpty,
        WiFiDisabled,
        SSIDNotMatch,
        ConnectServerFailed,
    }

    /*
        PA Service Connection
    */
    private class PaServiceConnection implements ServiceConnection {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.d("ConnectActivity", "onServiceConnected");
            // get service from its binder
            paService = ((PaService.LocalBinder)service).getService();

            // The step decides what binding leads to. Connecting means a connection still has to
            // be made, so the QR text is parsed and sent. Any other step only redraws the view for
            // the state already held.
            ConnectionState cs = ConnectionState.getInstance();
            ConnectionState.ConnectStep step = cs.getConnectStep();
            switch (step) {
                case Connecting:
                    parseQrQuery();
                    break;

                default:
                    updateView();
                    break;
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.d("ConnectActivity", "onServiceDisconnected");
        }
    }

    /*
        Update UI when connect states change
    */
    private class StateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only broadcasts carrying this extra are handled. The value is a resource id used as
            // a state code, and a missing value reads as pa_connection_unknown.
            if (intent.hasExtra("pa-service-state")) {
                int state = intent.getIntExtra("pa-service-state", R.id.pa_connection_unknown);
                Log.d("ConnectActivity", "BroadcastReceiver state:" + state);

                switch (state) {
                    case R.id.pa_connected:
                        ConnectionState.getInstance().setConnectStep(ConnectionState.ConnectStep.Connected);
                        updateView();
                        break;

                    case R.id.pa_connection_failed:
                    case R.id.pa_connection_unknown:
                        // On the first failure the user is offered the Wi-Fi join screen instead
                        // of an immediate Failed step.
                        if (!connectingSsid) {
                            showConnectingSsid();
                        } else {
                            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                            if (wifiInfo == null) {
                                showConnectingSsid();
                            } else {
                                // get current wifi ssid
                                String ssid = wifiInfo.getSSID();
                                Log.d("ConnectActivity", "current ssid: " + ssid);

                                // check if wifi ssid is matched server's ssid
                                ConnectionState cs = ConnectionState.getInstance();
                                String pinStr = cs.getPin();
                                // getSSID returns a plain UTF-8 name wrapped in double quotes, so
                                // the pin is quoted the same way before comparing; a pin of PA01
                                // becomes "PA01".
                                String ssidStr = "\"" + pinStr + "\"";
                                String password = cs.getSessionId();
                                // If the phone is already on the pin's network, or there is no
                                // password to offer, joining Wi-Fi cannot help, so the failure is
                                // final. Otherwise the join screen is shown again.
                                if (ssidStr.equals(ssid) || password.isEmpty()) {
                                    connectError = ConnectError.ConnectServerFailed;
                                    ConnectionState.getInstance().setConnectStep(ConnectionState.ConnectStep.Failed);
                                    updateView();
                                } else {
                                    showConnectingSsid();
                                }
                            }
                        }
                        break;

                    case R.id.controller_disconnect:
                        // The controller ended the session. Resetting the step to Connecting makes
                        // the next ConnectActivity parse its QR text and connect once PaService
                        // binds. The service is told, any cast is stopped, and this activity
                        // returns to its parent.
                        ConnectionState.getInstance().setConnectStep(ConnectionState.ConnectStep.Connecting);
                        if (paService != null) {
                            paService.controllerDisconnected();
                        }
                        ConnectionState.getInstance().setScreenCastStatus(ConnectionState.ScreenCastStatus.Ready);
                        if (screenCastService != null) {
                            screenCastService.stopCast();
                        }
                        NavUtils.navigateUpFromSameTask(ConnectActivity.this);
                        break;

                    // Only the screen cast stops; the connection and the current view stay as they
                    // are.
                    case R.id.controller_screen_cast_quit:
                        ConnectionState.getInstance().setScreenCastStatus(ConnectionState.ScreenCastStatus.Ready);
                        if (screenCastService != null) {
                            screenCastService.stopCast();
                        }
                        break;

                    default :
                        break;
                }
            }
        }
    }

    /*
        ScreenCast Service Connection
    */
    private class ScreenCastServiceConnection implements ServiceConnection {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // get service from its binder
            screenCastService = ((ScreenCastService.LocalBinder)service).getService();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    }

    /*
        Connect Activity Create.
        Start and bind PaService, bind ScreenCastService
        Register receiver to get connect state changes
    */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both are reset on each creation, so a recreated activity starts with no recorded error
        // and no join screen shown yet.
        connectError = ConnectError.Nil;
        connectingSsid = false;

        // register broadcast from PaService
        LocalBroadcastManager localManager = LocalBroadcastManager.getInstance(this);
        IntentFilter localFilter = new IntentFilter();
        localFilter.addAction("com.zalvora.pa.RECEIVER");
        stateReceiver = new StateReceiver();
        localManager.registerReceiver(stateReceiver, localFilter);

        // bind to PaService
        Intent paIntent = new Intent(this, PaService.class);
        // Starting PaService as well as binding it keeps it running after onDestroy unbinds. The
        // binding only supplies the direct reference used for connect and disconnect calls.
        startService(paIntent);
        paServiceConnection = new PaServiceConnection();
        bindService(paIntent, paServiceConnection, Context.BIND_AUTO_CREATE);

        // bind to ScreenCastService
        screenCastServiceConnection = new ScreenCastServiceConnection();
        // ScreenCastService is only bound; BIND_AUTO_CREATE creates it if needed. Its reference is
        // used only to stop a cast.
        bindService(new Intent(this, ScreenCastService.class), screenCastServiceConnection, Context.BIND_AUTO_CREATE);

        wifiManager = (WifiManager)getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // This draws whatever step ConnectionState already holds. The connect work waits for
        // onServiceConnected.
        updateView();
    }

    /*
        Destroy Connect Activity.
    */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        // disconnect PaService and clear
        if (paServiceConnection != null) {
            // The field is cleared after unbinding, so a second pass through this code does not
            // unbind the same connection twice.
            unbindService(paServiceConnection);
            paServiceConnection = null;
        }

        // disconnect ScreenCastService and clear
        if (screenCastServiceConnection != null) {
            unbindService(screenCastServiceConnection);
            screenCastServiceConnection = null;
        }

        // unregister broadcast
        LocalBroadcastManager localManager = LocalBroadcastManager.getInstance(this);
        // This matches the registration in onCreate, so broadcasts stop reaching a destroyed
        // activity.
        localManager.unregisterReceiver(stateReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        System.gc();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    // result of `requestWiFiSettings`
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("ConnectActivity", "onActivityResult()");
        // 1002 is the request code passed by requestWiFiSettings; other codes go to the
        // superclass.
        if (requestCode == 1002) {
            Log.d("ConnectActivity", "REQUEST_WIFI_SETTINGS_CODE");
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            // If Wi-Fi is off or there is no connection info, the join cannot have happened, so
            // the attempt fails with WiFiDisabled. Otherwise the server is tried again, whichever
            // network the user picked.
            if (!wifiManager.isWifiEnabled() || wifiInfo == null) {
                Log.d("ConnectActivity", "Wifi not connected");
                connectError = ConnectError.WiFiDisabled;
                ConnectionState.getInstance().setConnectStep(ConnectionState.ConnectStep.Failed);
                updateView();
            } else {
                Log.d("ConnectActivity", "Try connect to peer server with wifi on");
                ConnectionState.getInstance().setConnectStep(ConnectionState.ConnectStep.Connecting);
                updateView();
                connectToServer();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /*
        Button callback action when `re-scan` button hit
    */
    public void reScanQr(View view) {
        NavUtils.navigateUpFromSameTask(this);
    }

    /*
        Button callback action when `request WiFI Settings` button hit
    */
    public void requestWiFiSettings(View view) {
        // copy wifi password to clipboard
        ClipboardManager clipboard =
                (ClipboardManager)getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // The session id is the Wi-Fi password shown on the join screen. Copying it lets the user
        // paste it into the system settings.
        ClipData clip = ClipData.newPlainText("pda-password", ConnectionState.getInstance().getSessionId());
        clipboard.setPrimaryClip(clip);

        // jump to wi-fi settings window
        ConnectionState.getInstance().setConnectStep(ConnectionState.ConnectStep.ConnectingSSIDWait);
        Intent launchIntent = new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS);
        startActivityForResult(launchIntent, 1002);
    }

    /*
        Button callback action when going gallery in connected view
    */
    public void startGallery(View view) {
        // The shared gallery model is emptied before GalleryActivity opens, so it starts from no
        // items.
        GalleryModel.getInstance().clear();
        Intent toGallery = new Intent(this, GalleryActivity.class);
        startActivity(toGallery);
    }

    /*
        Button callback action when going PPT in connected view
    */
    public void startPPT(View view) {
        Intent toPPT = new Intent(this, PPTActivity.class);
        startActivity(toPPT);
    }

    /*
        Button callback action when going Remote in connected view
    */
    public void startScreenCast(View view) {
        ConnectionState cs = ConnectionState.getInstance();
        // A Failed cast status is set back to Ready before ScreenCastActivity opens; any other
        // status is left as it is.
        if (cs.getScreenCastStatus() == ConnectionState.ScreenCastStatus.Failed) {
            ConnectionState.getInstance().setScreenCastStatus(ConnectionState.ScreenCastStatus.Ready);
        }

        Intent toCast = new Intent(this, ScreenCastActivity.class);
        startActivity(toCast);
    }

    /*
        Handle `home` button in action bar
    */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean ret = false;
        switch (item.getItemId())
        {
            // The action bar home button and Back both go through confirmDisconnect.
            case android.R.id.home:
                confirmDisconnect();
                ret = true; // consume it
                break;

            default:
                ret = super.onOptionsItemSelected(item);
                break;
        }
        return ret;
    }

    /*
        Capture key of `back` button
    */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed here, so the system never finishes the activity on its own.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            confirmDisconnect();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /*
        Tell user to confirm disconnect PA server with button `ok` and confirm callback actions
    */
    private void confirmDisconnect() {
        Log.d("ConnectActivity", "confirmDisconnect()");
        // If the step is not yet Connected, the activity leaves at once without a dialog. Once
        // connected, leaving ends the session, so the user is asked first.
        if (ConnectionState.getInstance().getConnectStep() !=
            ConnectionState.ConnectStep.Connected) {
            NavUtils.navigateUpFromSameTask(this);
        } else {
            AlertDialog.Builder dlgAlert = new AlertDialog.Builder(this);
            dlgAlert.setMessage(R.string.confirm_quit_presentation_assistance);
            dlgAlert.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    //dismiss the dialog
                    dialog.dismiss();

                    // The step is reset to Connecting before disconnecting, so a later
                    // ConnectActivity starts a fresh connect when PaService binds.
                    ConnectionState.getInstance().setConnectStep(ConnectionState.ConnectStep.Connecting);

                    if (paService != null) {
                        paService.disconnect();
                    } else {
                        Log.d("ConnectActivity", "paService is null");
                    }

                    if (screenCastService != null) {
                        screenCastService.stopCast();
                    } else {
                        Log.d("ConnectActivity", "screenCastService is null");
                    }

                    NavUtils.navigateUpFromSameTask(ConnectActivity.this);
                }
            });
            dlgAlert.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    //dismiss the dialog
                    dialog.dismiss();
                }
            });
            dlgAlert.create().show();
        }
    }

    /*
        Show waiting SSID list window when connecting to Wi-Fi
    */
    private void showConnectingSsid() {
        Log.w("ConnectActivity", "showConnectingSSID");
        // Setting the flag makes the next failure report check the current Wi-Fi instead of coming
        // straight back here.
        connectingSsid = true;
        ConnectionState.getInstance().setConnectStep(ConnectionState.ConnectStep.ConnectingSSID);
        updateView();
    }

    /*
        Parse QR code string passed to this activity,
        retrieve address, token, pin, key and
        optional hostname from its token
    */
    private void parseQrQuery() {
        Log.d("ConnectActivity", "parseQrQuery()");
        // With no QR text there is nothing to connect to, so the activity returns to its parent.
        String tokenUrl = getIntent().getStringExtra(QR_CONTENT_EXTRA);
        if (tokenUrl == null) {
            NavUtils.navigateUpFromSameTask(this);
            return;
        }
        String query;
        try {
            URL baseUrl = new URL(tokenUrl);
            query = baseUrl.getQuery();
            Log.d("ConnectActivity", "query:" + query);

            // format:
            // token=base64([address,token,pin,key])
            String TOKEN_IDENTIFY = "token=";
            if (query == null || !query.startsWith(TOKEN_IDENTIFY)) {
                throw new MalformedURLException("token not found");
            }

        } catch (MalformedURLException e) {
            e.printStackTrace();
            connectError = ConnectError.TokenInvalid;
            ConnectionState.getInstance().setConnectStep(ConnectionState.ConnectStep.Failed);
            updateView();
            return;
        }

        String ip;
        try {
            // 6 is the length of "token=", so everything after that prefix is Base64-decoded.
            byte[] tokenBase64 = query.substring(6).getBytes();
            byte[] decoded = Base64.decode(tokenBase64, Base64.DEFAULT);
            // The decoded bytes are read with the platform default charset before JSON parsing.
            String decodedToken = new String(decoded, Charset.defaultCharset());
            Log.d("ConnectActivity", "decodedToken:" + decodedToken);

            // Expected layout is [address, token, pin, key] plus an optional hostname. Fewer than
            // four elements, or a token that is not Base64, is TokenInvalid.
            JSONArray info = new JSONArray(decodedToken);
            // an optional fifth element is the hostname, which falls back to the pin
            if (info.length()<4) {
                throw new JSONException("Length of json array is not 4");
            }

            ip = info.getString(0);
            String token = info.getString(1);
            String pin = info.getString(2);
            String key = info.getString(3);
            String deviceName = null;
            // Only exactly five elements supply a hostname. With six or more, deviceName stays
            // null and falls back to the pin below.
            if (info.length()==5) {
                deviceName = info.getString(4);
            }
            Log.d("ConnectActivity", "hostname: " + deviceName);
            if (deviceName == null || deviceName.isEmpty()) {
                deviceName = pin;
            }
            Log.d("ConnectActivity", "final hostname: " + deviceName);

            // The stored values are read elsewhere. Address and token go to connectToServer, pin
            // and session id fill the Wi-Fi join screen, and the device name fills the connecting
            // hint.
            ConnectionState cs = ConnectionState.getInstance();
            cs.setAddress(ip);
            cs.setToken(token);
            cs.setPin(pin);
            cs.setSessionId(key);
            cs.setDeviceName(deviceName);
        } catch (JSONException | IllegalArgumentException e) {
            e.printStackTrace();
            connectError = ConnectError.TokenInvalid;
            ConnectionState.getInstance().setConnectStep(ConnectionState.ConnectStep.Failed);
            updateView();
            return;
        }

        // The empty-address check runs after storing, so the other stored values stay even when
        // the address fails.
        if (ip.isEmpty()) {
            connectError = ConnectError.ServerIPEmpty;
            ConnectionState.getInstance().setConnectStep(ConnectionState.ConnectStep.Failed);
            updateView();
            return;
        }

        updateView();

        connectToServer();
    }

    /*
        Start connect with PaService
    */
    private void connectToServer() {
        Log.d("ConnectActivity", "connectToServer()");
        // try to connect to server in PaService
        ConnectionState cs = ConnectionState.getInstance();
        // The step is set and drawn before connect so the connecting screen shows while the
        // service works. This method does not wait for a result.
        cs.setConnectStep(ConnectionState.ConnectStep.Connecting);
        updateView();

        // Back from Wi-Fi settings in a recreated activity, paService may not be bound yet; then
        // onServiceConnected finds the Connecting step and connects.
        if (paService != null) {
            // Only address and token go to the service. The result arrives later as a
            // pa-service-state broadcast handled by StateReceiver.
            paService.connect(cs.getAddress(), cs.getToken());
        }
    }

    /*
        get ui view of step
    */
    private void updateView() {
        // update view for current state
        switch(ConnectionState.getInstance().getConnectStep()) {
            // Each case replaces the whole content view, so the views looked up here are fresh on
            // every call. A step with no case keeps the current content.
            case Connecting:
            case ConnectingSSIDWait: {
                setContentView(R.layout.activity_connecting);
                TextView hintText = findViewById(R.id.textViewScanWaiting);
                String deviceName = ConnectionState.getInstance().getDeviceName();
                // The device name is the hostname from the QR token, or the pin when none was
                // given.
                hintText.setText(getResources().getString(R.string.connecting_hint_text, deviceName));
                break;
            }

            case ConnectingSSID: {
                setContentView(R.layout.activity_connecting_ssid);
                TextView ssidTextView = findViewById(R.id.textViewSSIDName);
                // The pin is shown as the network name and the session id as its password, the
                // same values the failure check and the clipboard copy use.
                String ssidName = ConnectionState.getInstance().getPin();
                ssidTextView.setText(getResources().getString(R.string.connecting_ssid_name, ssidName));
                TextView passTextView = findViewById(R.id.textViewSSIDPass);
                String passSsid = ConnectionState.getInstance().getSessionId();
                passTextView.setText(getResources().getString(R.string.connecting_ssid_pass, passSsid));
                break;
            }

            case Connected: {
                setContentView(R.layout.activity_connected);
                break;
            }

            case Failed: {
                setContentView(R.layout.activity_connect_failed);
                break;
            }
            default:
                break;
        }
    }
}
