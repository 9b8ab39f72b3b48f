/*
 * Tests screen casting end to end: a PcStandIn serves the cast calls, and a real nginx process,
 * started only where needed, receives the stream and logs to a file the tests poll. A cast is
 * asked for before capture consent is answered, and the tests check both the PC's printed calls
 * and nginx's log.
 */
package com.zalvora.pa.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.zalvora.pa.Phone;
import com.zalvora.pa.R;
import com.zalvora.pa.pc.PcStandIn;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Casting the phone's screen to the PC's RTMP endpoint (nginx with the RTMP module). */
@RunWith(RobolectricTestRunner.class)
public class ScreenCastTest {
    /**
     * Started afresh by each startEndpoint, since redirecting output to a File truncates it, so a
     * 'disconnect' left by an earlier test cannot end a wait early.
     */
    private static final File LOG = new File("target/nginx-rtmp.log");
    private final PcStandIn pc = new PcStandIn(PcStandIn.PORT);
    private final Phone phone = new Phone();
    private Process endpoint;

    @Before
    public void connect() throws Exception {
        pc.start();
        phone.connect(pc.qrText());
    }

    @After
    public void stop() throws Exception {
        pc.stop();
        // Only tests that called startEndpoint have a process; waiting for it to end keeps the
        // next test's nginx from starting while the old one is still shutting down.
        if (endpoint != null) {
            endpoint.destroy();
            endpoint.waitFor();
        }
    }

    private void startEndpoint() throws Exception {
        endpoint = new ProcessBuilder("nginx", "-c", new File("stubs/nginx-rtmp.conf").getAbsolutePath(), "-e", "stderr")
                .redirectErrorStream(true).redirectOutput(LOG).start();
        // Casting is requested only after nginx reports its worker running.
        phone.waitFor(() -> endpointLog().contains("start worker process"));
    }

    private static String endpointLog() {
        try {
            return new String(Files.readAllBytes(LOG.toPath()));
        } catch (java.io.IOException e) {
            // The log may not exist before nginx first writes; an empty string lets the waits keep
            // polling instead of failing.
            return "";
        }
    }

    private void requestCast() {
        phone.tap("Cast screen");
        phone.tap("Start casting");
        phone.waitFor(() -> pc.printed("ShowScreenCast"));
        // Checked after the wait, so the mode switch must have been printed no later than
        // ShowScreenCast.
        assertTrue(pc.printed("SwitchCastMode") && pc.printed("mode=ScreenCast"));
    }

    @Test
    public void castStreamsToTheEndpointAndStopClosesIt() throws Exception {
        startEndpoint();
        requestCast();
        phone.consentToScreenCapture();
        phone.waitFor(() -> endpointLog().contains("publish: name='' args='' type=live"));
        phone.waitFor(() -> phone.shows("Stop casting"));
        // ReflectionHelpers reads the service's castSession field, a Thread that must still be
        // running while the stream is live.
        assertTrue(((Thread) ReflectionHelpers.getField(phone.castService, "castSession")).isAlive());

        phone.tap("Stop casting");
        phone.waitFor(() -> pc.printed("CloseScreenCast"));
        phone.waitFor(() -> endpointLog().contains("disconnect"));
        assertTrue(phone.top() instanceof ConnectActivity);
    }

    @Test
    public void noEndpointShowsTheFailedScreenRefusalTheToastAndARecreatedScreenCastsNothing() {
        requestCast();
        phone.consentToScreenCapture();
        phone.waitFor(() -> phone.shows("Screen cast failed. Back"));
        phone.tap("Screen cast failed. Back");
        phone.waitFor(() -> pc.printed("CloseScreenCast"));

        requestCast();
        phone.answer(Activity.RESULT_CANCELED, null);
        assertEquals(phone.app.getString(R.string.screen_cast_permission_denied), ShadowToast.getTextOfLatestToast());

        // the consent reaches a screen made anew, before its services are bound
        phone.tap("Start casting");
        // Such a result must be dropped: the screen stays on Start casting and no session is made.
        phone.recreate(Activity.RESULT_OK, Phone.screenCaptureConsent());
        assertTrue(phone.shows("Start casting"));
        assertNull(ReflectionHelpers.getField(phone.castService, "castSession"));
    }

    @Test
    public void screenCastQuitFromThePcStopsTheStream() throws Exception {
        startEndpoint();
        requestCast();
        phone.consentToScreenCapture();
        phone.waitFor(() -> endpointLog().contains("publish: name=''"));
        pc.command("screencastquit");
        phone.waitFor(() -> phone.top() instanceof ConnectActivity);
        phone.waitFor(() -> endpointLog().contains("disconnect"));
        // castSession is cleared, not left holding a finished thread, when the PC ends the cast.
        assertNull(ReflectionHelpers.getField(phone.castService, "castSession"));
    }
}
