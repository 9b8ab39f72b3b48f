// Stands in for org.apache.thrift.transport.TServerSocket (renamed copy).
package org.apache.a.e;

import org.apache.thrift.transport.TServerSocket;
import org.apache.thrift.transport.TTransportException;

public class c {
    public final TServerSocket a;

    public c(int port) throws g {
        try {
            a = new TServerSocket(port);
        } catch (TTransportException x) {
            throw new g(x);
        }
    }
}
