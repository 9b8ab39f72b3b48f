/*
 * Maps four pointer modes to the ints 1 to 4; findByValue turns an int back into its mode and
 * returns null for any other value.
 */
package com.zalvora.pa.rpc;

public enum PointerMode {
    Single(1),
    Multi(2),
    LaserPointer(3),
    Spotlight(4);

    private final int value;

    PointerMode(int value) {
        this.value = value;
    }

    public static PointerMode findByValue(int value) {
        switch (value) {
            case 1: return Single;
            case 2: return Multi;
            case 3: return LaserPointer;
            case 4: return Spotlight;
            default: return null;
        }
    }

    public int getValue() {
        return this.value;
    }
}
