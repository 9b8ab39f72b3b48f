/*
 * Gives QR decoding its own looper thread. run creates the QrDecodeHandler there, so getHandler
 * returns null until the started thread reaches that point.
 */
package com.zalvora.pa.qrcode;

import android.os.Handler;
import android.os.Looper;

public class DecodeThread extends Thread {
    private QrDecodeHandler handler;
    private Handler resultHandler;

    public DecodeThread(Handler resultHandler) {
        super();
        this.resultHandler = resultHandler;
    }

    public QrDecodeHandler getHandler() {
        return this.handler;
    }

    @Override
    public void run() {
        Looper.prepare();

        handler = new QrDecodeHandler(resultHandler);

        Looper.loop();
    }
}
