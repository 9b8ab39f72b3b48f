// Stands in for org.apache.thrift.meta_data.FieldValueMetaData (renamed copy).
package org.apache.a.a;

/**
 * Unlike Thrift's FieldValueMetaData, keeps no typedef name and has no isStruct or isContainer
 * checks.
 */
public class c {
    public final byte a;
    public final boolean b;

    public c(byte type) { this(type, false); }

    public c(byte type, boolean binary) {
        this.a = type;
        this.b = binary;
    }
}
