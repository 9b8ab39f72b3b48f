// Stands in for org.apache.thrift.TException (renamed copy).
package org.apache.a;

public class h extends Exception {
    public h() {}

    public h(String message) { super(message); }

    public h(Throwable cause) { super(cause); }
}
