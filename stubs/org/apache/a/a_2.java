// Stands in for org.apache.thrift.EncodingUtils (renamed copy).
package org.apache.a;

import org.apache.thrift.EncodingUtils;

public class a_2 {
    public static byte a(byte bits, int position, boolean value) { return EncodingUtils.setBit(bits, position, value); }

    public static boolean a(byte bits, int position) { return EncodingUtils.testBit(bits, position); }
}
