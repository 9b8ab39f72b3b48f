/*
 * Decodes camera preview frames into QR text on the thread whose looper created it. A qr_decode
 * message carries the frame bytes in obj, the width in arg1 and the height in arg2. Each frame
 * gets exactly one reply to resultHandler: qr_decode_success with the text, or qr_decode_failed.
 */
package com.zalvora.pa.qrcode;

import android.os.Handler;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.zalvora.pa.R;

import java.util.EnumMap;
import java.util.EnumSet;

public class QrDecodeHandler extends Handler {
    private final MultiFormatReader reader;

    private Handler resultHandler;

    QrDecodeHandler(Handler handler) {
        resultHandler = handler;

        reader = new MultiFormatReader();

        // only decode QR codes
        EnumMap<DecodeHintType, Object> map = new EnumMap<>(DecodeHintType.class);
        // Limiting the reader to QR codes spares it from trying every other barcode format on each
        // frame.
        map.put(DecodeHintType.POSSIBLE_FORMATS, EnumSet.of(BarcodeFormat.QR_CODE));
        reader.setHints(map);
    }

    private void decode(byte[] data, int width, int height) {
        Result result = null;
        PlanarYUVLuminanceSource source = createSource(data, width, height);
        if (source != null) {
            BinaryBitmap bitmap = new BinaryBitmap(new com.google.zxing.common.HybridBinarizer(source));
            try {
                // decodeWithState reuses the hints set in the constructor instead of passing them
                // on every frame.
                result = reader.decodeWithState(bitmap);
            } catch (NotFoundException e) {
                // ignored
            } finally {
                // The reader is reset after every attempt, found or not, so no state carries into
                // the next frame.
                reader.reset();
            }
        }

        if (result != null) {
            String tokenUrl = result.getText();
            Message.obtain(resultHandler, R.id.qr_decode_success, tokenUrl).sendToTarget();
        } else {
            // A frame without a readable code still produces a reply.
            Message.obtain(resultHandler, R.id.qr_decode_failed).sendToTarget();
        }
    }

    private PlanarYUVLuminanceSource createSource(byte[] data, int width, int height) {
        // Only the central 80% of the frame is searched. For a 640 by 480 frame the crop starts at
        // (64, 48) and is 512 by 384.
        int ltx = (int)(width * 0.1);
        int lty = (int)(height * 0.1);
        int rbx = (int)(width * 0.9);
        int rby = (int)(height * 0.9);
        // The last argument leaves the image unmirrored; the luminance plane is read straight from
        // the preview bytes.
        return new PlanarYUVLuminanceSource(data, width, height, ltx, lty, rbx - ltx, rby - lty, false);
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case R.id.qr_decode :
                decode((byte[])msg.obj, msg.arg1, msg.arg2);
                break;
            default :
                super.handleMessage(msg);
                break;
        }
    }
}
