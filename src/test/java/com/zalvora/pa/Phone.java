package com.zalvora.pa;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import com.zalvora.pa.activity.QrScanActivity;
import com.zalvora.pa.service.PaService;
import com.zalvora.pa.service.ScreenCastService;

import java.io.FileOutputStream;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * Does for the tests and the start what Android does around the app: creates its services and
 * hands their binders to bindService, grants the camera, starts each activity the app asks for
 * and goes back down the task when one finishes, creates the camera's surface, and passes keys,
 * clicks, camera frames and the answers of system screens (Wi-Fi settings, screen capture,
 * picker) to the app.
 *
 * PaService is made once per test JVM, like once per process: its callback server holds port
 * 9210 until it is destroyed.
 */
public class Phone {
    private static PaService paService;

    public final Application app = RuntimeEnvironment.getApplication();
    public final ScreenCastService castService;
    private final Deque<ActivityController<? extends Activity>> task = new ArrayDeque<>();
    /** The last intent the app sent to a screen outside the app, waiting for its answer. */
    public Intent systemRequest;

    public Phone() {
        if (paService == null) {
            paService = Robolectric.setupService(PaService.class);
        }
        castService = Robolectric.setupService(ScreenCastService.class);
        bind(PaService.class, paService.onBind(null));
        bind(ScreenCastService.class, castService.onBind(null));
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
    }

    private void bind(Class<?> service, android.os.IBinder binder) {
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent(app, service), new ComponentName(app, service), binder);
    }

    public PaService paService() {
        return paService;
    }

    /** Opens the launcher activity, as tapping the app's icon does. */
    public QrScanActivity launch() {
        return (QrScanActivity) start(new Intent(app, QrScanActivity.class));
    }

    public Activity start(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            if (!task.isEmpty()) {
                task.peek().pause().stop();
            }
            task.push(Robolectric.buildActivity(type, intent).setup());
            createSurfaces(top().getWindow().getDecorView());
            settle();
            return top();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public Activity top() {
        return task.isEmpty() ? null : task.peek().get();
    }

    /** Scans the PC's QR text and waits until the connected screen shows. */
    public void connect(String qrText) {
        launch();
        cameraFrame(qrFrame(qrText));
        waitFor(() -> shows("Cast screen"));
    }

    /** Whether a view on the screen shows the text. */
    public boolean shows(String text) {
        return top() != null && find(top().getWindow().getDecorView(), text) != null;
    }

    /** Runs the main looper and follows the activities the app starts or finishes, until calm. */
    public void settle() {
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent() != null
                    && next.getComponent().getPackageName().equals(app.getPackageName())) {
                startOrReturn(next);
            } else if (next != null) {
                systemRequest = next;
            } else if (top() != null && top().isFinishing()) {
                task.pop().pause().stop().destroy();
                if (!task.isEmpty()) {
                    resumeTop();
                }
            } else {
                return;
            }
        }
    }

    /**
     * An up intent (CLEAR_TOP) goes back to the activity of its class in the task: a singleTop one
     * is kept, another is made anew.
     */
    private void startOrReturn(Intent next) {
        String target = next.getComponent().getClassName();
        boolean inTask = task.stream().anyMatch(c -> c.get().getClass().getName().equals(target));
        if ((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) == 0 || !inTask) {
            start(next);
            return;
        }
        while (!top().getClass().getName().equals(target)) {
            task.pop().pause().stop().destroy();
        }
        if (singleTop(next.getComponent())) {
            task.peek().newIntent(next);
            resumeTop();
        } else {
            task.pop().destroy();
            start(next);
        }
    }

    /** The activity under a finished one comes back to the front, with its surfaces. */
    private void resumeTop() {
        task.peek().restart().resume();
        createSurfaces(top().getWindow().getDecorView());
    }

    private boolean singleTop(ComponentName component) {
        try {
            return app.getPackageManager().getActivityInfo(component, 0).launchMode == android.content.pm.ActivityInfo.LAUNCH_SINGLE_TOP;
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Up navigation as the system does it (Robolectric's activity manager does nothing with it):
     * the parent activity comes back to the top of the task. Set in robolectric.properties.
     */
    @org.robolectric.annotation.Implements(Activity.class)
    public static class UpNavigation extends org.robolectric.shadows.ShadowActivity {
        @org.robolectric.annotation.RealObject
        private Activity activity;

        @org.robolectric.annotation.Implementation
        protected boolean navigateUpTo(Intent upIntent) {
            activity.startActivity(new Intent(upIntent).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            activity.finish();
            return true;
        }
    }

    /** Settles until the condition holds: the app's own threads talk to the PC meanwhile. */
    public void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out on " + (top() == null ? "no screen" : top().getClass().getSimpleName() + describe(top().getWindow().getDecorView())));
            }
            tick();
        }
    }

    /** Lets the app's threads and the PC work for the given time. */
    public void pause(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            tick();
        }
    }

    /** Ten milliseconds pass, on the app's clock too. */
    private void tick() {
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
        settle();
    }

    /** The system's screen-capture dialog answers the app: the user agrees. */
    public void consentToScreenCapture() {
        answer(Activity.RESULT_OK, screenCaptureConsent());
    }

    public static Intent screenCaptureConsent() {
        Bundle extras = new Bundle();
        extras.putBinder("android.media.projection.extra.EXTRA_MEDIA_PROJECTION", new android.os.Binder());
        return new Intent().putExtras(extras);
    }

    /** The user leaves the app with the home key, then opens it again from its icon. */
    public void home() {
        task.peek().pause().stop();
        resumeTop();
        settle();
    }

    /**
     * The system makes the activity on top anew from its saved state, as on a rotation. Given a
     * result code, the screen it started answers the new one before it resumes, as Android does,
     * and so before its services are bound.
     */
    public void recreate(Integer resultCode, Intent data) {
        ActivityController<? extends Activity> old = task.pop();
        Bundle state = new Bundle();
        old.pause().saveInstanceState(state).stop().destroy();
        task.push(Robolectric.buildActivity(old.get().getClass(), old.get().getIntent())
                .create(state).start().restoreInstanceState(state).postCreate(state));
        if (resultCode != null) {
            shadowOf(top()).receiveResult(systemRequest, resultCode, data);
            systemRequest = null;
        }
        task.peek().resume().visible();
        createSurfaces(top().getWindow().getDecorView());
        settle();
    }

    /** Android stops the app's service; the next Phone makes a new one. */
    public static void destroyPaService() {
        paService.onDestroy();
        paService = null;
    }

    private static void createSurfaces(View view) {
        if (view instanceof SurfaceView) {
            SurfaceHolder holder = ((SurfaceView) view).getHolder();
            for (SurfaceHolder.Callback callback : shadowOf((SurfaceView) view).getFakeSurfaceHolder().getCallbacks()) {
                callback.surfaceCreated(holder);
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                createSurfaces(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /** A 640x480 NV21 preview frame showing the text as a QR code, or a blank one for null. */
    public static byte[] qrFrame(String text) {
        byte[] frame = new byte[640 * 480 * 3 / 2];
        java.util.Arrays.fill(frame, (byte) 0xff);
        java.util.Arrays.fill(frame, 640 * 480, frame.length, (byte) 0x80);
        if (text != null) {
            try {
                com.google.zxing.common.BitMatrix code = new com.google.zxing.qrcode.QRCodeWriter()
                        .encode(text, com.google.zxing.BarcodeFormat.QR_CODE, 360, 360);
                for (int y = 0; y < 360; y++) {
                    for (int x = 0; x < 360; x++) {
                        frame[(60 + y) * 640 + 140 + x] = code.get(x, y) ? 0 : (byte) 0xff;
                    }
                }
            } catch (com.google.zxing.WriterException e) {
                throw new IllegalArgumentException(e);
            }
        }
        return frame;
    }

    /** The camera of the scan screen sees the given NV21 frame; its one-shot callback is used up. */
    public void cameraFrame(byte[] nv21) {
        Camera camera = ReflectionHelpers.getField(top(), "camera");
        Camera.PreviewCallback callback = ReflectionHelpers.getField(shadowOf(camera), "previewCallback");
        ReflectionHelpers.setField(shadowOf(camera), "previewCallback", null);
        callback.onPreviewFrame(nv21, camera);
        settle();
    }

    public View view(String idName) {
        int id = app.getResources().getIdentifier(idName, "id", app.getPackageName());
        return top().findViewById(id);
    }

    /** The ids and texts of the views shown, as a person reads the screen. */
    public String describe(View view) {
        StringBuilder out = new StringBuilder();
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view.getId() > 0 && view.getId() >>> 24 == 0x7f) {
            out.append(" #").append(app.getResources().getResourceEntryName(view.getId()));
        }
        if (view instanceof android.widget.TextView) {
            out.append(" \"").append(((android.widget.TextView) view).getText()).append('"');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(describe(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }

    /** Taps the button that shows the label, as a person does. */
    public void tap(String label) {
        View view = find(top().getWindow().getDecorView(), label);
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        settle();
    }

    private static View find(View view, String label) {
        if (view instanceof android.widget.TextView && label.contentEquals(((android.widget.TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), label);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    public void click(String idName) {
        view(idName).performClick();
        settle();
    }

    public void back() {
        top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        settle();
    }

    /** Presses a button of the dialog on screen: positive (OK) or negative (cancel). */
    public void dialog(int which) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((android.support.v7.app.AlertDialog) dialog).getButton(which).performClick();
        settle();
    }

    /** The screen outside the app that the app started answers it. */
    public void answer(int resultCode, Intent data) {
        shadowOf(top()).receiveResult(systemRequest, resultCode, data);
        systemRequest = null;
        settle();
    }

    /** Saves a PNG of the screen; drawing needs the native graphics, which may be missing. */
    public void png(String path) {
        View root = top().getWindow().getDecorView();
        try (FileOutputStream out = new FileOutputStream(path)) {
            Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            System.out.println("saved " + path);
        } catch (Exception | LinkageError e) {
            System.out.println("no PNG: " + e);
        }
    }
}
