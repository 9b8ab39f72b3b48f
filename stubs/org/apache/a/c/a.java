// Stands in for org.apache.thrift.scheme.IScheme (renamed copy): a(protocol, struct) writes, b(protocol, struct) reads.
package org.apache.a.c;

import org.apache.a.b.g;
import org.apache.a.e_2;
import org.apache.a.h;

public interface a<T extends e_2> {
    void a(g oprot, T struct) throws h;

    void b(g iprot, T struct) throws h;
}
