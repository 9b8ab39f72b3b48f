/*
 * Robolectric tests for QrScanActivity that launch it through the Phone helper, feed it preview
 * frames built by Phone.qrFrame, and wait for the top activity to change. They check four things:
 * decoded text reaches ConnectActivity under QR_CONTENT_EXTRA, decoding still works after
 * Phone.home(), a frame with no code leaves scanning running with a new preview callback set, and
 * a denied camera permission leaves the camera unset and shows a toast.
 */
package com.zalvora.pa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.hardware.Camera;

import com.zalvora.pa.activity.ConnectActivity;
import com.zalvora.pa.activity.QrScanActivity;
import com.zalvora.pa.view.QrScanAnimationBar;
import com.zalvora.pa.view.QrScanView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The launcher scans the PC's QR code from the camera's preview frames. */
@RunWith(RobolectricTestRunner.class)
public class QrScanTest {
    /**
     * The scanned text must reach ConnectActivity unchanged, since the first test compares the
     * extra to this constant with assertEquals.
     */
    private static final String QR = "http://127.0.0.1:9200/?token=WyIxMjcuMC4wLjEiLCJ0Il0=";

    @Test
    public void launcherOpensWithItsLayoutAndAQrCodeOpensConnect() {
        Phone phone = new Phone();
        QrScanActivity scan = phone.launch();
        assertTrue(phone.view("qrScanView") instanceof QrScanView);
        assertTrue(phone.view("qrScanAnimationBar") instanceof QrScanAnimationBar);
        // The camera field is read by reflection, and the preview must already be running right
        // after launch, before any frame is fed.
        Camera camera = ReflectionHelpers.getField(scan, "camera");
        assertTrue(shadowOf(camera).isPreviewing());

        phone.cameraFrame(Phone.qrFrame(QR));
        phone.waitFor(() -> phone.top() instanceof ConnectActivity);
        assertEquals(QR, phone.top().getIntent().getStringExtra(ConnectActivity.QR_CONTENT_EXTRA));
    }

    @Test
    public void afterLeavingTheAppAndComingBackAFrameIsStillDecoded() {
        Phone phone = new Phone();
        phone.launch();
        phone.home();
        phone.cameraFrame(Phone.qrFrame(QR));
        phone.waitFor(() -> phone.top() instanceof ConnectActivity);
    }

    @Test
    public void aFrameWithoutCodeAsksForTheNextFrame() {
        Phone phone = new Phone();
        QrScanActivity scan = phone.launch();
        Camera camera = ReflectionHelpers.getField(scan, "camera");

        phone.cameraFrame(Phone.qrFrame(null));
        // the one-shot callback is used up; the failed decode sets a new one
        phone.waitFor(() -> ReflectionHelpers.getField(shadowOf(camera), "previewCallback") != null);
        assertTrue(phone.top() instanceof QrScanActivity);
        // No activity was started, so a failed decode only re-arms the callback and stays on the
        // scan screen.
        assertNull(shadowOf(phone.app).getNextStartedActivity());

        // The same camera then decodes a real code on the next frame, which proves the re-armed
        // callback is live.
        phone.cameraFrame(Phone.qrFrame(QR));
        phone.waitFor(() -> phone.top() instanceof ConnectActivity);
    }

    @Test
    public void refusedCameraShowsTheToast() {
        Phone phone = new Phone();
        // The permission is denied before launch, so the activity never opens a camera, as the
        // null field then shows.
        shadowOf(phone.app).denyPermissions(Manifest.permission.CAMERA);
        QrScanActivity scan = phone.launch();
        assertNull(ReflectionHelpers.getField(scan, "camera"));

        // The result is delivered by hand with request code 1001 and a denied grant, and the toast
        // text must equal the camera_permission_failed string.
        scan.onRequestPermissionsResult(1001, new String[] {Manifest.permission.CAMERA},
                new int[] {PackageManager.PERMISSION_DENIED});
        assertNotNull(ShadowToast.getLatestToast());
        assertEquals(scan.getString(R.string.camera_permission_failed), ShadowToast.getTextOfLatestToast());
    }
}
