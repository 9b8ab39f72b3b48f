/*
 * Turns messages sent to this handler into remote calls on a Client, reporting outcomes to the app
 * through local broadcasts. connect builds the transport, protocol and client, checks the server
 * with ping, registers a Controller and keeps the returned connectionId. Every later command sends
 * that id. Each command method first checks that client is set, so a command that arrives before
 * connect, or after releaseResources, is dropped with only a printed stack trace. Failures never
 * reach the sender. Results such as connected, connection failed or PowerPoint availability go out
 * with action com.zalvora.pa.RECEIVER and an R.id value in the extra pa-service-state.
 */
package com.zalvora.pa.service;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.zalvora.pa.R;
import com.zalvora.pa.rpc.CastMode;
import com.zalvora.pa.rpc.Controller;
import com.zalvora.pa.rpc.FileInfo;
import com.zalvora.pa.rpc.PaService.Client;
import com.zalvora.pa.rpc.PointerMode;
import com.zalvora.pa.rpc.Point2;
import com.zalvora.pa.rpc.ServerStatus;
import com.zalvora.pa.rpc.WppAction;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;

import org.apache.a.b.g;
import org.apache.a.e.f;
import org.apache.a.h;

/**
 * All fields are read and written only by private methods that handleMessage calls. A Handler runs
 * its messages one at a time on its Looper, so these methods never overlap through this entry
 * point.
 */
public class ServiceHandler extends Handler {
    private static final String TAG = ServiceHandler.class.getSimpleName();

    /**
     * transport, protocol and client form one stack built in connect: protocol wraps transport and
     * client wraps protocol. releaseResources clears them together.
     */
    private f transport;
    private g protocol;
    private Client client;

    /**
     * The Controller describing this device; it is passed to registerController when connecting
     * and to deregisterController when disconnecting.
     */
    private Controller session;

    private String serverIp;
    private String serverPassword;
    /**
     * Id returned by registerController and sent as the first argument of every remote call;
     * releaseResources does not clear it.
     */
    private String connectionId;
    /**
     * Context for LocalBroadcastManager, which every state broadcast uses.
     */
    private Service service;

    public ServiceHandler(Service service) {
        this.service = service;
    }

    /**
     * The catch does not return, so releaseResources runs whether deregistration succeeds, fails
     * or is skipped because client is null.
     */
    private void disconnect() {
        Log.d(TAG, "disconnect");
        try {
            if (client == null) {
                throw new h("client is null");
            }

            client.deregisterController(connectionId, session);
        } catch (h e) {
            e.printStackTrace();
        }
        releaseResources();
    }

    /**
     * Called from handleMessage, which unboxes msg.obj as a Double to get the factor.
     */
    private void setZoomFocus(double factor) {
        try {
            if (client == null) {
                throw new h("client is null");
            }

            client.spotlightPinch(connectionId, factor);
        } catch (h e) {
            e.printStackTrace();
        }
    }

    /**
     * After the picture is selected the pointer mode is forced to Single, whereas prepareGallery
     * starts the gallery in Multi.
     */
    private void selectGalleryImage(int index, int range) {
        try {
            if (client == null) {
                throw new h("client is null");
            }

            client.selectPicture(connectionId, index, range);
            client.switchPictureCastMode(connectionId,
                    PointerMode.Single);
        } catch (h e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads its settings from the message Bundle; a missing key yields a null string, which is
     * passed on unchanged.
     */
    private void connect(Bundle data) {
        serverIp = data.getString("server-ip");
        serverPassword = data.getString("server-password");
        String clientName = data.getString("client-name");
        String clientIp = data.getString("client-ip");

        Log.d(TAG, "clientName:" + clientName);
        Log.d(TAG, "clientIP: " + clientIp);

        // Each layer wraps the one built before it, so they must be created in this order before
        // the transport is opened.
        transport = new org.apache.a.e.e(serverIp, 9200, 5000);
        protocol = new org.apache.a.b.a(transport);
        client = new Client(protocol);

        try {
            // The transport is opened before any call, and ping must succeed before the controller
            // registers. If either fails, control jumps to the failure broadcast.
            transport.b();
            ServerStatus status = client.ping();
            Log.d(TAG, "status : " + status.name);
            String controllerToken = data.getString("controller-token");
            // Only the presence of the token is logged, never its value.
            Log.d(TAG, "controllerToken received: " + (controllerToken != null));
            session = new Controller(clientName, clientIp,
                    9210, controllerToken, "socket");

            // Stores the id that every later command needs; if registration fails, connectionId
            // keeps its previous value.
            connectionId = client.registerController(serverPassword, session);

            // broadcast the connection state
            Intent intent = new Intent();
            intent.setAction("com.zalvora.pa.RECEIVER");
            intent.putExtra("pa-service-state", R.id.pa_connected);
            LocalBroadcastManager.getInstance(service).sendBroadcast(intent);
        } catch (h e) {
            e.printStackTrace();
            Log.d("ServiceHandler", "connect failed!");

            Intent intent = new Intent();
            intent.setAction("com.zalvora.pa.RECEIVER");
            intent.putExtra("pa-service-state", R.id.pa_connection_failed);
            LocalBroadcastManager.getInstance(service).sendBroadcast(intent);
        }
    }

    private void setCastMode(PointerMode mode) {
        try {
            if (client == null) {
                throw new h("client is null");
            }

            client.switchPictureCastMode(connectionId, mode);
        } catch (h e) {
            e.printStackTrace();
        }
    }

    private void moveFocus(Point2 point) {
        try {
            if (client == null) {
                throw new h("client is null");
            }

            client.spotlightPan(connectionId, point);
        } catch (h e) {
            e.printStackTrace();
        }
    }

    private void setPenColor(String color) {
        Log.d(TAG, "imageViewerSetPenColor()");
        try {
            if (client == null) {
                throw new h("client is null");
            }

            client.setPen(connectionId, color);
        } catch (h e) {
            e.printStackTrace();
        }
    }

    /**
     * handleMessage calls this only with a non-null list, so the size in the log line cannot fail
     * on null.
     */
    private void addPointList(ArrayList<Point2> pointList) {
        Log.d(TAG, "imageViewerAddPointList:" + pointList.size());
        try {
            if (client == null) {
                throw new h("client is null");
            }
            client.addPointList(connectionId, pointList);
        } catch (h e) {
            e.printStackTrace();
        }
    }

    /**
     * Both lists are built by handleMessage from the trace-points and trace-timestamps arrays and
     * passed on as they are.
     */
    private void sendTrace(ArrayList<Point2> points, ArrayList<Long> timestamps) {
        try {
            if (client == null) {
                throw new h("client is null");
            }

            client.trace(connectionId, points, timestamps);
        } catch (h e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike disconnect, this sends no deregistration and only tears down local state.
     */
    private void onControllerDisconnected() {
        Log.d(TAG, "controllerDisconnected");
        releaseResources();
    }

    /**
     * Each path is read fully into memory and sent as its own FileInfo carrying its index i and
     * the total count. For three paths the indices are 0, 1 and 2, each with a total of 3. A
     * missing or unreadable file throws, which stops the loop: files before it have already been
     * sent and the rest are skipped.
     */
    private void uploadFiles(Bundle data) {
        try {
            if (client == null) {
                throw new h("client is null");
            }

            String type = "";

            ArrayList<String> filePaths = data
                    .getStringArrayList("update-file");
            int fileCount = filePaths.size();
            for (int i = 0; i < fileCount; i++) {
                String filePath = filePaths.get(i);

                File file = new File(filePath);
                if (!(file.exists() && file.canRead())) {
                    throw new h("file invalid");
                }

                String fileName = file.getName();
                DataInputStream dataInput = new DataInputStream(
                        new FileInputStream(file));
                Log.d(TAG, "uploadImage:" + filePath + ", file size:"
                        + file.length());
                byte[] fileContent;
                // The finally closes the stream even when readFully throws because the file is
                // shorter than its reported length.
                try {
                    fileContent = new byte[(int) file.length()];
                    dataInput.readFully(fileContent);
                } finally {
                    dataInput.close();
                }
                // Wraps the bytes without copying them, so fileContent backs the buffer that goes
                // into FileInfo.
                ByteBuffer fileData = ByteBuffer.wrap(fileContent);

                FileInfo fileInfo = new FileInfo(type, fileName, 0, 1, i,
                        fileCount, fileData);

                client.fileUpload(connectionId, fileInfo);
            }
        } catch (h e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Closes the transport before the references are dropped. With transport already null, a
     * second call only clears fields again. connectionId and service are kept.
     */
    private void releaseResources() {
        Log.d(TAG, "destructObjects()");

        if (transport != null) {
            transport.close();
        }

        client = null;
        session = null;
        protocol = null;
        transport = null;
        serverIp = null;
        serverPassword = null;
    }

    /**
     * Missing int keys read as 0 and missing double keys as 0.0 from the Bundle, so an incomplete
     * message sends a zero clip rectangle, rotation or factor rather than failing.
     */
    private void transform(Bundle data) {
        try {
            if (client == null) {
                throw new h("client is null");
            }

            int clipX = data.getInt("x");
            int clipY = data.getInt("y");
            int width = data.getInt("point-width");
            int height = data.getInt("point-height");
            Point2 clipRect = new Point2(clipX, clipY, width, height);

            double rotation = data.getDouble("transform-rotation");
            double factor = data.getDouble("transform-factor");
            client.transform(connectionId, rotation, factor, clipRect);
        } catch (h e) {
            e.printStackTrace();
        }
    }

    /**
     * The cast mode is switched to PictureCast first, then the pointer mode is set to Multi. If
     * the first call throws, the second is skipped.
     */
    private void prepareGallery() {
        try {
            if (client == null) {
                throw new h("client is null");
            }

            client.switchCastMode(connectionId,
                    CastMode.PictureCast);
            client.switchPictureCastMode(connectionId,
                    PointerMode.Multi);
        } catch (h e) {
            e.printStackTrace();
        }
    }

    private void exitGallery() {
        try {
            if (client == null) {
                throw new h("client is null");
            }

            client.closePictureCast(connectionId);
        } catch (h e) {
            e.printStackTrace();
        }
    }

    private void undo() {
        Log.d(TAG, "imageViewerUndo()");
        try {
            if (client == null) {
                throw new h("client is null");
            }

            client.undo(connectionId);
        } catch (h e) {
            e.printStackTrace();
        }
    }

    private void endLine() {
        try {
            if (client == null) {
                throw new h("client is null");
            }

            client.endLine(connectionId);
        } catch (h e) {
            e.printStackTrace();
        }
    }

    private void endFocus() {
        Log.d(TAG, "imageViewerEndFocus");
        try {
            if (client == null) {
                throw new h("client is null");
            }

            client.spotlightEnd(connectionId);
        } catch (h e) {
            e.printStackTrace();
        }
    }

    private void endTrace() {
        try {
            if (client == null) {
                throw new h("client is null");
            }

            client.traceEnd(connectionId);
        } catch (h e) {
            e.printStackTrace();
        }
    }

    /**
     * The finally block always broadcasts: has_ppt only if hasWPP returned true, otherwise
     * has_no_ppt, including when client is null or the call fails. On true, preparePpt runs
     * afterwards and sends a second broadcast.
     */
    private void checkHasPpt() {
        boolean hasPpt = false;
        try {
            if (client == null) {
                throw new h("client not initialized");
            }

            hasPpt = client.hasWPP(connectionId);
        } catch (h e) {
            e.printStackTrace();
        } finally {
            Intent intent = new Intent();
            intent.setAction("com.zalvora.pa.RECEIVER");
            intent.putExtra("pa-service-state", hasPpt ?
                    R.id.has_ppt : R.id.has_no_ppt);
            LocalBroadcastManager.getInstance(service).sendBroadcast(intent);
        }

        if (hasPpt) {
            preparePpt();
        }
    }

    /**
     * The client-null check throws inside the try, so an unconnected handler also reports
     * prepare_ppt_failed. Success is broadcast only after both showWPP and the WPPShow action
     * return.
     */
    private void preparePpt() {
        try {
            if (client == null) {
                throw new h("client not initialized");
            }

            client.showWPP(connectionId);
            client.controlWPP(connectionId, WppAction.WPPShow);

            Intent intent = new Intent();
            intent.setAction("com.zalvora.pa.RECEIVER");
            intent.putExtra("pa-service-state", R.id.prepare_ppt_success);
            LocalBroadcastManager.getInstance(service).sendBroadcast(intent);
        } catch (h e) {
            e.printStackTrace();
            Log.d("ServiceHandler", "showWPP failed!");

            Intent intent = new Intent();
            intent.setAction("com.zalvora.pa.RECEIVER");
            intent.putExtra("pa-service-state", R.id.prepare_ppt_failed);
            LocalBroadcastManager.getInstance(service).sendBroadcast(intent);
        }
    }

    /**
     * Leaving, next and previous page all go through controlWPP with a different WppAction value.
     */
    private void exitPpt() {
        try {
            if (client == null) {
                throw new h("client is null");
            }

            client.controlWPP(connectionId, WppAction.WPPExit);
        } catch (h e) {
            e.printStackTrace();
        }
    }

    private void nextPage() {
        Log.d(TAG, "pptNextPage()");
        try {
            if (client == null) {
                throw new h("client is null");
            }

            client.controlWPP(connectionId, WppAction.WPPNext);
        } catch (h e) {
            e.printStackTrace();
        }
    }

    private void previousPage() {
        Log.d(TAG, "pptPreviousPage");
        try {
            if (client == null) {
                throw new h("client is null");
            }

            client.controlWPP(connectionId, WppAction.WPPPrev);
        } catch (h e) {
            e.printStackTrace();
        }
    }

    /**
     * Switches to ScreenCast before showing it; a failed switch skips showScreenCast.
     */
    private void prepareScreenCast() {
        try {
            if (client == null) {
                throw new h("client is null");
            }

            client.switchCastMode(connectionId, CastMode.ScreenCast);
            client.showScreenCast(connectionId);
        } catch (h e) {
            e.printStackTrace();
        }
    }

    private void exitScreenCast() {
        try {
            if (client == null) {
                throw new h("client is null");
            }

            client.closeScreenCast(connectionId);
        } catch (h e) {
            e.printStackTrace();
        }
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case R.id.check_has_ppt:
                checkHasPpt();
                break;
            case R.id.pa_disconnect:
                disconnect();
                break;
            case R.id.image_viewer_zoom_focus:
                // msg.obj must be a Double here, a PointerMode below, a Point2 for move focus and
                // a String for pen color, or the cast throws.
                setZoomFocus((Double) msg.obj);
                break;
            case R.id.gallery_select_image:
                // arg1 is the picture index and arg2 the range, passed on in that order.
                selectGalleryImage(msg.arg1, msg.arg2);
                break;
            case R.id.pa_connecting:
                connect(msg.getData());
                break;
            case R.id.image_viewer_switch_cast_mode:
                setCastMode((PointerMode) msg.obj);
                break;
            case R.id.image_viewer_move_focus:
                moveFocus((Point2) msg.obj);
                break;
            case R.id.controller_disconnected:
                onControllerDisconnected();
                break;
            case R.id.upload_files:
                uploadFiles(msg.getData());
                break;
            case R.id.image_viewer_transform:
                transform(msg.getData());
                break;
            case R.id.prepare_gallery:
                prepareGallery();
                break;
            case R.id.exit_gallery:
                exitGallery();
                break;
            case R.id.image_viewer_undo:
                undo();
                break;
            case R.id.image_viewer_end_line:
                endLine();
                break;
            case R.id.image_viewer_end_focus:
                endFocus();
                break;
            case R.id.image_viewer_trace:
                // The trace is skipped with a warning if either array is missing. Points are
                // copied into an ArrayList and each timestamp is boxed into a Long list, because
                // sendTrace takes list arguments.
                Bundle data = msg.getData();
                Parcelable[] tempPoints = data.getParcelableArray("trace-points");
                long[] timestampsList = data.getLongArray("trace-timestamps");
                if (tempPoints == null || timestampsList == null) {
                    Log.w(TAG, "Invalid point list or timestamp list");
                    break;
                }
                ArrayList<Point2> points = new ArrayList<Point2>(Arrays.asList((Point2[]) tempPoints));
                ArrayList<Long> timestamps = new ArrayList<Long>();
                for (long value : timestampsList) {
                    timestamps.add(value);
                }
                sendTrace(points, timestamps);
                break;
            case R.id.image_viewer_end_trace:
                endTrace();
                break;
            case R.id.image_viewer_add_point_list:
                // A missing point-list array is only logged; otherwise its Point2 entries are
                // copied into a new list.
                Parcelable[] pointList = msg.getData()
                        .getParcelableArray("point-list");
                if (pointList != null) {
                    addPointList(new ArrayList<Point2>(Arrays.asList((Point2[]) pointList)));
                } else {
                    Log.w(TAG, "image_viewer_add_point_list, points is null");
                }
                break;
            case R.id.image_viewer_set_pen_color:
                setPenColor((String) msg.obj);
                break;
            case R.id.ppt_previous_page:
                previousPage();
                break;
            case R.id.ppt_next_page:
                nextPage();
                break;
            case R.id.prepare_ppt:
                preparePpt();
                break;
            case R.id.exit_ppt:
                exitPpt();
                break;
            case R.id.prepare_screen_cast:
                prepareScreenCast();
                break;
            case R.id.exit_screen_cast:
                exitScreenCast();
                break;
            default:
                super.handleMessage(msg);
                break;
        }
    }
}
