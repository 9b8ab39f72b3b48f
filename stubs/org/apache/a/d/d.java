// Stands in for org.apache.thrift.server.TThreadPoolServer (renamed copy), served by libthrift's: a() serve, b() stop; d.a is its Args, a(processor) sets the processor.
package org.apache.a.d;

import org.apache.a.b.g;
import org.apache.a.h;
import org.apache.a.i;
import org.apache.thrift.TException;
import org.apache.thrift.server.TThreadPoolServer;

public class d {
    public static class a {
        final org.apache.a.e.c transport;
        i processor;

        public a(org.apache.a.e.c transport) { this.transport = transport; }

        public a a(i processor) {
            this.processor = processor;
            return this;
        }
    }

    private final TThreadPoolServer server;

    public d(a args) {
        server = new TThreadPoolServer(new TThreadPoolServer.Args(args.transport.a).processor((in, out) -> {
            try {
                args.processor.a(new g(in), new g(out));
            } catch (h e) {
                // Failures reach libthrift wrapped in a new TException, not as the thrown
                // exception itself.
                throw new TException(e);
            }
        }));
    }

    public void a() { server.serve(); }

    public void b() { server.stop(); }
}
