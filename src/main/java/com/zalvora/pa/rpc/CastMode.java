/*
 * Pairs each cast mode with a fixed int code; findByValue reverses getValue.
 */
package com.zalvora.pa.rpc;

public enum CastMode {
    NoneCast(1),
    ScreenCast(2),
    PictureCast(3);

    private final int value;

    private CastMode(int value) {
        this.value = value;
    }

    /**
     * Codes other than 1, 2 and 3, including 0 and negatives, return null rather than throwing.
     */
    public static CastMode findByValue(int value) {
        switch (value) {
            case 1:
                return NoneCast;

            case 2:
                return ScreenCast;

            case 3:
                return PictureCast;

            default:
                return null;

        }
    }

    public int getValue() {
        return value;
    }
}
