/*
 * Shows presentation page controls over the PaService connection. On binding it asks PaService
 * whether a presentation is available. The answer comes back as a pa-service-state broadcast that
 * sets hasPpt and picks the control layout or a failure layout with a retry button. hasPpt also
 * decides whether Back and the home button ask before quitting. Page buttons and the quit dialog
 * call PaService directly and do nothing while it is unbound.
 */
package com.zalvora.pa.activity;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.app.NavUtils;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zalvora.pa.R;
import com.zalvora.pa.service.PaService;

/*
    Control PPT
*/
public class PPTActivity extends AppCompatActivity {
    private PptStateReceiver stateReceiver;
    private PptServiceConnection paServiceConnection;
    private PaService paService;

    /**
     * This stays false until a has_ppt broadcast arrives, so Back and home need no confirmation
     * before then.
     */
    private boolean hasPpt;
    private RelativeLayout layout;

    private class PptServiceConnection implements ServiceConnection {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // get service from its binder
            paService = ((PaService.LocalBinder)service).getService();
            // The check is sent on every bind; the reply arrives only as a broadcast to
            // PptStateReceiver.
            paService.checkHasPpt();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    }

    private class PptStateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.hasExtra("pa-service-state")) {
                int state = intent.getIntExtra("pa-service-state", R.id.pa_connection_unknown);

                switch (state) {
                    case R.id.controller_ppt_quit:
                    {
                        // When the controller quits, the activity returns to its parent without
                        // calling exitPpt.
                        NavUtils.navigateUpFromSameTask(PPTActivity.this);
                        break;
                    }

                    case R.id.has_ppt:
                    {
                        hasPpt = true;
                        updateContent();
                        break;
                    }

                    case R.id.has_no_ppt:
                    {
                        hasPpt = false;
                        updateContent();
                        break;
                    }

                    // Success only logs; the layout shown stays as it was.
                    case R.id.prepare_ppt_success: {
                        Log.d("PPTActivity", "ppt ready");
                        break;
                    }

                    // A failed preparation shows the same failure layout as having no
                    // presentation.
                    case R.id.prepare_ppt_failed:
                    {
                        hasPpt = false;
                        updateContent();
                        break;
                    }
                }
            }
        }
    }

    private void updateContent() {
        Log.d("PPTActivity", "updateContent():" + hasPpt);
        if (hasPpt) {
            setContentView(R.layout.activity_ppt);
            // The layout listener must be attached after each setContentView, because the button
            // sizes are computed on the newly inflated layout.
            setupLayoutListener();
        } else {
            setContentView(R.layout.activity_ppt_failed);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        hasPpt = false;

        paServiceConnection = new PptServiceConnection();
        Intent paIntent = new Intent(this, PaService.class);
        bindService(paIntent, paServiceConnection, Context.BIND_AUTO_CREATE);

        // register broadcast from PaService
        LocalBroadcastManager localManager = LocalBroadcastManager.getInstance(this);
        IntentFilter localFilter = new IntentFilter();
        localFilter.addAction("com.zalvora.pa.RECEIVER");
        stateReceiver = new PptStateReceiver();
        localManager.registerReceiver(stateReceiver, localFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (paServiceConnection != null) {
            unbindService(paServiceConnection);
            paServiceConnection = null;
        }

        // unregister broadcast
        LocalBroadcastManager localManager = LocalBroadcastManager.getInstance(this);
        localManager.unregisterReceiver(stateReceiver);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With no presentation shown, Back and home behave normally and leave without a dialog.
        if (!hasPpt) {
            return super.onKeyDown(keyCode, event);
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showQuitDialog();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (!hasPpt) {
            return super.onOptionsItemSelected(item);
        }
        switch (item.getItemId())
        {
            case android.R.id.home:
                showQuitDialog();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The retry button on the failure layout sends the check again; the broadcast reply redraws
     * the content.
     */
    public void retryPPT(View view) {
        if (paService != null) {
            paService.checkHasPpt();
        }
    }

    private void setupLayoutListener() {
        layout = findViewById(R.id.relativeLayout);
        ViewTreeObserver vto = layout.getViewTreeObserver();
        if (vto.isAlive()) {
            vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    LinearLayout previousButton = findViewById(R.id.buttonPreviousPage);
                    LinearLayout nextButton = findViewById(R.id.buttonNextPage);
                    // The listener removes itself on its first call, so the buttons are sized once
                    // per inflated layout, after its size is known.
                    layout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    int layoutWidth = layout.getWidth();
                    int layoutHeight = layout.getHeight();
                    double cacl = Math.sqrt(layoutWidth * layoutHeight * 2);
                    // For a 1000 by 1000 layout, sqrt(2,000,000) is about 1414.2, so result is
                    // (2000 - 1414.2) / 5, about 117.16.
                    double result = (layoutWidth + layoutHeight - cacl) / 5.0;
                    int diameter;

                    // The cast binds before the multiplications, so result is truncated first. 117
                    // * 4 - 30 gives 438 pixels for the top-right button, and the next button
                    // below gets 117 * 6 - 30 = 672.
                    diameter = (int)result * 2 * 2 - 30;
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(diameter, diameter);
                    params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 1);
                    params.addRule(RelativeLayout.ALIGN_PARENT_TOP, 1);
                    // The 15-pixel margins keep each button off its corner, matching the 30
                    // subtracted from each diameter.
                    params.setMargins(0, 15, 15, 0);
                    previousButton.setLayoutParams(params);

                    diameter = (int)result * 3 * 2 - 30;
                    RelativeLayout.LayoutParams paramsb = new RelativeLayout.LayoutParams(diameter, diameter);
                    paramsb.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 1);
                    paramsb.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 1);
                    paramsb.setMargins(15, 0, 0, 15);
                    nextButton.setLayoutParams(paramsb);
                }
            });
        }
    }

    public void goPreviewPage(View view) {
        if (paService != null) {
            paService.previousPptPage();
        }
    }

    public void goNextPage(View view) {
        if (paService != null) {
            paService.nextPptPage();
        }
    }

    private void showQuitDialog() {
        AlertDialog.Builder dlgAlert = new AlertDialog.Builder(this);
        dlgAlert.setMessage(R.string.ppt_quit_hint);
        dlgAlert.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //dismiss the dialog
                dialog.dismiss();

                if (paService != null) {
                    paService.exitPpt();
                }

                // finish returns to the activity below in the back stack instead of navigating up,
                // so ConnectActivity keeps its current state.
                finish();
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
