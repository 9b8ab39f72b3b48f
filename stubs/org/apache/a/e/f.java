// Stands in for org.apache.thrift.transport.TTransport (renamed copy): b() is open, c() flush.
package org.apache.a.e;

import org.apache.thrift.TException;
import org.apache.thrift.transport.TTransport;

public class f implements java.io.Closeable {
    public final TTransport a;

    public f(TTransport transport) { this.a = transport; }

    public void b() throws g {
        try {
            a.open();
        } catch (TException e) {
            throw new g(e);
        }
    }

    public void c() throws g {
        try {
            a.flush();
        } catch (TException e) {
            throw new g(e);
        }
    }

    @Override
    public void close() { a.close(); }
}
