// Stands in for org.apache.thrift.transport.TTransportException (renamed copy).
package org.apache.a.e;

import org.apache.a.h;

public class g extends h {
    public g(Throwable cause) { super(cause); }
}
