/*
 * Lets images chosen with the Album picker be previewed, viewed one at a time, rotated, zoomed,
 * drawn on and pointed at, while mirroring each action to a bound PaService. onCreate binds the
 * service, registers a local broadcast receiver and starts the picker. onActivityResult decodes
 * the chosen files into up to four grid thumbnails and adds per-image ImageOperation records to
 * the GalleryModel singleton, then shows either the grid or a single image in the ViewPager. Image
 * views arrive asynchronously from ImageFragment through ImageViewRegistry, and the handlers look
 * up the current page's view there by currentPosition. viewMode decides which touch listener is
 * active: drawing, focus and trace send coordinates scaled to a 4096 by 4096 grid, while zoom, pan
 * and rotation send a transform.
 */
package com.zalvora.pa.activity;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.PointF;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.GridLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zalvora.pa.R;
import com.zalvora.pa.rpc.Point2;
import com.zalvora.pa.rpc.PointerMode;
import com.zalvora.pa.service.PaService;
import com.zalvora.pa.view.GalleryImageView;
import com.zalvora.pa.view.GalleryViewPager;
import com.zalvora.pa.view.ImageFragment;
import com.zalvora.pa.view.ImageOperation;
import com.zalvora.pa.view.MatrixUtils;
import com.yanzhenjie.album.Album;

import java.util.ArrayList;

/**
 * Per-screen state lives in fields shared by the toggle methods and the inner touch listeners.
 * paService stays null until onServiceConnected runs, and callers that check it for null skip the
 * remote side until then.
 */
public class GalleryActivity extends AppCompatActivity {
    /**
     * Decides which tool owns touches on the current image. Normal means zoom and pan, and Trace
     * is the laser pointer started by toggleTrackMode.
     */
    private enum ViewMode {
        Normal, Drawing, Focus, Trace
    }
    /**
     * Preview shows the grid of up to four thumbnails. Detail shows one image in the pager
     * together with the editing buttons.
     */
    private enum DisplayMode {
        Preview, Detail
    }

    private GridLayout previewGrid;
    private LinearLayout controlButtons;
    private ImageButton undoButton;
    private ImageButton rotateButton;
    private LinearLayout undoLayout;
    private ImageButton penRedButton;
    private ImageButton penYellowButton;
    private ImageButton penBlueButton;
    private ImageButton focusButton;
    private ImageButton trackButton;

    private GalleryViewPager viewPager;
    private GalleryPagerAdapter pagerAdapter;
    /**
     * The four thumbnail slots of the grid. updateGallery fills them in this order, and
     * onPreviewImageClicked maps a slot back to a page index.
     */
    private ArrayList<ImageView> previewImageViews;

    private ViewMode viewMode;
    private DisplayMode displayMode;

    /**
     * The pen button tapped last, or null. toggleDrawingMode compares the tapped button with it to
     * tell a second tap on the same pen from a change of pen.
     */
    private ImageButton selectedPenButton = null;
    private DrawingTouchListener drawingTouchListener;
    private ZoomPanTouchListener zoomTouchListener;

    private PaService paService;
    private ServiceStateReceiver serviceStateReceiver;
    private PaServiceConnection paServiceConnection;

    /**
     * Receives each page's GalleryImageView once its fragment is ready. A page that is not ready
     * yet yields null from getView.
     */
    private ImageViewRegistry imageViewRegistry;
    private View focusView;
    private View trackView;

    private int screenWidth;
    private int screenHeight;
    /**
     * Colour value given to each new stroke on ACTION_DOWN in the drawing listener. It is set by
     * toggleDrawingMode.
     */
    private int penColor;
    /**
     * Index of the page shown in detail mode. It is -1 before any page is chosen, and
     * imageViewRegistry.getView returns null for that value.
     */
    private int currentPosition = -1;

    /**
     * Starts in Preview display mode with viewMode set to Drawing, so the first enableNormalMode
     * also deactivates the pen buttons and resets swiping. The service binding and the receiver
     * registered here are released in onDestroy. The screen size read here is the target of every
     * fit and fill scale, and of the 4096-grid mapping used by focus and trace.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);
        displayMode = DisplayMode.Preview;
        viewMode = ViewMode.Drawing;

        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // The bind completes asynchronously, and paService is set only in
        // PaServiceConnection.onServiceConnected.
        paServiceConnection = new PaServiceConnection();
        Intent intent = new Intent(this, PaService.class);
        bindService(intent, paServiceConnection, Context.BIND_AUTO_CREATE);

        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(this);
        IntentFilter intentFilter = new IntentFilter();
        // Broadcasts on this action carry a pa-service-state extra, which ServiceStateReceiver
        // reads.
        intentFilter.addAction("com.zalvora.pa.RECEIVER");
        serviceStateReceiver = new ServiceStateReceiver();
        broadcastManager.registerReceiver(serviceStateReceiver, intentFilter);

        Display display = getWindowManager().getDefaultDisplay();
        Point screenSize = new Point();
        display.getSize(screenSize);
        screenWidth = screenSize.x;
        screenHeight = screenSize.y;

        viewPager = findViewById(R.id.viewPager);
        pagerAdapter = new GalleryPagerAdapter(getFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new PageChangeListener());
        imageViewRegistry = new ImageViewRegistry();

        previewGrid = findViewById(R.id.gridLayoutPreview);
        controlButtons = findViewById(R.id.linearLayoutControlButtons);
        undoLayout = findViewById(R.id.linearLayoutUndo);
        undoButton = findViewById(R.id.imageButtonUndo);
        rotateButton = findViewById(R.id.imageButtonRotate);
        penRedButton = findViewById(R.id.imageButtonPenRed);
        penYellowButton = findViewById(R.id.imageButtonPenYellow);
        penBlueButton = findViewById(R.id.imageButtonPenBlue);
        focusButton = findViewById(R.id.imageButtonFocus);
        trackButton = findViewById(R.id.imageButtonTrack);
        drawingTouchListener = new GalleryActivity.DrawingTouchListener();
        zoomTouchListener = new ZoomPanTouchListener();

        focusView = findViewById(R.id.imageViewFocus);
        focusView.setOnTouchListener(new FocusTouchListener());
        trackView = findViewById(R.id.imageViewTrack);
        trackView.setOnTouchListener(new TrackTouchListener());

        previewImageViews = new ArrayList<>();
        previewImageViews.add(findViewById(R.id.imageViewPic1));
        previewImageViews.add(findViewById(R.id.imageViewPic2));
        previewImageViews.add(findViewById(R.id.imageViewPic3));
        previewImageViews.add(findViewById(R.id.imageViewPic4));

        // Request code 1001 is the one onActivityResult handles. The selection limit of four
        // matches the four preview image views, and updateGallery decodes no more than that.
        Album
                .album(this)
                .requestCode(1001)
                .camera(true)
                .title(getResources().getString(R.string.gallery_title))
                .columnCount(2)
                .selectCount(4)
                .start();
    }

    /**
     * For the picker's result, more than one image opens the grid and exactly one opens it in
     * detail. The activity stays open only when the result is OK, the list is non-empty and
     * paService is already bound, in which case the files are uploaded. Every other path reaches
     * finish().
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("GalleryActivity", "onActivityResult() " + requestCode);
        switch (requestCode) {
            case 1001:
                if (Activity.RESULT_OK == resultCode) {
                    ArrayList<String> imageList = Album.parseResult(data);
                    // updateGallery removes files that fail to decode, so the size checks below
                    // see the pruned list. The adapter is notified so its count follows the model.
                    updateGallery(imageList);
                    showUploadingAnimation();
                    pagerAdapter.notifyDataSetChanged();
                    if (imageList.size() > 1) {
                        setPreviewMode();
                    } else if (imageList.size() == 1) {
                        setDetailMode(0);
                    } else {
                        Log.w("GalleryActivity", "imageList is empty");
                        finish();
                        break;
                    }

                    // The break here skips the finish() below. When the service is not bound yet,
                    // control falls through and the activity closes.
                    if (paService != null) {
                        uploadImages(imageList);
                        break;
                    } else {
                        Log.w("GalleryActivity", "paService is null, do not upload images!");
                    }
                } else {
                    Log.w("GalleryActivity", "no image is selected, exit current activity");
                }
                finish();
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    /**
     * Unbinds the service and unregisters the receiver added in onCreate. The connection field is
     * nulled so a second pass would not unbind again.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (paServiceConnection != null) {
            unbindService(paServiceConnection);
            paServiceConnection = null;
        }
        LocalBroadcastManager.getInstance(this).unregisterReceiver(serviceStateReceiver);
        previewImageViews.clear();
        imageViewRegistry = null;
        pagerAdapter = null;
    }

    /**
     * The back key is routed to onBackKeyPressed and always reported as handled, so the
     * framework's default back behaviour never runs here.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackKeyPressed();
            handled = true;
        } else {
            handled = super.onKeyDown(keyCode, event);
        }

        return handled;
    }

    /**
     * The action bar's home button behaves like the back key.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = false;
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackKeyPressed();
                handled = true;
                break;
            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }
        return handled;
    }

    /**
     * Linked from the layout. The clicked thumbnail's position in previewImageViews is used as the
     * page index, so the second slot opens page 1.
     */
    public void onPreviewImageClicked(View view) {
        ImageView imageView = (ImageView) view;
        setDetailMode(previewImageViews.indexOf(imageView));
    }

    /**
     * Rotates the current image a quarter turn about the view centre and counts the turn in the
     * operation's orientation, which cycles 0, 1, 2, 3, 0. The angle sent to the service is PI
     * times orientation over 2, so orientation 3 sends about 4.71 radians. Any active tool is
     * ended first and the view falls back to Normal.
     */
    public void rotateImage(View view) {
        GalleryImageView imageView = imageViewRegistry.getView(currentPosition);
        if (imageView != null) {
            clearCurrentMode();
            viewMode = ViewMode.Normal;

            Matrix imageMatrix = new Matrix();
            imageMatrix.set(imageView.getImageMatrix());
            imageMatrix.postRotate(90, imageView.getWidth() / 2, imageView.getHeight() / 2);
            ImageOperation operation = GalleryModel.getInstance().getImageOperation(currentPosition);
            operation.setOrientation((operation.getOrientation() + 1) % 4);
            // If the rotation left the image smaller than the operation's base scale, it is scaled
            // back up about the centre. For example, a scale of 0.5 against a base of 1.0 gives a
            // factor of 2.
            float scale = MatrixUtils.getScale(imageMatrix);
            if (scale < operation.getScale()) {
                float actualScale = operation.getScale() / scale;
                imageMatrix.postScale(actualScale, actualScale, imageView.getWidth() / 2, imageView.getHeight() / 2);
            }

            // The local matrix and the remote transform are applied together, and both only once
            // paService is bound.
            if (paService != null) {
                imageView.setImageMatrix(imageMatrix);
                paService.sendTransform(Math.PI * operation.getOrientation() / 2.0,
                        operation.getZoom(), operation.bounds);
            }
        }
    }

    /**
     * Linked from the three pen buttons. clearCurrentMode runs before viewMode changes, so it
     * tears down the mode still recorded, including any pen highlight. The tap then either picks a
     * new pen with swiping turned off, or returns to Normal.
     */
    public void toggleDrawingMode(View view) {
        String penColorText = null;

        Log.d("GalleryActivity", "toggle drawing mode");
        clearCurrentMode();
        GalleryImageView imageView = imageViewRegistry.getView(currentPosition);
        if (imageView == null) {
            Log.w("GalleryActivity", "gallery image view is null, do nothing");
            return;
        }

        /*
         * Tapping the selected pen again while drawing returns to the normal mode and
         * clears the selected pen; any other case switches to drawing with the tapped pen.
         */
        if (viewMode != ViewMode.Drawing || !view.equals(selectedPenButton)) {
            viewPager.setSwipeEnabled(false);
            viewMode = ViewMode.Drawing;
            // Touches on the image now go to the drawing listener instead of the zoom and pan
            // listener that clearCurrentMode installed.
            imageView.setOnTouchListener(drawingTouchListener);
            switch (view.getId()) {
                case R.id.imageButtonPenRed:
                    penRedButton.setActivated(true);
                    selectedPenButton = penRedButton;
                    // Each colour is kept in two forms: a hex string for the service and a
                    // resource colour for the local stroke.
                    penColorText = "#f64d4d";
                    penColor = getResources().getColor(R.color.colorRedPen);
                    break;
                case R.id.imageButtonPenYellow:
                    penYellowButton.setActivated(true);
                    selectedPenButton = penYellowButton;
                    penColorText = "#fac600";
                    penColor = getResources().getColor(R.color.colorYellowPen);
                    break;
                case R.id.imageButtonPenBlue:
                    penBlueButton.setActivated(true);
                    selectedPenButton = penBlueButton;
                    penColorText = "#2ca7f8";
                    penColor = getResources().getColor(R.color.colorBluePen);
                    break;
                default:
                    Log.w("GalleryActivity", "Unknown color pen!" + view.getId());
                    break;
            }

            // penColorText stays null for an unknown button id, and in that case nothing is sent.
            if (paService != null && penColorText != null) {
                paService.setPenColor(penColorText);
            }
        } else {
            // clearCurrentMode has already removed the pen highlight. This branch only records
            // Normal and forgets the pen, so the next tap on that pen starts drawing again.
            viewMode = ViewMode.Normal;
            ImageOperation operation = GalleryModel.getInstance().getImageOperation(currentPosition);
            // Swiping is allowed again only when the operation reports that it is at page scale.
            viewPager.setSwipeEnabled(operation.isAtPageScale());
            selectedPenButton = null;
        }
    }

    /**
     * The first tap shows the focus overlay and switches the service to spotlight casting. On a
     * second tap viewMode still reads Focus, because clearCurrentMode leaves it unchanged, so the
     * overlay is hidden and restoreModeAfterFocus picks the cast mode. Entering focus from drawing
     * or trace ends that tool first.
     */
    public void toggleFocusMode(View view) {
        Log.d("GalleryActivity", "toggleFocusMode()");
        clearCurrentMode();

        if (viewMode != ViewMode.Focus) {
            focusButton.setActivated(true);
            viewMode = ViewMode.Focus;
            focusView.setVisibility(View.VISIBLE);
            if (paService != null) {
                paService.switchCastMode(PointerMode.Spotlight);
            }
        } else {
            restoreModeAfterFocus();
            viewMode = ViewMode.Normal;
        }
    }

    /**
     * Follows the same pattern as toggleFocusMode, for the laser pointer overlay. clearCurrentMode
     * ends the old tool, then Trace is entered, or left if it was already active.
     */
    public void toggleTrackMode(View view) {
        clearCurrentMode();

        if (viewMode != ViewMode.Trace) {
            trackButton.setActivated(true);
            viewMode = ViewMode.Trace;
            trackView.setVisibility(View.VISIBLE);
            if (paService != null) {
                paService.switchCastMode(PointerMode.LaserPointer);
            }
        } else {
            restoreModeAfterFocus();
            viewMode = ViewMode.Normal;
        }
    }

    /**
     * Undoes the last stroke locally and on the service, then refreshes the undo icon from the
     * current operation's strokes. When the page has no view yet, only the icon is refreshed.
     */
    public void undoDrawing(View view) {
        GalleryImageView imageView = imageViewRegistry.getView(currentPosition);
        if (imageView != null) {
            imageView.undoDrawing();
            if (paService != null) {
                paService.undo();
            }
        }
        updateUndoButton();
    }

    /**
     * Decodes each chosen file, up to the number of preview slots, shows its thumbnail and adds an
     * ImageOperation with its working size and scales to the model. Files past the fourth are
     * neither decoded nor removed, so they still reach uploadImages.
     */
    private void updateGallery(ArrayList<String> imageList) {
        Log.d("GalleryActivity", "updateGallery()");
        GalleryModel galleryModel = GalleryModel.getInstance();
        System.gc();
        System.gc();
        Bitmap bitmap = null;
        Bitmap thumbnail = null;
        for (int i = 0; i < imageList.size() && i < previewImageViews.size(); i++) {
            String imagePath = imageList.get(i);
            Log.d("GalleryActivity", "image path:" + imagePath);
            ImageView imageView = previewImageViews.get(i);
            // The full-size decode from the previous iteration is recycled before the next one is
            // decoded, unless it is shown as its own thumbnail. This keeps at most one such bitmap
            // alive at a time.
            if (bitmap != null && bitmap != thumbnail) {
                bitmap.recycle();
            }
            // Decode a downsampled bitmap to limit memory usage.
            BitmapFactory.Options option = new BitmapFactory.Options();
            option.inSampleSize = 3;
            // The width, height and scales computed below all come from this sampled bitmap, not
            // from the file's own dimensions.
            bitmap = BitmapFactory.decodeFile(imagePath, option);
            // A file that does not decode is left out, of the upload too.
            if (bitmap == null) {
                // Removing at i and stepping i back keeps the next file at the same index and in
                // the same preview slot. For example, if the second of three files fails, the
                // third fills slot 1.
                imageList.remove(i--);
                continue;
            }

            int width = 400;
            int height = 400;
            // The thumbnail is always 400 x 400, whatever the image's aspect ratio. A decode of
            // that size comes back as it is.
            thumbnail = Bitmap.createScaledBitmap(bitmap, width, height, true);
            imageView.setImageBitmap(thumbnail);

            ImageOperation operation = new ImageOperation(imagePath);
            width = bitmap.getWidth();
            height = bitmap.getHeight();
            // Sizes above 1024 on either side are halved once and flagged as downscaled. For
            // example, a 1344 by 1008 decode becomes 672 by 504.
            if (width > 1024 || height > 1024) {
                width = width / 2;
                height = height / 2;
                operation.setDownscaled(true);
            } else {
                operation.setDownscaled(false);
            }
            operation.setWidth(width);
            operation.setHeight(height);
            // fitScale fits the image upright on the screen. On a 1920 by 1080 screen, the 672 by
            // 504 example gives min(2.857, 2.143) = 2.143.
            float fitScale = Math.min(screenWidth * 1.0f / width, screenHeight * 1.0f / height);
            operation.setFitScale(fitScale);
            // fillScale swaps width and height, which is the fit for the image turned a quarter.
            // In the same example it is min(1920/504, 1080/672) = 1.607.
            operation.setFillScale(Math.min(screenWidth * 1.0f / height, screenHeight * 1.0f / width));
            galleryModel.addImageOperation(operation);
        }
    }

    /**
     * Hands the list, already pruned of files that failed to decode, to the service, then asks the
     * service to prepare its gallery.
     */
    private void uploadImages(ArrayList<String> imageList) {
        if (paService != null) {
            paService.uploadFiles(imageList);
            paService.prepareGallery();
        }
    }

    /**
     * Shows the image at index full screen with the editing buttons, tells the service which of
     * the model's images is selected, and resets the tool to Normal. currentPosition is updated
     * before enableNormalMode so the zoom listener lands on the new page's view. setCurrentItem
     * comes last. This runs from the grid, from onActivityResult and on each page change.
     */
    private void setDetailMode(int index) {
        Log.d("GalleryActivity", "setDetailMode()");
        displayMode = DisplayMode.Detail;

        int size = GalleryModel.getInstance().size();
        if (paService != null) {
            paService.selectGalleryImage(index, size);
        }

        currentPosition = index;
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        } else {
            Log.w("GalleryActivity", "action bar is null");
        }
        previewGrid.setVisibility(View.GONE);
        viewPager.setVisibility(View.VISIBLE);
        undoLayout.setVisibility(View.VISIBLE);
        rotateButton.setVisibility(View.VISIBLE);
        penRedButton.setVisibility(View.VISIBLE);
        penYellowButton.setVisibility(View.VISIBLE);
        penBlueButton.setVisibility(View.VISIBLE);
        enableNormalMode();

        viewPager.setCurrentItem(index);
    }

    /**
     * Builds a scale of the operation's base scale and lets MatrixUtils.fitMatrixInView place it
     * for the screen and the operation's width and height, then applies it. When the page's view
     * is not registered yet, only a warning is logged.
     */
    private void zoomImageToFitScreen(int position) {
        Log.d("GalleryActivity", "zoomImageToFitScreen");
        GalleryImageView imageView = imageViewRegistry.getView(position);
        if (imageView == null) {
            Log.w("GalleryActivity", "zoomImageToFitScreen gallery image view is null");
        } else {
            ImageOperation operation = GalleryModel.getInstance().getImageOperation(position);
            Matrix matrix = new Matrix();
            matrix.set(imageView.getImageMatrix());
            matrix.setScale(operation.getScale(), operation.getScale());
            MatrixUtils.fitMatrixInView(screenWidth, screenHeight, operation.getWidth(),
                    operation.getHeight(), matrix, true, true);
            imageView.setImageMatrix(matrix);
        }
    }

    /**
     * With more than one image, back from detail returns to the grid. From the grid, or with a
     * single image, it asks whether to quit.
     */
    private void onBackKeyPressed() {
        if (GalleryModel.getInstance().size() > 1
                && displayMode == DisplayMode.Detail) {
            setPreviewMode();
        } else {
            showQuitDialog();
        }
    }

    /**
     * Only the positive button leaves the screen. It tells the service that the gallery is closed,
     * when bound, before finishing.
     */
    private void showQuitDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.config_quit_image_viewer_hint);
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (paService != null) {
                    paService.exitGallery();
                }
                finish();
            }
        });
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Only writes a debug log.
     */
    private void showUploadingAnimation() {
        Log.d("GalleryActivity", "showUploadingAnimation");
    }

    /**
     * Shows the greyed undo icon when the current page has no operation or no strokes, and the
     * active icon otherwise. It runs after each new stroke, each undo and each page change.
     */
    private void updateUndoButton() {
        ImageOperation operation = GalleryModel.getInstance().getImageOperation(currentPosition);
        if (operation == null || operation.getStrokes().isEmpty()) {
            undoButton.setImageResource(R.mipmap.undo_insensitive);
        } else {
            undoButton.setImageResource(R.mipmap.undo);
        }
    }

    /**
     * Hides the pager and editing buttons, shows the grid and the action bar, ends the active
     * tool, and puts the service in multi-image cast mode.
     */
    private void setPreviewMode() {
        Log.d("GalleryActivity", "setPreviewMode()");
        displayMode = DisplayMode.Preview;
        previewGrid.setVisibility(View.VISIBLE);
        viewPager.setVisibility(View.GONE);
        undoLayout.setVisibility(View.GONE);
        rotateButton.setVisibility(View.GONE);
        penRedButton.setVisibility(View.GONE);
        penYellowButton.setVisibility(View.GONE);
        penBlueButton.setVisibility(View.GONE);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.show();
        }

        enableNormalMode();
        if (paService != null) {
            paService.switchCastMode(PointerMode.Multi);
        }
    }

    /**
     * Chooses the cast mode to return to after focus or trace: Multi when the model holds more
     * than one image, Single otherwise.
     */
    private void restoreModeAfterFocus() {
        if (GalleryModel.getInstance().size() > 1) {
            paService.switchCastMode(PointerMode.Multi);
        } else {
            paService.switchCastMode(PointerMode.Single);
        }
    }

    /**
     * Puts the zoom and pan listener back on the current view and undoes the side effects of the
     * mode recorded in viewMode, but leaves viewMode itself unchanged. Callers set it afterwards
     * where they change mode, and the toggles rely on reading the old value after this call.
     */
    private void clearCurrentMode() {
        GalleryImageView imageView = imageViewRegistry.getView(currentPosition);
        if (imageView != null) {
            imageView.setOnTouchListener(zoomTouchListener);
        }

        switch (viewMode) {
            case Drawing:
                penYellowButton.setActivated(false);
                penRedButton.setActivated(false);
                penBlueButton.setActivated(false);
                // Swiping, off while drawing, comes back as far as the page's scale allows.
                ImageOperation operation = GalleryModel.getInstance().getImageOperation(currentPosition);
                if (operation != null) {
                    viewPager.setSwipeEnabled(operation.isAtPageScale());
                }
                break;
            // Ending focus also notifies the service. The focus listener does the same on each
            // finger lift.
            case Focus:
                focusButton.setActivated(false);
                focusView.setVisibility(View.GONE);
                if (paService != null) {
                    paService.endFocus();
                }
                break;
            case Trace:
                trackButton.setActivated(false);
                trackView.setVisibility(View.GONE);
                if (paService != null) {
                    paService.endTrace();
                }
                break;
            case Normal:
            default:
                break;
        }
    }

    /**
     * Ends whatever tool is active and records Normal, with zoom and pan attached to the current
     * view.
     */
    private void enableNormalMode() {
        Log.d("GalleryActivity", "Enable normal mode");
        clearCurrentMode();

        viewMode = ViewMode.Normal;
        GalleryImageView imageView = imageViewRegistry.getView(currentPosition);
        if (imageView != null) {
            imageView.setOnTouchListener(zoomTouchListener);
        }
    }

    /**
     * Maps page indexes to the GalleryImageView that each ImageFragment reports when it is ready.
     * The list grows with null placeholders, so pages may report out of order.
     */
    private class ImageViewRegistry implements ImageFragment.OnImageReadyListener {
        private ArrayList<GalleryImageView> imageViews;

        ImageViewRegistry() {
            imageViews = new ArrayList<>();
        }

        /**
         * Any index outside the list, including -1 before a page is chosen, is caught; a stack
         * trace is printed and null is returned. Callers treat null as a page that is not ready.
         */
        GalleryImageView getView(int index) {
            GalleryImageView imageView = null;
            try {
                imageView = imageViews.get(index);
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }

            return imageView;
        }

        /**
         * When the view belongs to the page already shown, it gets the zoom listener and a fresh
         * undo icon, since setDetailMode may have run before the view existed. Unless a pinch has
         * locked its scale at the minimum, the image is refit to the screen on each report.
         */
        @Override
        public void onImageReady(int index, GalleryImageView imageView) {
            Log.d("GalleryActivity", "onPresent(): " + index);
            // Padding with nulls lets index 3 be stored while indexes 0 to 2 are still pending.
            while (index >= imageViews.size()) {
                imageViews.add(null);
            }
            imageViews.set(index, imageView);
            if (index == viewPager.getCurrentItem()) {
                Log.d("GalleryActivity", "on gallery image view update");
                enableNormalMode();
                updateUndoButton();
            }

            if (!GalleryModel.getInstance().getImageOperation(index).isScaleLocked()) {
                zoomImageToFitScreen(index);
            }
        }
    }

    /**
     * Gives one page per ImageOperation in the model. Each fragment is created with the registry
     * so it can report its view back.
     */
    private class GalleryPagerAdapter extends android.support.v13.app.FragmentPagerAdapter {
        public GalleryPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Log.d("GalleryActivity", "PagerAdapter, get item: " + position);
            return ImageFragment.newInstance(position, imageViewRegistry);
        }

        @Override
        public int getCount() {
            // The count follows the model, which is why onActivityResult notifies the adapter
            // after updateGallery.
            return GalleryModel.getInstance().size();
        }
    }

    private class PageChangeListener implements ViewPager.OnPageChangeListener {

        /**
         * Each page change re-enters detail mode for the new index. This informs the service and
         * resets the tool to Normal.
         */
        @Override
        public void onPageSelected(int index) {
            Log.d("GalleryActivity", "onPageSelected: " + index);
            setDetailMode(index);
            updateUndoButton();
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    /**
     * Records a stroke in image coordinates and streams it in batches. On ACTION_DOWN a new line
     * is started with penColor and the inverse view matrix is stored. Moves are mapped through it
     * and buffered, and the buffer goes to both the service and the view once 100 ms have passed
     * or 10 points are held. ACTION_UP flushes the rest and ends the line when the service is
     * bound.
     */
    private final class DrawingTouchListener implements View.OnTouchListener {
        private PointF startPoint;
        private long lastTime;
        private ArrayList<PointF> points;
        private Matrix inverseMatrix;
        private float[] point;

        public DrawingTouchListener() {
            startPoint = new PointF();
            points = new ArrayList<>();
            inverseMatrix = new Matrix();
            point = new float[2];
            points.ensureCapacity(10);
        }

        /**
         * Scales image coordinates to a 4096 by 4096 grid relative to the current operation's
         * width and height. For example, x 336 in a 672-wide image becomes 2048. The int cast
         * truncates fractions.
         */
        private Point2[] convertPoints(ArrayList<PointF> points) {
            Point2[] array = new Point2[points.size()];
            int i = 0;
            ImageOperation operation =
                    GalleryModel.getInstance().getImageOperation(currentPosition);
            for (PointF point : points) {
                array[i] = new Point2(
                        (int) (point.x * 4096.0F / operation.getWidth()),
                        (int) (point.y * 4096.0F / operation.getHeight()),
                        4096, 4096);
                i++;
            }
            return array;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            boolean handled = false;
            GalleryImageView imageView = imageViewRegistry.getView(currentPosition);
            if (imageView != null) {
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN:
                        // The control buttons stay hidden for the length of the stroke and are
                        // shown again on ACTION_UP.
                        controlButtons.setVisibility(View.INVISIBLE);
                        startPoint.set(event.getX(), event.getY());
                        lastTime = System.currentTimeMillis();
                        // The inverse is taken once per stroke. Every move of this stroke is
                        // mapped back through it from screen to image coordinates.
                        imageView.getImageMatrix().invert(inverseMatrix);
                        imageView.addNewLine(penColor);
                        updateUndoButton();
                        break;
                    case MotionEvent.ACTION_UP:
                        controlButtons.setVisibility(View.VISIBLE);
                        if (paService != null) {
                            if (!points.isEmpty()) {
                                paService.addPointList(convertPoints(points));
                                imageView.addPointFArray(points);
                                points.clear();
                                lastTime = System.currentTimeMillis();
                            }
                            paService.endLine();
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        point[0] = event.getX();
                        point[1] = event.getY();
                        inverseMatrix.mapPoints(point);
                        points.add(new PointF(point[0], point[1]));
                        long currentTime = System.currentTimeMillis();
                        // Batching rule, with lastTime at 0 ms: a point added at 40 ms that makes
                        // the tenth in the buffer sends it, and so does any point at 100 ms or
                        // later.
                        if (currentTime - lastTime < 100 &&
                                points.size() < 10) {
                            break;
                        } else {
                            paService.addPointList(convertPoints(points));
                            imageView.addPointFArray(points);
                            points.clear();
                            lastTime = currentTime;
                        }
                        break;
                }
                handled = true;
            }

            return handled;
        }
    }

    /**
     * Pans with one finger and pinch-zooms with two, working on a copy of the view matrix and
     * passing it through fitMatrix after each step. mode is 0 when idle, 1 while dragging and 2
     * while pinching. Each applied step sends the operation's transform to the bound service.
     */
    private final class ZoomPanTouchListener implements View.OnTouchListener {
        private int mode;
        private Matrix matrix;
        private Matrix savedMatrix;
        private PointF startPoint;
        private PointF midPoint;
        private float startDistance;
        /**
         * The last pinch ratio that stayed inside the scale limits. It is reapplied when the
         * current ratio falls below the minimum.
         */
        private float pivotScale = 1.0f;

        public ZoomPanTouchListener() {
            mode = 0;
            matrix = new Matrix();
            savedMatrix = new Matrix();
            startPoint = new PointF();
            midPoint = new PointF();
        }

        /**
         * Distance between the first two pointers. It is only meaningful while two pointers are
         * down.
         */
        private float spacing(MotionEvent event) {
            float x = event.getX(1) - event.getX(0);
            float y = event.getY(1) - event.getY(0);
            return (float) Math.sqrt(x * x + y * y);
        }

        /*
         * While zooming, restore the saved matrix if the scale leaves the allowed range.
         */
        private int clampScale(float minScale) {
            // Returns 1 when a pinch falls below minScale and 2 when it rises above 8. Both cases
            // restore savedMatrix, the matrix at pinch start. Outside a pinch nothing is checked.
            final float MAX_SCALE = 8.0f;
            final int NO_LIMITATION = 0;
            final int OVER_MIN_LIMITATION = 1;
            final int OVER_MAX_LIMITATION = 2;

            float actualScale = MatrixUtils.getScale(matrix);
            Log.d("GalleryActivity", "scale: " + actualScale + ", min scale: " + minScale);
            if (mode == 2) {
                if (actualScale < minScale) {
                    matrix.set(savedMatrix);
                    return OVER_MIN_LIMITATION;
                } else if (actualScale > MAX_SCALE) {
                    matrix.set(savedMatrix);
                    return OVER_MAX_LIMITATION;
                }
            }
            return NO_LIMITATION;
        }

        /**
         * Centre point between the two pointers, used as the fixed point of the pinch scale.
         */
        private PointF midpoint(MotionEvent event) {
            float x = (event.getX(1) + event.getX(0)) / 2;
            float y = (event.getY(1) + event.getY(0)) / 2;
            return new PointF(x, y);
        }

        /*
         * Fit the matrix of an image of the given size into the screen area.
         */
        protected void fitMatrix(int width, int height) {
            MatrixUtils.fitMatrixInView(screenWidth, screenHeight, width,
                    height, matrix, true, true);
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            boolean handled = false;
            GalleryImageView imageView =
                    imageViewRegistry.getView(currentPosition);
            if (imageView == null) {
                Log.w("GalleryActivity", "gallery image view is null, ignore listener");
            } else {
                ImageOperation operation =
                        GalleryModel.getInstance().getImageOperation(currentPosition);
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN:
                        // Drags start from the view's current matrix. Each move is applied to this
                        // saved copy, so offsets count from the touch-down point rather than
                        // accumulating.
                        matrix.set(imageView.getImageMatrix());
                        savedMatrix.set(matrix);
                        startPoint.set(event.getX(), event.getY());
                        mode = 1;
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_POINTER_UP:
                        // Lifting any finger ends both pan and pinch. A remaining finger does not
                        // pan again until the next ACTION_DOWN.
                        mode = 0;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (mode == 1) {
                            matrix.set(savedMatrix);
                            float deltaX = event.getX() - startPoint.x;
                            float deltaY = event.getY() - startPoint.y;
                            matrix.postTranslate(deltaX, deltaY);
                            fitMatrix(operation.getWidth(), operation.getHeight());
                            imageView.setImageMatrix(matrix);

                            float[] data = new float[9];
                            matrix.getValues(data);
                            deltaX = data[Matrix.MTRANS_X];
                            deltaY = data[Matrix.MTRANS_Y];

                            if (paService != null) {
                                // The remote bounds origin is the view translation divided by
                                // zoom. For example, a translation of -400 at zoom 2 becomes -200.
                                operation.bounds.x = (int) (deltaX / operation.getZoom());
                                operation.bounds.y = (int) (deltaY / operation.getZoom());
                                paService.sendTransform(Math.PI * operation.getOrientation() / 2.0,
                                        operation.getZoom(), operation.bounds);
                            }
                        } else if (mode == 2) {
                            float newDistance = spacing(event);
                            // Finger spacing of 10 px or less is ignored, as it is at
                            // POINTER_DOWN.
                            if (newDistance > 10f) {
                                matrix.set(savedMatrix);
                                // The ratio is measured against the finger distance at pinch
                                // start. For example, 200 px growing to 300 px gives 1.5, applied
                                // to the saved matrix about the midpoint.
                                float actualScale = newDistance / startDistance;
                                matrix.postScale(actualScale, actualScale,
                                        midPoint.x, midPoint.y);
                                int result = clampScale(operation.getScale());
                                // A pinch that hits the minimum locks the scale, which stops
                                // onImageReady from refitting the image. Any later step inside the
                                // limits unlocks it.
                                operation.setScaleLocked(result == 1);

                                viewPager.setSwipeEnabled(operation.isAtPageScale());
                                // Below the minimum, the restored start matrix is scaled by the
                                // last accepted ratio, so the image holds where it was. Above the
                                // maximum it stays at the start matrix. Inside the limits the
                                // ratio is remembered.
                                if (result == 1) {
                                    matrix.postScale(pivotScale, pivotScale, midPoint.x, midPoint.y);
                                } else if (result == 0) {
                                    pivotScale = actualScale;
                                }
                                fitMatrix(operation.getWidth(), operation.getHeight());
                                imageView.setImageMatrix(matrix);

                                float scale = MatrixUtils.getScale(matrix);
                                // Zoom is relative to the operation's base scale. For example, a
                                // matrix scale of 3.0 on a base of 1.5 sends zoom 2.
                                operation.setZoom(scale / operation.getScale());
                                if (paService != null) {
                                    paService.sendTransform(Math.PI * operation.getOrientation() / 2.0,
                                            operation.getZoom(), operation.bounds);
                                }
                            }
                        }
                        break;
                    case MotionEvent.ACTION_POINTER_DOWN:
                        // A second finger starts a pinch from the view's current matrix, replacing
                        // any drag in progress.
                        startDistance = spacing(event);
                        if (startDistance > 10f) {
                            matrix.set(imageView.getImageMatrix());
                            savedMatrix.set(matrix);
                            midPoint = midpoint(event);
                            // A new pinch starts with no in-range ratio of its own yet.
                            pivotScale = 1.0f;
                            mode = 2;
                        }
                        break;
                    case MotionEvent.ACTION_CANCEL:
                    default:
                        break;
                }
                handled = true;
            }

            return handled;
        }
    }

    /**
     * Closes the activity when the service broadcasts the picture-quit state. Other states are
     * only logged.
     */
    private class ServiceStateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.hasExtra("pa-service-state")) {
                int state = intent.getIntExtra("pa-service-state", R.id.screen_cast_connect_unknown);
                Log.d("GalleryActivity", "BroadcastReceiver state:" + state);
                switch (state) {
                    case R.id.controller_picture_quit:
                        finish();
                        break;
                    default:
                        break;
                }

            }
        }
    }

    /**
     * paService is available from onServiceConnected onward. A disconnect is only logged.
     */
    private class PaServiceConnection implements ServiceConnection {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            Log.d("GalleryActivity", "onServiceConnected");
            PaService.LocalBinder binder = (PaService.LocalBinder) iBinder;
            paService = binder.getService();
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            Log.d("GalleryActivity", "onServiceDisconnected");
        }
    }

    /**
     * Drives the spotlight on the service from the focus overlay. One finger moves it by the
     * offset from touch-down, two fingers zoom it by the pinch ratio, and lifting any finger ends
     * the focus. Offsets are scaled by screen size to the 4096 grid.
     */
    private final class FocusTouchListener implements View.OnTouchListener {
        private int mode;
        private PointF startPoint;
        private float startDistance;

        public FocusTouchListener() {
            mode = 0;
            startPoint = new PointF();
        }

        private float spacing(MotionEvent event) {
            float x = event.getX(1) - event.getX(0);
            float y = event.getY(1) - event.getY(0);
            return (float) Math.sqrt(x * x + y * y);
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            boolean handled = false;
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    controlButtons.setVisibility(View.INVISIBLE);
                    mode = 1;
                    startPoint.set(event.getX(), event.getY());
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_POINTER_UP:
                    controlButtons.setVisibility(View.VISIBLE);
                    mode = 0;
                    if (paService != null) {
                        paService.endFocus();
                    }
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                    controlButtons.setVisibility(View.INVISIBLE);
                    mode = 2;
                    startDistance = spacing(event);
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (mode == 1) {
                        // This is an offset from where the finger went down, not an absolute
                        // position. For example, dragging 540 px right on a 1080 px wide screen
                        // sends x 2048.
                        int x = (int) ((event.getX() - startPoint.x) * 4096.0F / screenWidth);
                        int y = (int) ((event.getY() - startPoint.y) * 4096.0F / screenHeight);
                        if (paService != null) {
                            paService.moveFocus(new Point2(x, y, 4096, 4096));
                        }
                    } else if (mode == 2) {
                        float newDistance = spacing(event);
                        // The ratio is measured against the distance when the second finger went
                        // down. Spacing of 10 px or less, or a zero start distance, sends nothing.
                        if (newDistance > 10f && startDistance > 0) {
                            double scale = newDistance / startDistance;
                            if (paService != null) {
                                paService.setZoomFocus(scale);
                            }
                        }
                    }
                    break;
            }
            handled = true;
            return handled;
        }
    }

    /**
     * Streams a laser trace: absolute touch positions scaled to the 4096 grid, each with the
     * milliseconds since ACTION_DOWN, the first forced to 0. Points go out in batches of five, and
     * any remainder goes on ACTION_UP, followed by endTrace.
     */
    private final class TrackTouchListener implements View.OnTouchListener {
        private PointF startPoint;
        private ArrayList<Point2> points;
        private ArrayList<Long> timestamps;
        private long startTime;
        private boolean isFirstPoint;

        public TrackTouchListener() {
            startPoint = new PointF();
            points = new ArrayList<>();
            timestamps = new ArrayList<>();
            startTime = 0;
            isFirstPoint = false;
            points.ensureCapacity(5);
            timestamps.ensureCapacity(5);
        }

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            boolean handled = false;
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    controlButtons.setVisibility(View.INVISIBLE);
                    startPoint.set(event.getX(), event.getY());
                    // startTime anchors the timestamps for the whole gesture, across all of its
                    // batches.
                    startTime = System.currentTimeMillis();
                    isFirstPoint = true;
                    points.clear();
                    timestamps.clear();
                    break;
                case MotionEvent.ACTION_UP:
                    controlButtons.setVisibility(View.VISIBLE);
                    if (paService != null) {
                        if (!points.isEmpty()) {
                            paService.sendTrace(points, timestamps);
                            points.clear();
                            timestamps.clear();
                        }
                        paService.endTrace();
                    }
                    break;
                // Extra fingers are ignored, and moves use the first pointer's coordinates.
                case MotionEvent.ACTION_POINTER_DOWN:
                    break;
                case MotionEvent.ACTION_MOVE:
                    // This is an absolute position. For example, a touch at 960 on a 1920 px wide
                    // screen gives x 2048.
                    int x = (int) (event.getX() * 4096.0F / screenWidth);
                    int y = (int) (event.getY() * 4096.0F / screenHeight);
                    points.add(new Point2(x, y, 4096, 4096));
                    if (isFirstPoint) {
                        timestamps.add(0L);
                        isFirstPoint = false;
                    } else {
                        timestamps.add(System.currentTimeMillis() - startTime);
                    }

                    // Five buffered points form one batch. The lists are then cleared, while the
                    // timestamps keep counting from the same start.
                    if (timestamps.size() >= 5) {
                        paService.sendTrace(points, timestamps);
                        points.clear();
                        timestamps.clear();
                    }
                    break;
            }
            handled = true;
            return handled;
        }
    }
}
