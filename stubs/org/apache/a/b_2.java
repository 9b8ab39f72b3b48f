// Stands in for org.apache.thrift.ProcessFunction (renamed copy): b() isOneway, a(iface, args) getResult, c() getEmptyArgsInstance, a(seqid, in, out, iface) process.
package org.apache.a;

import org.apache.a.b.e;
import org.apache.a.b.g;

public abstract class b_2<I, T extends e_2> {
    private final String methodName;

    public b_2(String methodName) { this.methodName = methodName; }

    protected abstract boolean b();

    public abstract e_2 a(I iface, T args) throws h;

    public abstract T c();

    /**
     * Failures propagate as thrown exceptions; libthrift instead replies with an EXCEPTION
     * message.
     */
    public final void a(int seqid, g in, g out, I iface) throws h {
        T args = c();
        args.a(in);
        in.g();
        e_2 result = a(iface, args);
        if (b()) {
            return;
        }
        out.a(new e(methodName, (byte) 2, seqid));
        result.b(out);
        out.a();
        out.B().c();
    }
}
