/*
 * Checks ScreenStreamer's FLV video tag bodies byte for byte.
 */
package com.zalvora.pa.cast;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

/** The FLV video tags the screen cast sends, made from the encoder's Annex-B output. */
public class ScreenStreamerTest {
    private static byte[] bytes(int... values) {
        byte[] out = new byte[values.length];
        for (int i = 0; i < values.length; i++) {
            out[i] = (byte) values[i];
        }
        return out;
    }

    @Test
    public void codecConfigBecomesTheSequenceHeader() {
        byte[] config = bytes(0, 0, 0, 1, 0x67, 0x42, 0xc0, 0x1f, 0xaa, 0, 0, 0, 1, 0x68, 0xce, 0x3c, 0x80);
        // 0x17 (keyframe, AVC), packet type 0, zero composition time, then the decoder record:
        // version 1, profile, compatibility and level from SPS bytes 1 to 3, 0xff for 4-byte
        // lengths, 0xe1 for one SPS (length 5), one PPS (length 4).
        assertArrayEquals(bytes(0x17, 0, 0, 0, 0, 1, 0x42, 0xc0, 0x1f, 0xff, 0xe1, 0, 5, 0x67, 0x42, 0xc0, 0x1f, 0xaa,
                1, 0, 4, 0x68, 0xce, 0x3c, 0x80), ScreenStreamer.sequenceHeader(config));
    }

    @Test
    public void framesGetLengthPrefixedUnitsAndTheirFrameType() {
        byte[] frame = bytes(0, 0, 0, 1, 0x65, 0x88, 0, 0, 1, 0x41, 0x9a);
        // Packet type 1; each unit's start code, 4 or 3 bytes, becomes a 4-byte length; 0x27 marks
        // an inter frame.
        assertArrayEquals(bytes(0x17, 1, 0, 0, 0, 0, 0, 0, 2, 0x65, 0x88, 0, 0, 0, 2, 0x41, 0x9a),
                ScreenStreamer.videoTag(frame, true));
        assertArrayEquals(bytes(0x27, 1, 0, 0, 0, 0, 0, 0, 2, 0x41, 0x9a),
                ScreenStreamer.videoTag(bytes(0, 0, 0, 1, 0x41, 0x9a), false));
    }
}
