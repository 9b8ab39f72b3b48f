// Stands in for org.apache.thrift.protocol.TMessage (renamed copy): a name, b type, c seqid.
package org.apache.a.b;

public class e {
    public final String a;
    public final byte b;
    public final int c;

    public e(String name, byte type, int seqid) {
        this.a = name;
        this.b = type;
        this.c = seqid;
    }
}
