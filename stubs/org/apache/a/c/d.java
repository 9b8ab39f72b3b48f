// Stands in for org.apache.thrift.scheme.TupleScheme (renamed copy).
package org.apache.a.c;

import org.apache.a.e_2;

public abstract class d<T extends e_2> implements a<T> {
}
