// Stands in for org.apache.thrift.protocol.TBinaryProtocol (renamed copy).
package org.apache.a.b;

import org.apache.a.e.f;
import org.apache.thrift.protocol.TBinaryProtocol;

public class a extends g {
    public a(f transport) { super(new TBinaryProtocol(transport.a)); }
}
