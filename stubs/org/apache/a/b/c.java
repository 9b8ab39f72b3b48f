// Stands in for org.apache.thrift.protocol.TField (renamed copy): a name, b type, c id.
package org.apache.a.b;

public class c {
    public final String a;
    public final byte b;
    public final short c;

    public c(String name, byte type, short id) {
        this.a = name;
        this.b = type;
        this.c = id;
    }
}
