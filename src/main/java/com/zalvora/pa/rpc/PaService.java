package com.zalvora.pa.rpc;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import org.apache.a.b.d;
import org.apache.a.b.e;
import org.apache.a.b.g;
import org.apache.a.b.l;
import org.apache.a.e_2;
import org.apache.a.h;

/**
 * The PC's service on port 9200, as far as this app calls it. Each call goes out as a message
 * named after it, with its arguments as fields 1 to n of the args struct, in the order of the
 * Java parameters; enums travel as their i32 values. The reply's result struct holds the return
 * value as field 0 and a ServiceException as field 1, which is thrown to the caller.
 */
public class PaService {

  public static class Client {
    private final g prot;
    private int seqid;

    public Client(g prot) {
      this.prot = prot;
    }

    public ServerStatus ping() throws h {
      return (ServerStatus) call(prot, ++seqid, "Ping", ServerStatus::new);
    }

    // Returns the connection id that every later call passes first.
    public String registerController(String password, Controller controller) throws h {
      return (String) call(prot, ++seqid, "RegisterController", null, password, controller);
    }

    public void deregisterController(String connectionId, Controller controller) throws h {
      call(prot, ++seqid, "DeregisterController", null, connectionId, controller);
    }

    public void spotlightPinch(String connectionId, double factor) throws h {
      call(prot, ++seqid, "SpotlightPinch", null, connectionId, factor);
    }

    public void selectPicture(String connectionId, int index, int range) throws h {
      call(prot, ++seqid, "SelectPicture", null, connectionId, index, range);
    }

    public void switchPictureCastMode(String connectionId, PointerMode mode) throws h {
      call(prot, ++seqid, "SwitchPictureCastMode", null, connectionId, mode.getValue());
    }

    public void spotlightPan(String connectionId, Point2 point) throws h {
      call(prot, ++seqid, "SpotlightPan", null, connectionId, point);
    }

    public void setPen(String connectionId, String color) throws h {
      call(prot, ++seqid, "SetPen", null, connectionId, color);
    }

    public void addPointList(String connectionId, List<Point2> points) throws h {
      call(prot, ++seqid, "AddPointList", null, connectionId, points);
    }

    public void trace(String connectionId, List<Point2> points, List<Long> timestamps) throws h {
      call(prot, ++seqid, "Trace", null, connectionId, points, timestamps);
    }

    public void fileUpload(String connectionId, FileInfo file) throws h {
      call(prot, ++seqid, "FileUpload", null, connectionId, file);
    }

    public void transform(String connectionId, double rotation, double factor, Point2 clip) throws h {
      call(prot, ++seqid, "Transform", null, connectionId, rotation, factor, clip);
    }

    public void switchCastMode(String connectionId, CastMode mode) throws h {
      call(prot, ++seqid, "SwitchCastMode", null, connectionId, mode.getValue());
    }

    public void closePictureCast(String connectionId) throws h {
      call(prot, ++seqid, "ClosePictureCast", null, connectionId);
    }

    public void undo(String connectionId) throws h {
      call(prot, ++seqid, "Undo", null, connectionId);
    }

    public void endLine(String connectionId) throws h {
      call(prot, ++seqid, "EndLine", null, connectionId);
    }

    public void spotlightEnd(String connectionId) throws h {
      call(prot, ++seqid, "SpotlightEnd", null, connectionId);
    }

    public void traceEnd(String connectionId) throws h {
      call(prot, ++seqid, "TraceEnd", null, connectionId);
    }

    public boolean hasWPP(String connectionId) throws h {
      return (Boolean) call(prot, ++seqid, "HasWPP", null, connectionId);
    }

    public void showWPP(String connectionId) throws h {
      call(prot, ++seqid, "ShowWPP", null, connectionId);
    }

    public void controlWPP(String connectionId, WppAction action) throws h {
      call(prot, ++seqid, "ControlWPP", null, connectionId, action.getValue());
    }

    public void showScreenCast(String connectionId) throws h {
      call(prot, ++seqid, "ShowScreenCast", null, connectionId);
    }

    public void closeScreenCast(String connectionId) throws h {
      call(prot, ++seqid, "CloseScreenCast", null, connectionId);
    }
  }

  /**
   * Sends one call and reads its reply. success makes the struct of a struct return value (null
   * for other values and for void). An EXCEPTION reply holds the PC's message as field 1.
   */
  public static Object call(g prot, int seqid, String name, Supplier<?> success, Object... args) throws h {
    prot.a(new e(name, (byte) 1, seqid));
    writeStruct(prot, name + "_args", 1, args);
    prot.a();
    prot.B().c();
    e reply = prot.f();
    Object[] result = readStruct(prot, success, ServiceException::new);
    prot.g();
    if (reply.b == 3) {
      throw new h(name + " failed: " + result[1]);
    }
    if (result[1] != null) {
      throw (ServiceException) result[1];
    }
    return result[0];
  }

  // Writes the values as fields firstId, firstId + 1, ... of a struct; null values are left out.
  public static void writeStruct(g prot, String name, int firstId, Object... values) throws h {
    prot.a(new l(name));
    for (int i = 0; i < values.length; i++) {
      if (values[i] != null) {
        prot.a(new org.apache.a.b.c("", type(values[i]), (short) (firstId + i)));
        write(prot, values[i]);
        prot.c();
      }
    }
    prot.d();
    prot.b();
  }

  /**
   * Reads a struct into an array indexed by field id. structs[id] makes the struct (or the list
   * elements) of field id; fields past the end of structs are skipped.
   */
  public static Object[] readStruct(g prot, Supplier<?>... structs) throws h {
    Object[] values = new Object[structs.length];
    prot.h();
    for (org.apache.a.b.c field = prot.j(); field.b != 0; field = prot.j()) {
      if (field.c >= 0 && field.c < structs.length) {
        values[field.c] = read(prot, field.b, structs[field.c]);
      } else {
        org.apache.a.b.j.a(prot, field.b);
      }
      prot.k();
    }
    prot.i();
    return values;
  }

  private static byte type(Object value) {
    return value instanceof Boolean ? 2 : value instanceof Double ? 4 : value instanceof Integer ? 8
        : value instanceof Long ? 10 : value instanceof String ? 11 : value instanceof List ? 15 : (byte) 12;
  }

  private static void write(g prot, Object value) throws h {
    if (value instanceof Boolean) {
      prot.a((boolean) (Boolean) value);
    } else if (value instanceof Double) {
      prot.a((double) (Double) value);
    } else if (value instanceof Integer) {
      prot.a((int) (Integer) value);
    } else if (value instanceof Long) {
      prot.a((long) (Long) value);
    } else if (value instanceof String) {
      prot.a((String) value);
    } else if (value instanceof List) {
      List<?> list = (List<?>) value;
      prot.a(new d(list.isEmpty() ? 12 : type(list.get(0)), list.size()));
      for (Object element : list) {
        write(prot, element);
      }
      prot.e();
    } else {
      ((e_2) value).b(prot);
    }
  }

  private static Object read(g prot, byte type, Supplier<?> struct) throws h {
    switch (type) {
      case 2: return prot.r();
      case 4: return prot.w();
      case 8: return prot.u();
      case 10: return prot.v();
      case 11: return prot.x();
      case 12:
        e_2 value = (e_2) struct.get();
        value.a(prot);
        return value;
      case 15:
        d header = prot.n();
        List<Object> list = new ArrayList<Object>();
        for (int i = 0; i < header.b; i++) {
          list.add(read(prot, header.a, struct));
        }
        prot.o();
        return list;
      default:
        org.apache.a.b.j.a(prot, type);
        return null;
    }
  }
}
