/*
 * Robolectric tests that drive the app against a PcStandIn server and assert on the lines that
 * server prints. The server is started on PcStandIn.PORT before each test and stopped after it.
 * The tests cover a full connect and a confirmed disconnect, and a disconnect from the PC while a
 * call with a foreign token is ignored. They also cover QR texts that cannot be used, the Wi-Fi
 * screen shown when the PC refuses the password, and the end of the service's threads. The connect
 * step and password come from the ConnectionState singleton, and the service's own token is read
 * by reflection.
 */
package com.zalvora.pa.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.widget.TextView;




import com.zalvora.pa.Phone;
import com.zalvora.pa.pc.PcStandIn;
import com.zalvora.pa.rpc.PaService;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.util.ReflectionHelpers;

/** Connecting to the PC stand-in, disconnecting, and the PC's callbacks. */
@RunWith(RobolectricTestRunner.class)
public class ConnectTest {
    private PcStandIn pc;
    private final Phone phone = new Phone();

    @Before
    public void startPc() throws Exception {
        pc = new PcStandIn(PcStandIn.PORT);
        pc.start();
    }

    @After
    public void stopPc() {
        // pc is null when a test has already stopped the server and cleared the field, as the
        // wrong-password test does, so stop is not called a second time.
        if (pc != null) {
            pc.stop();
        }
    }

    private String token() {
        // Reads the token of the service's serverThread by reflection, which the PC must echo in
        // its RegisterController and Disconnect lines.
        Object serverThread = ReflectionHelpers.getField(phone.paService(), "serverThread");
        return ReflectionHelpers.callInstanceMethod(serverThread, "getToken");
    }

    @Test
    public void connectsThenBackAndOkDisconnects() {
        phone.connect(pc.qrText());
        assertEquals(ConnectionState.ConnectStep.Connected, ConnectionState.getInstance().getConnectStep());
        assertTrue(pc.printed("Ping"));
        assertTrue(pc.printed("RegisterController password=" + ConnectionState.getInstance().getToken()
                + " name=DefaultBluetoothDeviceName ip=0.0.0.0 port=9210 token=" + token()));

        // Back asks for confirmation first, and the positive button makes the PC log
        // DeregisterController and returns the phone to scanning.
        phone.back();
        phone.dialog(DialogInterface.BUTTON_POSITIVE);
        phone.waitFor(() -> pc.printed("DeregisterController"));
        assertTrue(phone.top() instanceof QrScanActivity);
    }

    @Test
    public void pcDisconnectReturnsToScanningAndOtherTokensAreIgnored() throws Exception {
        phone.connect(pc.qrText());
        // A Disconnect call is sent straight to port 9210 with a token other than the service's
        // own, and 300 ms later the connect screen must still be on top.
        org.apache.a.e.e socket = new org.apache.a.e.e("127.0.0.1", 9210, 5000);
        socket.b();
        PaService.call(new org.apache.a.b.a(socket), 1, "Disconnect", null, "another token", 0);
        socket.close();
        phone.pause(300);
        assertTrue(phone.top() instanceof ConnectActivity);

        // Now the PC disconnects with the right token, which ends on the scan screen and puts
        // ConnectionState back to Connecting.
        pc.command("disconnect");
        phone.waitFor(() -> phone.top() instanceof QrScanActivity);
        assertTrue(pc.printed("Disconnect token=" + token() + " to DefaultBluetoothDeviceName at 0.0.0.0:9210 -> done"));
        assertEquals(ConnectionState.ConnectStep.Connecting, ConnectionState.getInstance().getConnectStep());
    }

    /**
     * Builds a scan text the way the PC's QR is read in wifiScreen: the JSON array is UTF-8
     * encoded, Base64 encoded and set as the token query value.
     */
    private static String qr(String json) {
        return "http://127.0.0.1:9200/?token=" + Base64.getEncoder().encodeToString(json.getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void badTokensShowTheFailedScreen() {
        // Each text fails in its own way: no token parameter, a token that does not decode to the
        // expected array, an array of three fields instead of four, and four fields whose first is
        // empty. Each must reach the failed screen, and tapping that screen returns to scanning.
        for (String text : new String[] {"http://127.0.0.1:9200/?code=1", "http://127.0.0.1:9200/?token=abcde", qr("[\"127.0.0.1\",\"t\",\"pin\"]"),
                qr("[\"\",\"t\",\"pin\",\"key\"]")}) {
            phone.launch();
            phone.cameraFrame(Phone.qrFrame(text));
            phone.waitFor(() -> phone.shows("Connection failed. Scan again"));
            phone.tap("Connection failed. Scan again");
            assertTrue(phone.top() instanceof QrScanActivity);
        }
    }

    /** Scans the PC's QR text with a wrong password: the PC refuses, and the Wi-Fi screen shows. */
    private org.json.JSONArray wifiScreen() throws Exception {
        String qr = pc.qrText();
        // Decodes the Base64 after "token=" (6 characters) into the JSON array. Index 1 is the
        // password, since putting "wrong" there makes the PC refuse; index 2 is the shown network
        // name, and index 3 is the key copied to the clipboard.
        org.json.JSONArray fields = new org.json.JSONArray(new String(Base64.getDecoder().decode(qr.substring(qr.indexOf("token=") + 6)), StandardCharsets.UTF_8));
        fields.put(1, "wrong");
        phone.launch();
        phone.cameraFrame(Phone.qrFrame(qr(fields.toString())));
        phone.waitFor(() -> phone.shows("Copy password and open Wi-Fi settings"));
        return fields;
    }

    @Test
    public void wrongPasswordShowsTheWifiScreenWhoseButtonCopiesTheKeyAndOpensSettings() throws Exception {
        org.json.JSONArray fields = wifiScreen();
        assertTrue(pc.printed("RegisterController password=wrong"));
        assertTrue(pc.printed("refused: wrong password"));
        // The Wi-Fi screen names the network from field 2.
        assertTrue(((TextView) phone.view("textViewSSIDName")).getText().toString().contains(fields.getString(2)));

        // the user joins the PC's network, but the PC is gone: the next failure is final
        pc.stop();
        pc = null;
        // The tap copies field 3 to the clipboard and sends the Wi-Fi settings intent, which Phone
        // keeps as systemRequest.
        phone.tap("Copy password and open Wi-Fi settings");
        ClipboardManager clipboard = (ClipboardManager) phone.app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(fields.getString(3), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(Settings.ACTION_WIFI_SETTINGS, phone.systemRequest.getAction());
        WifiManager wifi = (WifiManager) phone.app.getSystemService(Context.WIFI_SERVICE);
        // The Wi-Fi shadow now reports field 2 as the SSID, so returning from settings leads to
        // another attempt, and with the server stopped that attempt ends on the failed screen.
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(fields.getString(2));
        shadowOf(wifi).setConnectionInfo(info);
        phone.answer(Activity.RESULT_CANCELED, null);
        phone.waitFor(() -> phone.shows("Connection failed. Scan again"));
    }

    @Test
    public void backFromWifiSettingsToARecreatedScreenConnectsOnceTheServiceIsBound() throws Exception {
        wifiScreen();
        phone.tap("Copy password and open Wi-Fi settings");
        // The screen is recreated while settings are open, and the new instance must retry once it
        // binds the service, so the PC logs the wrong-password register twice.
        phone.recreate(Activity.RESULT_CANCELED, null);
        phone.waitFor(() -> pc.printed().stream().filter(l -> l.contains("RegisterController password=wrong")).count() == 2);
    }

    @Test
    public void destroyedServiceEndsItsThreads() throws Exception {
        com.zalvora.pa.service.PaService service = phone.paService();
        // After the service is destroyed, each of its two threads must finish within 5 s.
        Phone.destroyPaService();
        for (String name : new String[] {"looperThread", "serverThread"}) {
            Thread thread = ReflectionHelpers.getField(service, name);
            thread.join(5000);
            assertFalse(name, thread.isAlive());
        }
    }
}
