/*
 * Lists the actions WPPShow through WPPExit, each tied to an int code from 1 to 5 that getValue
 * returns and fromValue maps back.
 */
package com.zalvora.pa.rpc;

public enum WppAction {
    WPPShow(1),
    WPPShowCurrent(2),
    WPPNext(3),
    WPPPrev(4),
    WPPExit(5);
    
    private final int value;

    private WppAction(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }

    /**
     * Any code outside 1 to 5, such as 0 or 6, yields null instead of an exception, so callers
     * must check the result.
     */
    public static WppAction fromValue(int value) {
        switch (value) {
            case 1:
                return WPPShow;
            case 2:
                return WPPShowCurrent;
            case 3:
                return WPPNext;
            case 4:
                return WPPPrev;
            case 5:
                return WPPExit;
            default:
                return null;
        }
    }
}
