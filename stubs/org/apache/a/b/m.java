// Stands in for org.apache.thrift.protocol.TTupleProtocol (renamed copy): a(bits, n) writeBitSet, b(n) readBitSet.
package org.apache.a.b;

import java.util.BitSet;
import org.apache.a.e.f;
import org.apache.thrift.protocol.TTupleProtocol;

public class m extends g {
    public m(f transport) { super(new TTupleProtocol(transport.a)); }

    @Override
    public Class<? extends org.apache.a.c.a> A() { return org.apache.a.c.d.class; }

    public void a(BitSet bs, int vectorWidth) throws org.apache.a.e.g { run(() -> ((TTupleProtocol) p).writeBitSet(bs, vectorWidth)); }

    public BitSet b(int i) throws org.apache.a.e.g { return get(() -> ((TTupleProtocol) p).readBitSet(i)); }
}
