// Stands in for org.apache.thrift.protocol.TProtocolUtil (renamed copy): a(protocol, type) is skip.
package org.apache.a.b;

import org.apache.thrift.protocol.TProtocolUtil;

public class j {
    public static void a(g prot, byte type) throws org.apache.a.e.g { g.run(() -> TProtocolUtil.skip(prot.p, type)); }
}
