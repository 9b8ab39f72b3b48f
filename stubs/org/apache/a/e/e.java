// Stands in for org.apache.thrift.transport.TSocket (renamed copy).
package org.apache.a.e;

import org.apache.thrift.transport.TSocket;
import org.apache.thrift.transport.TTransportException;

public class e extends f {
    public e(String host, int port, int timeout) { super(socket(host, port, timeout)); }

    private static TSocket socket(String host, int port, int timeout) {
        try {
            return new TSocket(host, port, timeout);
        } catch (TTransportException x) {
            // Creation failure throws IllegalStateException here, not libthrift's checked
            // TTransportException.
            throw new IllegalStateException(x);
        }
    }
}
