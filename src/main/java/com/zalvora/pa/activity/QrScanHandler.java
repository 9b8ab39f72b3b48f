/*
 * Passes decode results posted back from the decode thread on to a QrScanListener:
 * qr_decode_success carries the decoded text in obj and goes to onQrDecoded, qr_decode_failed goes
 * to onDecodeFailed, and any other message goes to the default Handler.
 */
package com.zalvora.pa.activity;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.zalvora.pa.R;

class QrScanHandler extends Handler {
    interface QrScanListener {
        void onQrDecoded(String qrContent);
        void onDecodeFailed();
    }

    private final QrScanListener listener;

    /**
     * No looper is given, so the handler is bound to the looper of the thread that creates it.
     */
    QrScanHandler(QrScanListener listener) {
        this.listener = listener;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case R.id.qr_decode_failed:
                this.listener.onDecodeFailed();
                break;

            case R.id.qr_decode_success:
                String qrContent = (String)msg.obj;
                Log.d("QrScanActivityHandler", "qr content" + qrContent);
                this.listener.onQrDecoded(qrContent);
                break;

            default:
                super.handleMessage(msg);
                break;
        }
    }
}
