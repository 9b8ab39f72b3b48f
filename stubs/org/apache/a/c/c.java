// Stands in for org.apache.thrift.scheme.StandardScheme (renamed copy).
package org.apache.a.c;

import org.apache.a.e_2;

public abstract class c<T extends e_2> implements a<T> {
}
