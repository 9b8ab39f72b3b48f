// Stands in for org.apache.thrift.TBaseProcessor (renamed copy): dispatches each call to its b_2 by name.
package org.apache.a;

import java.util.Map;
import org.apache.a.b.e;

public abstract class g<I> implements i {
    private final I iface;
    private final Map<String, b_2<I, ? extends e_2>> processMap;

    protected g(I iface, Map<String, b_2<I, ? extends e_2>> processFunctionMap) {
        this.iface = iface;
        this.processMap = processFunctionMap;
    }

    @Override
    public void a(org.apache.a.b.g in, org.apache.a.b.g out) throws h {
        e msg = in.f();
        b_2<I, ? extends e_2> fn = processMap.get(msg.a);
        if (fn == null) {
            // libthrift replies with an unknown-method exception message; this stub throws
            // instead.
            throw new h("Invalid method name: '" + msg.a + "'");
        }
        fn.a(msg.c, in, out, iface);
    }
}
