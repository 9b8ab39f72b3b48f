// Stands in for org.apache.thrift.protocol.TProtocol (renamed copy): forwards each renamed member to a real one.
package org.apache.a.b;

import java.nio.ByteBuffer;
import org.apache.a.e.f;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TMessage;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TStruct;

public class g {
    interface Call<T> { T call() throws TException; }

    interface Run { void run() throws TException; }

    final TProtocol p;

    public g(TProtocol protocol) { this.p = protocol; }

    static <T> T get(Call<T> c) throws org.apache.a.e.g {
        try {
            return c.call();
        } catch (TException e) {
            // Every libthrift TException, protocol errors included, becomes the transport
            // exception g here, while libthrift's TProtocol methods throw TException itself.
            throw new org.apache.a.e.g(e);
        }
    }

    static void run(Run r) throws org.apache.a.e.g {
        get(() -> { r.run(); return null; });
    }

    // getScheme
    public Class<? extends org.apache.a.c.a> A() { return org.apache.a.c.c.class; }

    // getTransport
    public f B() { return new f(p.getTransport()); }

    // writeMessageBegin, writeMessageEnd
    public void a(e m) throws org.apache.a.e.g { run(() -> p.writeMessageBegin(new TMessage(m.a, m.b, m.c))); }

    public void a() throws org.apache.a.e.g { run(p::writeMessageEnd); }

    // writeStructBegin, writeStructEnd, writeFieldBegin, writeFieldEnd, writeFieldStop
    public void a(l s) throws org.apache.a.e.g { run(() -> p.writeStructBegin(new TStruct(s.a))); }

    public void b() throws org.apache.a.e.g { run(p::writeStructEnd); }

    public void a(c field) throws org.apache.a.e.g { run(() -> p.writeFieldBegin(new TField(field.a, field.b, field.c))); }

    public void c() throws org.apache.a.e.g { run(p::writeFieldEnd); }

    public void d() throws org.apache.a.e.g { run(p::writeFieldStop); }

    // writeListBegin, writeListEnd
    public void a(d list) throws org.apache.a.e.g { run(() -> p.writeListBegin(new TList(list.a, list.b))); }

    public void e() throws org.apache.a.e.g { run(p::writeListEnd); }

    // writeBool, writeI32, writeI64, writeDouble, writeString, writeBinary
    public void a(boolean b) throws org.apache.a.e.g { run(() -> p.writeBool(b)); }

    public void a(int i32) throws org.apache.a.e.g { run(() -> p.writeI32(i32)); }

    public void a(long i64) throws org.apache.a.e.g { run(() -> p.writeI64(i64)); }

    public void a(double dub) throws org.apache.a.e.g { run(() -> p.writeDouble(dub)); }

    public void a(String str) throws org.apache.a.e.g { run(() -> p.writeString(str)); }

    public void a(ByteBuffer buf) throws org.apache.a.e.g { run(() -> p.writeBinary(buf)); }

    // readMessageBegin, readMessageEnd
    public e f() throws org.apache.a.e.g {
        TMessage m = get(p::readMessageBegin);
        return new e(m.name, m.type, m.seqid);
    }

    public void g() throws org.apache.a.e.g { run(p::readMessageEnd); }

    // readStructBegin, readStructEnd, readFieldBegin, readFieldEnd
    public l h() throws org.apache.a.e.g { return new l(get(p::readStructBegin).name); }

    public void i() throws org.apache.a.e.g { run(p::readStructEnd); }

    public c j() throws org.apache.a.e.g {
        TField field = get(p::readFieldBegin);
        return new c(field.name, field.type, field.id);
    }

    public void k() throws org.apache.a.e.g { run(p::readFieldEnd); }

    // readListBegin, readListEnd
    public d n() throws org.apache.a.e.g {
        TList list = get(p::readListBegin);
        return new d(list.elemType, list.size);
    }

    public void o() throws org.apache.a.e.g { run(p::readListEnd); }

    // readBool, readI32, readI64, readDouble, readString, readBinary
    public boolean r() throws org.apache.a.e.g { return get(p::readBool); }

    public int u() throws org.apache.a.e.g { return get(p::readI32); }

    public long v() throws org.apache.a.e.g { return get(p::readI64); }

    public double w() throws org.apache.a.e.g { return get(p::readDouble); }

    public String x() throws org.apache.a.e.g { return get(p::readString); }

    public ByteBuffer y() throws org.apache.a.e.g { return get(p::readBinary); }
}
