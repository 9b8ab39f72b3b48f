/*
 * Robolectric tests of GalleryActivity on a 320x470 dp mdpi screen against a PcStandIn server,
 * which saves uploads in a temporary folder passed through the pc.uploads property. Each test
 * connects first and sets mark to the number of server lines printed so far. lines() and until()
 * then see only newer lines, and until() moves the mark past what it returns, so successive calls
 * read consecutive stretches. Pictures are picked by answering the picker with a ClipData of files
 * written by ImageIO. Synthetic MotionEvents are then dispatched to views, and the PC's lines for
 * uploads, selection, pen strokes, spotlight and trace gestures are compared.
 */
package com.zalvora.pa.activity;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import android.app.Activity;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import com.zalvora.pa.Phone;
import com.zalvora.pa.R;
import com.zalvora.pa.pc.PcStandIn;
import com.zalvora.pa.view.GalleryImageView;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import javax.imageio.ImageIO;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Picking, casting and annotating pictures against the PC stand-in, on a 320x470 px screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w320dp-h470dp-mdpi")
public class GalleryTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    private final Phone phone = new Phone();
    private final List<File> pictures = new ArrayList<>();
    private PcStandIn pc;
    private int mark;

    @Before
    public void connect() throws Exception {
        // The upload folder is given to the server by system property before it starts, and the
        // property is cleared again after each test.
        System.setProperty("pc.uploads", tmp.newFolder("uploads").getPath());
        pc = new PcStandIn(PcStandIn.PORT);
        pc.start();
        phone.connect(pc.qrText());
        // Lines printed while connecting fall before the mark and are never seen by lines().
        mark = pc.printed().size();
    }

    @After
    public void stopPc() {
        pc.stop();
        System.clearProperty("pc.uploads");
    }

    /** The PC's lines since the mark, without the connection id. */
    private List<String> lines() {
        List<String> all = pc.printed();
        // The id is cut so lines compare the same on every run; for example "SelectPicture id=abc
        // index=1" becomes "SelectPicture index=1".
        return all.subList(mark, all.size()).stream().map(l -> l.replaceFirst(" id=\\S+", "")).collect(Collectors.toList());
    }

    /** Waits for a line starting with the prefix; gives the lines up to it and moves the mark past it. */
    private List<String> until(String prefix) {
        phone.waitFor(() -> lines().stream().anyMatch(l -> l.startsWith(prefix)));
        List<String> lines = lines();
        // end is one past the first matching line. If three lines arrived and the second matches,
        // end is 2, and the third line stays for the next call.
        int end = 1 + lines.indexOf(lines.stream().filter(l -> l.startsWith(prefix)).findFirst().get());
        mark += end;
        return lines.subList(0, end);
    }

    /** The same, with the points of each batch left out. */
    private List<String> batches(String prefix) {
        // Everything from the first " [" on is cut, so "AddPointList points=3 [(…)]" becomes
        // "AddPointList points=3".
        return until(prefix).stream().map(l -> l.replaceFirst(" \\[.*", "")).collect(Collectors.toList());
    }

    /** The picker answers with a 3300x2400 PNG (over 3072 px: downscaled decode) and a 1200x1650 JPEG (not downscaled). */
    private void pick(int count) throws Exception {
        phone.tap("Pictures");
        for (int i = 0; i < count; i++) {
            // Index 0 is always the PNG and every later index gets the JPEG name and size.
            pictures.add(new File(tmp.getRoot(), i == 0 ? "picture0.png" : "picture1.jpg"));
            ImageIO.write(new BufferedImage(i == 0 ? 3300 : 1200, i == 0 ? 2400 : 1650, BufferedImage.TYPE_INT_RGB), i == 0 ? "png" : "jpg", pictures.get(i));
        }
        // The first Uri starts the clip and the others are added as items, so one picker answer
        // carries every file.
        ClipData clip = ClipData.newRawUri("", Uri.fromFile(pictures.get(0)));
        for (File picture : pictures.subList(1, count)) {
            clip.addItem(new ClipData.Item(Uri.fromFile(picture)));
        }
        Intent picked = new Intent();
        picked.setClipData(clip);
        phone.answer(Activity.RESULT_OK, picked);
        // The PC first switches to picture cast and then to Multi mode, and until drops any lines
        // before each of these.
        until("SwitchCastMode mode=PictureCast");
        assertEquals(asList("SwitchPictureCastMode mode=Multi"), until("SwitchPictureCastMode"));
    }

    /** One touch event; xy holds x, y for each finger. */
    private static void touch(View view, int action, float... xy) {
        // Two floats per finger, so an xy of length 4 gives two pointers.
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[xy.length / 2];
        for (int i = 0; i < coords.length; i++) {
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        long now = SystemClock.uptimeMillis();
        // Pointer ids 0 and 1 are always given, but only as many as there are coords are used,
        // which allows at most two fingers.
        int[] ids = {0, 1};
        // Down time and event time are both now. The values after coords are meta state 0, x and y
        // precision 1, device 0, edge flags 0, source 0 and flags 0.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, coords.length, ids, coords, 0, 1, 1, 0, 0, 0, 0));
    }

    private GalleryImageView page(int index) {
        ViewGroup pager = (ViewGroup) phone.view("viewPager");
        for (int i = 0; i < pager.getChildCount(); i++) {
            GalleryImageView view = pager.getChildAt(i).findViewById(R.id.galleryImageViewFragment);
            // The pager's children need not follow page order, so a page is found by matching its
            // view's ImageOperation with the model's operation for that index.
            if (view.getImageOperation() == GalleryModel.getInstance().getImageOperation(index)) {
                return view;
            }
        }
        throw new AssertionError("page " + index + " is not in the pager");
    }

    @Test
    public void twoPicturesAreShownUploadedSelectedDrawnOnUndoneAndClosed() throws Exception {
        pick(2);
        assertEquals(View.VISIBLE, phone.view("gridLayoutPreview").getVisibility());
        for (int i = 0; i < 4; i++) {
            ImageView thumbnail = (ImageView) phone.view("imageViewPic" + (i + 1));
            assertEquals(i < 2, thumbnail.getDrawable() != null);
            if (i < 2) {
                String shown = shadowOf(((BitmapDrawable) thumbnail.getDrawable()).getBitmap()).getDescription();
                assertTrue(shown, shown.contains("file:" + pictures.get(i).getPath()));
                byte[] sent = Files.readAllBytes(pictures.get(i).toPath());
                // The PC's saved copy must match the picked file byte for byte.
                assertArrayEquals(sent, Files.readAllBytes(new File(System.getProperty("pc.uploads"), pictures.get(i).getName()).toPath()));
                // Each picture goes as a single slice, and file= counts from 1 out of 2.
                String upload = "FileUpload id=\\S+ name=" + pictures.get(i).getName() + " file=" + (i + 1) + "/2 slice=1/1 bytes=" + sent.length + " .*";
                assertTrue(upload, pc.printed().stream().anyMatch(l -> l.matches(upload)));
            }
        }

        phone.click("imageViewPic2");
        assertEquals(asList("SelectPicture index=1 range=2 -> picture1.jpg", "SwitchPictureCastMode mode=Single"),
                until("SwitchPictureCastMode"));
        assertEquals(View.VISIBLE, phone.view("viewPager").getVisibility());

        GalleryImageView view = page(1); // 400x550 after decoding, shown at 0.8, 15 px down
        float[] matrix = new float[9];
        view.getImageMatrix().getValues(matrix);
        Bitmap shown = ((BitmapDrawable) view.getDrawable()).getBitmap();
        // 0.8 is 320/400, the screen width over the bitmap width, and the scaled height is 550 ×
        // 0.8 = 440 px.
        assertEquals("400x550 at 0.8, 15.0 down", shown.getWidth() + "x" + shown.getHeight() + " at " + matrix[0] + ", " + matrix[5] + " down");
        phone.click("imageButtonPenRed");
        touch(view, MotionEvent.ACTION_DOWN, 20, 20);
        // Touches map back through the matrix onto the bitmap and then onto a 4096 grid per axis.
        // (40.05, 55.05) becomes (50, 50) on the 400x550 bitmap, so x = 50/400 × 4096 = 512 and y
        // = 50/550 × 4096 ≈ 372.
        touch(view, MotionEvent.ACTION_MOVE, 40.05f, 55.05f);
        touch(view, MotionEvent.ACTION_MOVE, 160.05f, 235.05f);
        touch(view, MotionEvent.ACTION_MOVE, 280.05f, 415.05f);
        touch(view, MotionEvent.ACTION_UP, 280.05f, 415.05f);
        List<String> stroke = until("EndLine");
        // Only the three moves become points, while the down point and the up at the last spot add
        // none.
        assertEquals(asList("SetPen color=#f64d4d",
                "AddPointList points=3 [(512,372 4096x4096) (2048,2048 4096x4096) (3584,3724 4096x4096)]",
                "EndLine -> strokes=1"), stroke.subList(stroke.size() - 3, stroke.size()));
        // The local ImageOperation keeps the same three points that were sent.
        assertEquals(3, view.getImageOperation().getStrokes().get(0).getPoints().size());

        // Undo removes the stroke on the PC (strokes=0) and in the local operation alike.
        phone.click("imageButtonUndo");
        assertEquals(asList("Undo -> strokes=0"), until("Undo"));
        assertTrue(view.getImageOperation().getStrokes().isEmpty());

        // Back from a single page returns to the thumbnail grid and Multi mode. A second back asks
        // to close, and the positive button closes the cast and goes back to ConnectActivity.
        phone.back();
        assertEquals(View.VISIBLE, phone.view("gridLayoutPreview").getVisibility());
        assertEquals(View.GONE, phone.view("viewPager").getVisibility());
        assertEquals(asList("SwitchPictureCastMode mode=Multi"), until("SwitchPictureCastMode"));
        phone.back();
        phone.dialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals(asList("ClosePictureCast -> picture cast closed"), until("ClosePictureCast"));
        assertTrue(phone.top() instanceof ConnectActivity);
    }

    @Test
    public void strokesGoInBatchesOfTenOrEvery100msAndTheSamePenAgainStopsDrawing() throws Exception {
        pick(1);
        GalleryImageView view = page(0);
        phone.click("imageButtonPenRed");
        touch(view, MotionEvent.ACTION_DOWN, 10, 150);
        // Twelve quick moves 20 px apart send a batch on reaching ten points, and the last two go
        // with the lift before EndLine.
        for (int i = 1; i <= 12; i++) {
            touch(view, MotionEvent.ACTION_MOVE, 10 + 20 * i, 150);
        }
        touch(view, MotionEvent.ACTION_UP, 250, 150);
        assertEquals(asList("SetPen color=#f64d4d", "AddPointList points=10", "AddPointList points=2", "EndLine -> strokes=1"),
                batches("EndLine"));

        phone.click("imageButtonPenYellow");
        touch(view, MotionEvent.ACTION_DOWN, 10, 200);
        touch(view, MotionEvent.ACTION_MOVE, 20, 200);
        // After the 110 ms pause, the next move finds the 100 ms interval passed and sends the two
        // points held so far, and the last point goes with the lift.
        Thread.sleep(110);
        touch(view, MotionEvent.ACTION_MOVE, 30, 200);
        touch(view, MotionEvent.ACTION_MOVE, 40, 200);
        touch(view, MotionEvent.ACTION_UP, 40, 200);
        assertEquals(asList("SetPen color=#fac600", "AddPointList points=2", "AddPointList points=1", "EndLine -> strokes=2"),
                batches("EndLine"));

        // Tapping the selected yellow pen again turns drawing off. The drag is sent as a
        // Transform, which is the first line the PC prints, and the stroke count stays at 2.
        phone.click("imageButtonPenYellow");
        touch(view, MotionEvent.ACTION_DOWN, 100, 200);
        touch(view, MotionEvent.ACTION_MOVE, 150, 250);
        touch(view, MotionEvent.ACTION_UP, 150, 250);
        assertEquals(1, until("Transform").size());
        assertEquals(2, view.getImageOperation().getStrokes().size());
    }

    @Test
    public void focusModeSendsSpotlightGesturesUntilToggledOff() throws Exception {
        pick(2);
        View focus = phone.view("imageViewFocus");
        phone.click("imageButtonFocus");
        assertEquals(View.VISIBLE, focus.getVisibility());
        // Pointer index 1 is shifted into the action's index bits to mark the second finger for
        // POINTER_DOWN and POINTER_UP.
        int second = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        touch(focus, MotionEvent.ACTION_DOWN, 100, 100);
        // The pan is the offset from the down point over the view's size on the 4096 grid. (80,
        // 235) in the 320x470 view gives (1024, 2048).
        touch(focus, MotionEvent.ACTION_MOVE, 180, 335);
        touch(focus, MotionEvent.ACTION_POINTER_DOWN | second, 180, 335, 180, 435);
        // The distance between the fingers grows from 100 px to 150 px, which the PC logs as
        // factor 1.5.
        touch(focus, MotionEvent.ACTION_MOVE, 180, 335, 180, 485);
        touch(focus, MotionEvent.ACTION_POINTER_UP | second, 180, 335, 180, 485);
        touch(focus, MotionEvent.ACTION_MOVE, 250, 400); // after a lift, moves are ignored
        touch(focus, MotionEvent.ACTION_UP, 250, 400);
        phone.click("imageButtonFocus");
        assertEquals(View.GONE, focus.getVisibility());
        String end = "SpotlightEnd -> pointer mode Spotlight";
        assertEquals(asList("SwitchPictureCastMode mode=Spotlight", "SpotlightPan point=(1024,2048 4096x4096)",
                "SpotlightPinch factor=1.5", end, end, end, "SwitchPictureCastMode mode=Multi"), until("SwitchPictureCastMode mode=Multi"));
    }

    @Test
    public void onePictureOpensItsPageTracesInBatchesOfFiveAndBackAsksAtOnce() throws Exception {
        pick(1);
        assertEquals(View.VISIBLE, phone.view("viewPager").getVisibility());
        // A single picture opens its page at once, so SelectPicture index=0 range=1 is already
        // logged, and matches allows for the id in between.
        assertTrue(pc.printed().stream().anyMatch(l -> l.matches("SelectPicture id=\\S+ index=0 range=1 .*")));

        View track = phone.view("imageViewTrack");
        phone.click("imageButtonTrack");
        assertEquals(View.VISIBLE, track.getVisibility());
        touch(track, MotionEvent.ACTION_DOWN, 0, 235);
        // Seven moves 25 px apart, each after at least 30 ms. The x step is 25/320 × 4096 = 320
        // and y 235 of 470 maps to 2048, so five points fill the first Trace and the other two go
        // with the lift.
        for (int i = 1; i <= 7; i++) {
            Thread.sleep(30);
            touch(track, MotionEvent.ACTION_MOVE, 25 * i, 235);
        }
        touch(track, MotionEvent.ACTION_UP, 175, 235);
        phone.click("imageButtonTrack");
        assertEquals(View.GONE, track.getVisibility());
        // The "@time" stamps are stripped before comparing and checked on their own below.
        List<String> lines = until("SwitchPictureCastMode mode=Single");
        String end = "TraceEnd -> pointer mode LaserPointer";
        assertEquals(asList("SwitchPictureCastMode mode=LaserPointer",
                "Trace points=5 [(320,2048 4096x4096) (640,2048 4096x4096) (960,2048 4096x4096) (1280,2048 4096x4096) (1600,2048 4096x4096)]",
                "Trace points=2 [(1920,2048 4096x4096) (2240,2048 4096x4096)]", end, end, "SwitchPictureCastMode mode=Single"),
                lines.stream().map(l -> l.replaceAll("@\\d+", "")).collect(Collectors.toList()));
        // times in ms since the finger went down, 30 ms or more apart; the first moved point is stamped 0
        Matcher times = Pattern.compile("@(\\d+)").matcher(lines.get(1) + lines.get(2));
        for (int i = 0; times.find(); i++) {
            long time = Long.parseLong(times.group(1));
            // For example, the second stamp (i = 1) must be at least 60 ms.
            assertTrue(times.group(), i == 0 ? time == 0 : time >= 30 * (i + 1));
        }

        // With one picture, back on its page asks to close at once, and the negative button keeps
        // the gallery and dismisses the dialog.
        phone.back();
        phone.dialog(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(phone.top() instanceof GalleryActivity);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aGalleryMadeAnewShowsItsPages() throws Exception {
        pick(2);
        phone.click("imageViewPic2");
        // Recreating while a single page is shown must rebuild the pager so that page 1 has its
        // bitmap again.
        phone.recreate(null, null);
        assertTrue(phone.top() instanceof GalleryActivity);
        assertNotNull(page(1).getDrawable());
    }

    @Test
    public void screenClosesWhenThePcQuitsOrNothingIsPicked() throws Exception {
        pick(2);
        // The PC ends the cast itself, which closes the gallery back to ConnectActivity and logs
        // the quit as done.
        pc.command("picturequit");
        phone.waitFor(() -> phone.top() instanceof ConnectActivity);
        assertTrue(until("PictureCastQuit").get(0).endsWith("-> done"));

        phone.tap("Pictures");
        // A cancelled picker and an OK answer with no clip data both leave ConnectActivity on top,
        // and 200 ms later the PC has printed nothing new.
        phone.answer(Activity.RESULT_CANCELED, null);
        assertTrue(phone.top() instanceof ConnectActivity);
        phone.tap("Pictures");
        phone.answer(Activity.RESULT_OK, new Intent());
        assertTrue(phone.top() instanceof ConnectActivity);
        phone.pause(200);
        assertEquals(asList(), lines());
    }
}
