/*
 * Tests the slide remote against a PcStandIn on its real port: each test starts the PC and
 * connects the phone with the PC's QR text, and the PC is stopped afterwards. The PC prints a line
 * for every call it serves, and the tests read those lines back to learn where the phone moved the
 * slides.
 */
package com.zalvora.pa.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;

import com.zalvora.pa.Phone;
import com.zalvora.pa.pc.PcStandIn;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Driving the PC's slides. */
@RunWith(RobolectricTestRunner.class)
public class PptTest {
    private final PcStandIn pc = new PcStandIn(PcStandIn.PORT);
    private final Phone phone = new Phone();

    @Before
    public void connect() throws Exception {
        pc.start();
        phone.connect(pc.qrText());
    }

    @After
    public void stopPc() {
        pc.stop();
    }

    /**
     * Keeps only ControlWPP lines that report a slide and cuts each after its arrow, so
     * 'ControlWPP id=… action=WPPNext -> slide 2 of 3' gives 'slide 2 of 3'; 'slide show ended'
     * also matches.
     */
    private List<String> slides() {
        return pc.printed().stream().filter(line -> line.startsWith("ControlWPP") && line.contains("-> slide"))
                .map(line -> line.substring(line.indexOf("-> ") + 3)).collect(Collectors.toList());
    }

    private void openSlides() {
        phone.tap("Slides");
        // The slides count as open only once the PC has reported a first slide, so later counts
        // start from one.
        phone.waitFor(() -> phone.shows("Next") && slides().size() == 1);
    }

    @Test
    public void nextNextPreviousMovesTheSlidesAndBackOkEndsTheShow() {
        pc.command("ppt 3");
        openSlides();
        assertTrue(phone.view("buttonNextPage").getWidth() > phone.view("buttonPreviousPage").getWidth());

        phone.tap("Next");
        phone.tap("Next");
        phone.tap("Prev");
        phone.waitFor(() -> slides().size() == 4);
        assertEquals(List.of("slide 1 of 3", "slide 2 of 3", "slide 3 of 3", "slide 2 of 3"), slides());

        phone.back();
        phone.dialog(DialogInterface.BUTTON_POSITIVE);
        phone.waitFor(() -> pc.printed("action=WPPExit -> slide show ended"));
        assertTrue(phone.top() instanceof ConnectActivity);
    }

    @Test
    public void withoutPresentationTheFailedScreenRetriesAndBackLeavesWithoutAsking() {
        phone.tap("Slides");
        phone.waitFor(() -> phone.shows("No presentation open. Retry"));
        phone.back();
        assertTrue(phone.top() instanceof ConnectActivity);
        assertEquals(null, ShadowDialog.getLatestDialog());

        phone.tap("Slides");
        phone.waitFor(() -> phone.shows("No presentation open. Retry"));
        pc.command("ppt 2");
        phone.tap("No presentation open. Retry");
        phone.waitFor(() -> phone.shows("Next") && slides().size() == 1);
    }

    @Test
    public void wppQuitFromThePcClosesTheSlides() {
        pc.command("ppt 2");
        openSlides();
        pc.command("wppquit");
        phone.waitFor(() -> phone.top() instanceof ConnectActivity);
    }
}
