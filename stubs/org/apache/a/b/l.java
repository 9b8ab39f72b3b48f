// Stands in for org.apache.thrift.protocol.TStruct (renamed copy): a name.
package org.apache.a.b;

public class l {
    public final String a;

    public l(String name) { this.a = name; }
}
