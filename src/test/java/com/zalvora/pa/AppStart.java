package com.zalvora.pa;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app under Robolectric from its launcher activity (see README.md), saves a PNG of the
 * screen under target/, then takes commands from standard input, one a line:
 * {@code qr TEXT} (the camera sees a QR code), {@code tap LABEL}, {@code click ID}, {@code back}, {@code home}
 * (the user leaves the app and opens it again), {@code rotate [CODE]} (the screen on top is made anew; the
 * system screen it started answers CODE first), {@code ok},
 * {@code cancel}, {@code answer CODE} (the system screen the app started answers), {@code consent} (to screen capture), {@code pick FILE...} (the picker's answer),
 * {@code wait MILLIS}, {@code png NAME}. Each command prints the screen on top.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class AppStart {
    public static void main(String[] args) {
        org.junit.runner.Result result = JUnitCore.runClasses(AppStart.class);
        result.getFailures().forEach(failure -> System.out.println("stopped: " + failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        Phone phone = new Phone();
        phone.launch();
        report(phone);
        phone.png("target/screen.png");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            String[] words = line.trim().split(" ", 2);
            try {
                switch (words[0]) {
                    case "qr": phone.cameraFrame(Phone.qrFrame(words[1])); break;
                    case "click": phone.click(words[1]); break;
                    case "tap": phone.tap(words[1]); break;
                    case "back": phone.back(); break;
                    case "home": phone.home(); break;
                    case "rotate": phone.recreate(words.length > 1 ? Integer.valueOf(words[1]) : null, new Intent()); break;
                    case "ok": phone.dialog(DialogInterface.BUTTON_POSITIVE); break;
                    case "cancel": phone.dialog(DialogInterface.BUTTON_NEGATIVE); break;
                    case "answer": phone.answer(Integer.parseInt(words[1]), new Intent()); break;
                    case "consent": phone.consentToScreenCapture(); break;
                    case "pick": phone.answer(-1, picked(words[1].split(" "))); break;
                    case "wait": phone.pause(Long.parseLong(words[1])); break;
                    case "png": phone.png("target/" + words[1] + ".png"); break;
                    default: System.out.println("unknown command: " + line); continue;
                }
            } catch (RuntimeException e) {
                System.out.println("failed: " + e);
            }
            phone.pause(300);
            report(phone);
        }
    }

    /** The picker's answer: the given image files. */
    private static Intent picked(String[] paths) {
        Intent data = new Intent();
        for (String path : paths) {
            android.net.Uri uri = android.net.Uri.fromFile(new java.io.File(path));
            if (data.getClipData() == null) {
                data.setClipData(android.content.ClipData.newRawUri("", uri));
            } else {
                data.getClipData().addItem(new android.content.ClipData.Item(uri));
            }
        }
        return data;
    }

    private static void report(Phone phone) {
        Activity top = phone.top();
        System.out.println("screen: " + (top == null ? "none" : top.getClass().getSimpleName()
                + " " + phone.describe(top.findViewById(android.R.id.content))));
    }
}
