// Stands in for org.apache.thrift.TProcessor (renamed copy): a(in, out) processes one call.
package org.apache.a;

import org.apache.a.b.g;

public interface i {
    void a(g in, g out) throws h;
}
