// Stands in for org.apache.thrift.protocol.TList (renamed copy): a element type, b size.
package org.apache.a.b;

public class d {
    public final byte a;
    public final int b;

    public d(byte elemType, int size) {
        this.a = elemType;
        this.b = size;
    }
}
