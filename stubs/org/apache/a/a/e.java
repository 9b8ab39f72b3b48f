// Stands in for org.apache.thrift.meta_data.StructMetaData (renamed copy).
package org.apache.a.a;

import org.apache.a.e_2;

public class e extends c {
    public final Class<? extends e_2> c;

    public e(byte type, Class<? extends e_2> sClass) {
        super(type);
        this.c = sClass;
    }
}
