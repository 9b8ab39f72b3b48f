// Stands in for org.apache.thrift.TBaseHelper (renamed copy).
package org.apache.a;

import java.nio.ByteBuffer;
import org.apache.thrift.TBaseHelper;

public class f {
    public static int a(int a, int b) { return TBaseHelper.compareTo(a, b); }

    public static int a(String a, String b) { return TBaseHelper.compareTo(a, b); }

    public static int a(Comparable a, Comparable b) { return TBaseHelper.compareTo(a, b); }

    public static ByteBuffer a(ByteBuffer orig) { return TBaseHelper.copyBinary(orig); }

    public static void a(ByteBuffer bb, StringBuilder sb) { TBaseHelper.toString(bb, sb); }
}
