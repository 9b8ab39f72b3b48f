package com.zalvora.pa.qrcode;

import android.os.Handler;
import android.os.Message;

import com.a.a.a_2;
import com.a.a.c_2;
import com.a.a.e_2;
import com.a.a.h_2;
import com.a.a.j;
import com.a.a.l;
import com.a.a.m;
import com.zalvora.pa.R;

import java.util.EnumMap;
import java.util.EnumSet;

/**
 * Decodes preview frames sent as qr_decode messages and answers each one on resultHandler. It runs
 * on the looper of the thread that created it.
 */
public class QrDecodeHandler extends Handler {
    private final h_2 reader;

    private Handler resultHandler;

    QrDecodeHandler(Handler handler) {
        resultHandler = handler;

        reader = new h_2();

        // only decode QR codes
        EnumMap<e_2, Object> map = new EnumMap<>(e_2.class);
        map.put(e_2.POSSIBLE_FORMATS, EnumSet.of(a_2.QR_CODE));
        reader.a(map);
    }

    private void decode(byte[] data, int width, int height) {
        m result = null;
        j source = createSource(data, width, height);
        if (source != null) {
            c_2 bitmap = new c_2(new com.a.a.c.j(source));
            try {
                result = reader.a(bitmap);
            } catch (l e) {
                // ignored
            } finally {
                // This sits in finally so it runs after every attempt, whether a code was found or
                // not.
                reader.a();
            }
        }

        // Every frame gets exactly one reply. On success the decoded text goes in obj. A frame
        // whose source is null also counts as a failure.
        if (result != null) {
            String tokenUrl = result.a();
            Message.obtain(resultHandler, R.id.qr_decode_success, tokenUrl).sendToTarget();
        } else {
            Message.obtain(resultHandler, R.id.qr_decode_failed).sendToTarget();
        }
    }

    private j createSource(byte[] data, int width, int height) {
        // The four bounds are 10% and 90% of each dimension, truncated. A 640x480 frame gives 64,
        // 48, 576, 432.
        int ltx = (int)(width * 0.1);
        int lty = (int)(height * 0.1);
        int rbx = (int)(width * 0.9);
        int rby = (int)(height * 0.9);
        return new j(data, width, height, ltx, lty, rbx, rby, false);
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case R.id.qr_decode :
                // obj holds the frame bytes, arg1 its width and arg2 its height.
                decode((byte[])msg.obj, msg.arg1, msg.arg2);
                break;
            default :
                super.handleMessage(msg);
                break;
        }
    }
}
