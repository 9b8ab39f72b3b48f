// Stands in for org.apache.thrift.scheme.SchemeFactory (renamed copy): b() is getScheme.
package org.apache.a.c;

public interface b {
    <S extends a> S b();
}
