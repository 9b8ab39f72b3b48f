// Stands in for org.apache.thrift.TBase (renamed copy): a(protocol) reads the struct, b(protocol) writes it.
package org.apache.a;

import org.apache.a.b.g;

public interface e_2 {
    void a(g iprot) throws h;

    void b(g oprot) throws h;
}
