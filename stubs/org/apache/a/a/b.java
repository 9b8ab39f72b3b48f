// Stands in for org.apache.thrift.meta_data.FieldMetaData (renamed copy); a(class, map) is addStructMetaDataMap.
package org.apache.a.a;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class b {
    private static final Map<Class<?>, Map<?, b>> structMap = new ConcurrentHashMap<>();
    public final String a;
    public final byte b;
    public final c c;

    public b(String name, byte requirementType, c valueMetaData) {
        this.a = name;
        this.b = requirementType;
        this.c = valueMetaData;
    }

    /**
     * Maps are only stored: unlike Thrift's FieldMetaData, no getStructMetaDataMap reads them
     * back.
     */
    public static void a(Class<?> sClass, Map<?, b> map) { structMap.put(sClass, map); }
}
