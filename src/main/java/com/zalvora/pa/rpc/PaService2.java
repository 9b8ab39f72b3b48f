/*
 * Declares a five-call remote service: Iface has ping, which returns a ServerStatus, and four
 * calls that each take a token string and an int code and return nothing. Processor maps each call
 * name to a handler object; the handler creates an empty args struct, then casts it and calls the
 * matching Iface method, catching ServiceException into a result struct so a failure travels back
 * as data. Every args and result type has two encodings, picked per protocol by its getScheme. The
 * standard scheme loops over incoming entries and matches each against the Field ids, while the
 * tuple scheme sends a BitSet of present fields followed by only those values. The same types
 * implement Android's Parcelable, and each Parcel constructor must read values in exactly the
 * order its writeToParcel writes them.
 */
package com.zalvora.pa.rpc;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.a.b.m;

public class PaService2 {
  /**
   * Calls that the Processor handlers invoke; each handler passes along exactly the values it
   * finds in its own args struct, without checking them.
   */
  public interface Iface {

    /**
     * Whatever this returns, null included, is stored in PingResult.success; a null return leaves
     * isSetSuccess false, so the result then looks the same as one with no answer.
     */
    public ServerStatus ping(String token) ;

    /**
     * err arrives as 0 whenever the incoming args did not carry it, because 0 is the default of
     * the int field in PictureCastQuitArgs.
     */
    public void pictureCastQuit(String token, int err) ;

    /**
     * Receives args.token and args.err from WPPQuitArgs; token may be null when the sender omitted
     * it.
     */
    public void wppQuit(String token, int err) ;

    /**
     * Receives args.token and args.err from ScreenCastQuitArgs; token is null when it was absent
     * from the input.
     */
    public void screenCastQuit(String token, int err) ;

    /**
     * Receives args.token and args.err from DisconnectArgs; like the other three quit-style calls,
     * it has no return value to carry back.
     */
    public void disconnect(String token, int err) ;

  }

  /**
   * Holds one handler per call name, keyed by the strings that the handlers pass to their own
   * super constructors, and gives the parent class that table along with the Iface implementation.
   */
  public static class Processor<I extends Iface> extends org.apache.a.g<I> implements org.apache.a.i {
    private static final org.slf4j.Logger LOGGER = org.slf4j.LoggerFactory.getLogger(Processor.class.getName());
    public Processor(I iface) {
      // Java evaluates the constructor arguments before the super call runs, so getProcessMap has
      // already filled the map by the time the parent receives it.
      super(iface, getProcessMap(new HashMap<String, org.apache.a.b_2<I, ? extends  org.apache.a.e_2>>()));
    }

    /**
     * Adds five entries to the map it is given and returns that same map, so any entries a caller
     * put in beforehand are kept. A key that is already present is replaced by HashMap.put. Each
     * key must match its handler's super-constructor string exactly, including case, as in
     * "WPPQuit".
     */
    private static <I extends Iface> Map<String,  org.apache.a.b_2<I, ? extends  org.apache.a.e_2>> getProcessMap(Map<String,  org.apache.a.b_2<I, ? extends  org.apache.a.e_2>> processMap) {
      processMap.put("Ping", new Ping());
      processMap.put("PictureCastQuit", new PictureCastQuit());
      processMap.put("WPPQuit", new WPPQuit());
      processMap.put("ScreenCastQuit", new ScreenCastQuit());
      processMap.put("Disconnect", new Disconnect());
      return processMap;
    }

    /**
     * Handler for "Ping": c() hands out an empty PingArgs, and a(...) runs invokePing on the
     * filled args. It always returns a PingResult, even when the call failed.
     */
    public static class Ping<I extends Iface> extends org.apache.a.b_2 {
      public Ping() {
        super("Ping");
      }

      /**
       * Creates a new PingArgs on every call, so no args state is shared between two requests.
       */
      public PingArgs newArgsInstance() {
        return new PingArgs();
      }

      /**
       * Returns false for this call; all five handlers in this class return the same value here.
       */
      @Override
      protected boolean b() {
        return false;
      }

      /**
       * Never returns null. success holds ping's return value, or err holds a caught
       * ServiceException, and both stay null when ping itself returns null. Any other exception
       * thrown by the Iface is not caught and leaves this method.
       */
      public PingResult invokePing(I iface, PingArgs args) {
        PingResult result = new PingResult();
        try {
          // lets the checked exception be caught although Iface declares none
          if (false) throw (ServiceException) null;
          result.success = iface.ping(args.token);
        } catch (ServiceException e) {
          result.err = e;
        } 
        return result;
      }

      /**
       * Casts both arguments before calling anything, so an object that is not an Iface, or args
       * that are not a PingArgs, throws ClassCastException here and the Iface is never reached.
       */
      @Override
      public org.apache.a.e_2 a(Object iface, org.apache.a.e_2 args) {
        return invokePing((I) iface, (PingArgs) args);
      }

      /**
       * Gives the same fresh PingArgs as newArgsInstance, typed as org.apache.a.e_2, which every
       * args and result struct in this class implements.
       */
      @Override
      public org.apache.a.e_2 c() {
        return newArgsInstance();
      }
    }

    /**
     * Handler for "PictureCastQuit"; its result has only an err slot because pictureCastQuit
     * returns nothing.
     */
    public static class PictureCastQuit<I extends Iface> extends org.apache.a.b_2 {
      public PictureCastQuit() {
        super("PictureCastQuit");
      }

      /**
       * Creates a new args object with token null, err 0 and the err flag cleared.
       */
      public PictureCastQuitArgs newArgsInstance() {
        return new PictureCastQuitArgs();
      }

      /**
       * Same false value as the other four handlers.
       */
      @Override
      protected boolean b() {
        return false;
      }

      /**
       * A normal return leaves result.err null, and a null err is the only sign of success for
       * this call. token and err go to the Iface exactly as they were read, with no checks.
       */
      public PictureCastQuitResult invokePictureCastQuit(I iface, PictureCastQuitArgs args) {
        PictureCastQuitResult result = new PictureCastQuitResult();
        try {
          // lets the checked exception be caught although Iface declares none
          if (false) throw (ServiceException) null;
          iface.pictureCastQuit(args.token, args.err);
        } catch (ServiceException e) {
          result.err = e;
        } 
        return result;
      }

      /**
       * The cast to PictureCastQuitArgs fails with ClassCastException if the args came from
       * another handler's c().
       */
      @Override
      public org.apache.a.e_2 a(Object iface, org.apache.a.e_2 args) {
        return invokePictureCastQuit((I) iface, (PictureCastQuitArgs) args);
      }

      /**
       * Return type is widened to org.apache.a.e_2; the object is the one newArgsInstance builds.
       */
      @Override
      public org.apache.a.e_2 c() {
        return newArgsInstance();
      }
    }

    /**
     * Handler for "WPPQuit"; it has the same shape as PictureCastQuit but calls wppQuit and fills
     * a WPPQuitResult.
     */
    public static class WPPQuit<I extends Iface> extends org.apache.a.b_2 {
      public WPPQuit() {
        super("WPPQuit");
      }

      /**
       * A new WPPQuitArgs per call, with err 0 and unflagged.
       */
      public WPPQuitArgs newArgsInstance() {
        return new WPPQuitArgs();
      }

      /**
       * Returns false, like every handler here.
       */
      @Override
      protected boolean b() {
        return false;
      }

      /**
       * A returned result with err null means wppQuit completed; a caught ServiceException is
       * stored, not rethrown, so the caller must inspect err.
       */
      public WPPQuitResult invokeWPPQuit(I iface, WPPQuitArgs args) {
        WPPQuitResult result = new WPPQuitResult();
        try {
          // lets the checked exception be caught although Iface declares none
          if (false) throw (ServiceException) null;
          iface.wppQuit(args.token, args.err);
        } catch (ServiceException e) {
          result.err = e;
        } 
        return result;
      }

      /**
       * Casts iface to the handler's type parameter, which the compiler erases to Iface, and args
       * to WPPQuitArgs; a mismatch throws ClassCastException.
       */
      @Override
      public org.apache.a.e_2 a(Object iface, org.apache.a.e_2 args) {
        return invokeWPPQuit((I) iface, (WPPQuitArgs) args);
      }

      /**
       * Supplies the empty args object through the parent's c() hook.
       */
      @Override
      public org.apache.a.e_2 c() {
        return newArgsInstance();
      }
    }

    /**
     * Handler for "ScreenCastQuit", forwarding token and err to screenCastQuit.
     */
    public static class ScreenCastQuit<I extends Iface> extends org.apache.a.b_2 {
      public ScreenCastQuit() {
        super("ScreenCastQuit");
      }

      /**
       * A fresh ScreenCastQuitArgs, token null and err 0.
       */
      public ScreenCastQuitArgs newArgsInstance() {
        return new ScreenCastQuitArgs();
      }

      /**
       * Returns false for this handler as well.
       */
      @Override
      protected boolean b() {
        return false;
      }

      /**
       * A ServiceException becomes result.err. Runtime exceptions, and errors from screenCastQuit,
       * propagate out of this method instead.
       */
      public ScreenCastQuitResult invokeScreenCastQuit(I iface, ScreenCastQuitArgs args) {
        ScreenCastQuitResult result = new ScreenCastQuitResult();
        try {
          // lets the checked exception be caught although Iface declares none
          if (false) throw (ServiceException) null;
          iface.screenCastQuit(args.token, args.err);
        } catch (ServiceException e) {
          result.err = e;
        } 
        return result;
      }

      /**
       * Unchecked cast to I; args must be ScreenCastQuitArgs or a ClassCastException is thrown.
       */
      @Override
      public org.apache.a.e_2 a(Object iface, org.apache.a.e_2 args) {
        return invokeScreenCastQuit((I) iface, (ScreenCastQuitArgs) args);
      }

      /**
       * Args factory hook; it returns what newArgsInstance builds.
       */
      @Override
      public org.apache.a.e_2 c() {
        return newArgsInstance();
      }
    }

    /**
     * Handler for "Disconnect", last of the five entries that getProcessMap registers.
     */
    public static class Disconnect<I extends Iface> extends org.apache.a.b_2 {
      public Disconnect() {
        super("Disconnect");
      }

      /**
       * A fresh DisconnectArgs with no token and an unflagged err of 0.
       */
      public DisconnectArgs newArgsInstance() {
        return new DisconnectArgs();
      }

      /**
       * Returns false, matching the other handlers.
       */
      @Override
      protected boolean b() {
        return false;
      }

      /**
       * result.err stays null unless disconnect throws a ServiceException; the result is returned
       * in both cases.
       */
      public DisconnectResult invokeDisconnect(I iface, DisconnectArgs args) {
        DisconnectResult result = new DisconnectResult();
        try {
          // lets the checked exception be caught although Iface declares none
          if (false) throw (ServiceException) null;
          iface.disconnect(args.token, args.err);
        } catch (ServiceException e) {
          result.err = e;
        } 
        return result;
      }

      /**
       * Casts and delegates; a wrong args type throws ClassCastException before disconnect is
       * reached.
       */
      @Override
      public org.apache.a.e_2 a(Object iface, org.apache.a.e_2 args) {
        return invokeDisconnect((I) iface, (DisconnectArgs) args);
      }

      /**
       * Returns a new, empty DisconnectArgs through the parent's c() hook.
       */
      @Override
      public org.apache.a.e_2 c() {
        return newArgsInstance();
      }
    }

  }

  /**
   * Arguments of the "Ping" call: one optional token string. Presence is simply token != null,
   * with no separate flag byte, unlike the args types below that carry an int.
   */
  public static class PingArgs implements Parcelable, Serializable, Cloneable, Comparable<PingArgs>, org.apache.a.e_2 {
    /**
     * Built from the name "Ping_args", which also opens the toString output; the standard write
     * hands it to oprot.a before any field.
     */
    private static final org.apache.a.b.l STRUCT_DESC = new org.apache.a.b.l("Ping_args");
    /**
     * Built with the name "token", the byte 11 and the id 1. The standard read stores a token only
     * for an entry carrying that same pair, and Field.TOKEN holds the same id.
     */
    private static final org.apache.a.b.c TOKEN_FIELD_DESC = new org.apache.a.b.c("token", (byte)11, (short)1);
    /**
     * One factory per encoding; getScheme picks one per protocol and asks it for a new scheme
     * object on every read or write.
     */
    private static final org.apache.a.c.b STANDARD_SCHEME_FACTORY = new PingArgsStandardSchemeFactory();
    private static final org.apache.a.c.b TUPLE_SCHEME_FACTORY = new PingArgsTupleSchemeFactory();

    /**
     * Public and null by default. Every method here treats null as absent and any non-null string
     * as present.
     */
    public String token; 
    /**
     * Filled once in the static block and wrapped with Collections.unmodifiableMap, so calling put
     * on it throws UnsupportedOperationException.
     */
    public static final Map<PingArgs.Field, org.apache.a.a.b> metaDataMap;

    static {
      // An EnumMap keyed by Field keeps its entries in Field declaration order.
      Map<PingArgs.Field, org.apache.a.a.b> tmpMap = new EnumMap<PingArgs.Field, org.apache.a.a.b>(PingArgs.Field.class);
      tmpMap.put(PingArgs.Field.TOKEN, new org.apache.a.a.b("token", (byte)3, 
          new org.apache.a.a.c((byte)11)));
      metaDataMap = Collections.unmodifiableMap(tmpMap);
      // Passes the finished map, along with this class, to org.apache.a.a.b.a while the class is
      // being initialized.
      org.apache.a.a.b.a(PingArgs.class, metaDataMap);
    }

    /**
     * Leaves token null, so a new instance counts as having no token until one is read or
     * assigned.
     */
    public PingArgs() {
    }

    /**
     * Has to mirror writeToParcel exactly: one readString for the one writeString.
     */
    public PingArgs(Parcel in) {
      token = in.readString();
    }

    /**
     * Uses the standard factory when protocol.A() returns org.apache.a.c.c.class, the class that
     * every standard scheme here extends, and the tuple factory for anything else, including a
     * null return. The unchecked cast to S relies on the caller expecting a scheme.
     */
    private static <S extends org.apache.a.c.a> S getScheme(org.apache.a.b.g protocol) {
      return (org.apache.a.c.c.class.equals(protocol.A()) ? STANDARD_SCHEME_FACTORY : TUPLE_SCHEME_FACTORY).b();
    }

    /**
     * Reads into this object: the struct's a() calls the scheme's b(), which forwards to read. The
     * names cross over, so both sides must be renamed together.
     */
    @Override
    public void a(org.apache.a.b.g iprot) throws org.apache.a.h {
      getScheme(iprot).b(iprot, this);
    }

    /**
     * Writes this object: the struct's b() calls the scheme's a(), which forwards to write.
     */
    @Override
    public void b(org.apache.a.b.g oprot) throws org.apache.a.h {
      getScheme(oprot).a(oprot, this);
    }

    /**
     * Passing true has no effect, because presence is just token != null; only false changes
     * anything, by clearing token.
     */
    public void setTokenIsSet(boolean value) {
      if (!value) {
        this.token = null;
      }
    }

    /**
     * True for any non-null token.
     */
    public boolean isSetToken() {
      return this.token != null;
    }

    /**
     * Accepts any PingArgs, subclasses included, and defers to isEqualTo; compareTo, by contrast,
     * first requires the two classes to be identical.
     */
    @Override
    public boolean equals(Object that) {
      if (that == null)
        return false;
      if (that instanceof PingArgs)
        return this.isEqualTo((PingArgs)that);
      return false;
    }

    /**
     * Equal when both lack a token, or when both have one and String.equals holds; one present and
     * one absent is unequal. The identity check returns early before any field is looked at.
     */
    public boolean isEqualTo(PingArgs that) {
      if (that == null)
        return false;
      if (this == that)
        return true;

      boolean this_present_token = true && this.isSetToken();
      boolean that_present_token = true && that.isSetToken();
      if (this_present_token || that_present_token) {
        if (!(this_present_token && that_present_token))
          return false;
        if (!this.token.equals(that.token))
          return false;
      }

      return true;
    }

    /**
     * Adds a presence marker before the value so that absent and present differ. With no token the
     * result is 1*8191+524287 = 532478. With token "ab" it is (8191+131071)*8191 + 3105 =
     * 1140698147, where 3105 is "ab".hashCode().
     */
    @Override
    public int hashCode() {
      int hashCode = 1;

      hashCode = hashCode * 8191 + ((isSetToken()) ? 131071 : 524287);
      if (isSetToken())
        hashCode = hashCode * 8191 + token.hashCode();

      return hashCode;
    }

    /**
     * Orders by class name when the classes differ. Otherwise an absent token sorts before a
     * present one, because Boolean false compares below true, and two present tokens are compared
     * with org.apache.a.f.a. other must not be null, since other.getClass() would throw
     * NullPointerException.
     */
    public int compareTo(PingArgs other) {
      if (!getClass().equals(other.getClass())) {
        return getClass().getName().compareTo(other.getClass().getName());
      }

      int lastComparison = 0;

      lastComparison = Boolean.valueOf(isSetToken()).compareTo(other.isSetToken());
      if (lastComparison != 0) {
        return lastComparison;
      }
      // Reached with both tokens present, since a difference in presence has already returned.
      if (isSetToken()) {
        lastComparison = org.apache.a.f.a(this.token, other.token);
        if (lastComparison != 0) {
          return lastComparison;
        }
      }
      return 0;
    }

    /**
     * Produces text such as "Ping_args(token:abc)". An absent token prints the word null, so a
     * token literally spelled "null" looks the same in this output.
     */
    public String toString() {
      StringBuilder sb = new StringBuilder("Ping_args(");

      sb.append("token:");
      if (this.token == null) {
        sb.append("null");
      } else {
        sb.append(this.token);
      }
      sb.append(")");
      return sb.toString();
    }

    /**
     * Has no checks; the standard scheme still calls it after every read and before every write.
     */
    public void validate() {
    }

    @Override
    public int describeContents() {
      return 0;
    }

    /**
     * Writes the single token string, null included, matching the one readString in the Parcel
     * constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
      dest.writeString(token);
    }

    /**
     * Android finds this public static field by its name, CREATOR, when it rebuilds a PingArgs
     * from a Parcel; it delegates to the Parcel constructor.
     */
    public static final Parcelable.Creator<PingArgs> CREATOR = new Parcelable.Creator<PingArgs>() {
      @Override
      public PingArgs createFromParcel(Parcel source) {
        return new PingArgs(source);
      }

      // Only allocates an array of nulls of the requested size.
      @Override
      public PingArgs[] newArray(int size) {
        return new PingArgs[size];
      }
    };

    /**
     * Returns a new standard scheme on every call; the scheme classes have no fields, so each new
     * object costs only an allocation.
     */
    private static class PingArgsStandardSchemeFactory implements org.apache.a.c.b {
      public PingArgs.PingArgsStandardScheme b() {
        return new PingArgs.PingArgsStandardScheme();
      }
    }

    private static class PingArgsStandardScheme extends org.apache.a.c.c {
      /**
       * Calls iprot.h() once, then loops over entries from iprot.j() until one has b equal to 0,
       * switching on c, which is compared with the Field ids. An entry with c 1 and b 11 sets
       * token; a matching c with another b, and every other c, is handed to org.apache.a.b.j.a
       * along with its b and not stored. iprot.k() follows each entry and iprot.i() the loop, then
       * validate runs.
       */
      public void read(org.apache.a.b.g iprot, PingArgs struct) throws org.apache.a.h {
        org.apache.a.b.c schemeField;
        iprot.h();
        while (true)
        {
          schemeField = iprot.j();
          // A b of 0 ends the loop; the entry that carries it is not passed to the switch.
          if (schemeField.b == 0) { 
            break;
          }
          switch (schemeField.c) {
            // The pair 1 and 11 is the one TOKEN_FIELD_DESC is built with; a second such entry in
            // the same input overwrites the first token.
            case 1: if (schemeField.b == 11) {
              struct.token = iprot.x();
              struct.setTokenIsSet(true);
            } else { 
              org.apache.a.b.j.a(iprot, schemeField.b);
            }
            break;
            default:
              org.apache.a.b.j.a(iprot, schemeField.b);
          }
          // Runs after every entry, whether it was stored or handed on.
          iprot.k();
        }
        iprot.i();
        struct.validate();
      }

      /**
       * Calls validate, then passes STRUCT_DESC to oprot.a, writes the token block only when token
       * is non-null, and finishes with oprot.d() and oprot.b(). An absent token is left out
       * entirely.
       */
      public void write(org.apache.a.b.g oprot, PingArgs struct) throws org.apache.a.h {
        struct.validate();
        oprot.a(PingArgs.STRUCT_DESC);
        if (struct.token != null) {
          oprot.a(PingArgs.TOKEN_FIELD_DESC);
          oprot.a(struct.token);
          oprot.c();
        }
        oprot.d();
        oprot.b();
      }

      /**
       * The write entry point reached from PingArgs.b(); it casts to PingArgs, so any other struct
       * type throws ClassCastException.
       */
      @Override
      public void a(org.apache.a.b.g prot, org.apache.a.e_2 struct) throws org.apache.a.h {
        write(prot, (PingArgs) struct);
      }

      /**
       * The read entry point reached from PingArgs.a().
       */
      @Override
      public void b(org.apache.a.b.g prot, org.apache.a.e_2 struct) throws org.apache.a.h {
        read(prot, (PingArgs) struct);
      }

    }

    /**
     * Gives a new tuple scheme on every call.
     */
    private static class PingArgsTupleSchemeFactory implements org.apache.a.c.b {
      public PingArgs.PingArgsTupleScheme b() {
        return new PingArgs.PingArgsTupleScheme();
      }
    }

    private static class PingArgsTupleScheme extends org.apache.a.c.d<PingArgs> {
      @Override
      public void a(org.apache.a.b.g prot, PingArgs struct) throws org.apache.a.h {
        m oprot = (m) prot;
        BitSet optionals = new BitSet();
        if (struct.isSetToken()) {
          optionals.set(0);
        }
        oprot.a(optionals, 1);
        if (struct.isSetToken()) {
          oprot.a(struct.token);
        }
      }

      /**
       * Reads a one-bit BitSet, then reads a token only if bit 0 is set. It must use the same
       * count, 1, and the same order as the tuple write, because no ids travel in this form.
       */
      @Override
      public void b(org.apache.a.b.g prot, PingArgs struct) throws org.apache.a.h {
        m iprot = (m) prot;
        BitSet incoming = iprot.b(1);
        if (incoming.get(0)) {
          struct.token = iprot.x();
          struct.setTokenIsSet(true);
        }
      }

    }

    /**
     * Lists each field with the id that the standard read switches on and the name that byName is
     * keyed by; the static block adds every constant to byName.
     */
    public enum Field {
      TOKEN((short)1, "token");

      private static final Map<String, PingArgs.Field> byName = new HashMap<String, PingArgs.Field>();

      static {
        for (PingArgs.Field field : EnumSet.allOf(PingArgs.Field.class)) {
          byName.put(field.getFieldName(), field);
        }
      }

      /**
       * Same value as the short in TOKEN_FIELD_DESC and the case label in read.
       */
      private final short thriftId;
      private final String fieldName;

      Field(short thriftId, String fieldName) {
        this.thriftId = thriftId;
        this.fieldName = fieldName;
      }

      public String getFieldName() {
        return fieldName;
      }
    }

  }

  /**
   * Outcome of "Ping": success carries the returned ServerStatus and err a caught
   * ServiceException. invokePing sets at most one of them, and both can be null.
   */
  public static class PingResult implements Parcelable, Serializable, Cloneable, Comparable<PingResult>, org.apache.a.e_2 {
    private static final org.apache.a.b.l STRUCT_DESC = new org.apache.a.b.l("Ping_result");
    /**
     * success uses id 0 and err id 1, both with byte 12; read's case labels 0 and 1 and the Field
     * ids follow these numbers.
     */
    private static final org.apache.a.b.c SUCCESS_FIELD_DESC = new org.apache.a.b.c("success", (byte)12, (short)0);
    private static final org.apache.a.b.c ERR_FIELD_DESC = new org.apache.a.b.c("err", (byte)12, (short)1);
    /**
     * Same per-protocol factory choice as in PingArgs, made in this class's own getScheme.
     */
    private static final org.apache.a.c.b STANDARD_SCHEME_FACTORY = new PingResultStandardSchemeFactory();
    private static final org.apache.a.c.b TUPLE_SCHEME_FACTORY = new PingResultTupleSchemeFactory();

    /**
     * Set by invokePing from ping's return value; null means absent.
     */
    public ServerStatus success; 
    /**
     * Set only when invokePing catches a ServiceException.
     */
    public ServiceException err; 
    public static final Map<PingResult.Field, org.apache.a.a.b> metaDataMap;

    static {
      // The metadata for both fields is built with byte 12 and the class of its value,
      // ServerStatus or ServiceException.
      Map<PingResult.Field, org.apache.a.a.b> tmpMap = new EnumMap<PingResult.Field, org.apache.a.a.b>(PingResult.Field.class);
      tmpMap.put(PingResult.Field.SUCCESS, new org.apache.a.a.b("success", (byte)3, 
          new org.apache.a.a.e((byte)12, ServerStatus.class)));
      tmpMap.put(PingResult.Field.ERR, new org.apache.a.a.b("err", (byte)3, 
          new org.apache.a.a.e((byte)12, ServiceException.class)));
      metaDataMap = Collections.unmodifiableMap(tmpMap);
      // Passes this class and its map to org.apache.a.a.b.a during class initialization.
      org.apache.a.a.b.a(PingResult.class, metaDataMap);
    }

    public PingResult() {
    }

    /**
     * Mirrors writeToParcel, which writes only success, and uses this class's class loader to load
     * the class of the stored Parcelable.
     */
    public PingResult(Parcel in) {
      success = (ServerStatus) in.readParcelable(PingResult.class.getClassLoader());
    }

    /**
     * Standard scheme when protocol.A() is org.apache.a.c.c.class; tuple scheme otherwise.
     */
    private static <S extends org.apache.a.c.a> S getScheme(org.apache.a.b.g protocol) {
      return (org.apache.a.c.c.class.equals(protocol.A()) ? STANDARD_SCHEME_FACTORY : TUPLE_SCHEME_FACTORY).b();
    }

    /**
     * Read path: this a() calls the scheme's b(), which calls read.
     */
    @Override
    public void a(org.apache.a.b.g iprot) throws org.apache.a.h {
      getScheme(iprot).b(iprot, this);
    }

    /**
     * Write path: this b() calls the scheme's a(), which calls write.
     */
    @Override
    public void b(org.apache.a.b.g oprot) throws org.apache.a.h {
      getScheme(oprot).a(oprot, this);
    }

    /**
     * Only false has an effect, by clearing success; presence is success != null.
     */
    public void setSuccessIsSet(boolean value) {
      if (!value) {
        this.success = null;
      }
    }

    public boolean isSetSuccess() {
      return this.success != null;
    }

    /**
     * Only false has an effect, by clearing err.
     */
    public void setErrIsSet(boolean value) {
      if (!value) {
        this.err = null;
      }
    }

    public boolean isSetErr() {
      return this.err != null;
    }

    /**
     * Non-PingResult objects and null are unequal; the field comparison happens in isEqualTo.
     */
    @Override
    public boolean equals(Object that) {
      if (that == null)
        return false;
      if (that instanceof PingResult)
        return this.isEqualTo((PingResult)that);
      return false;
    }

    /**
     * Checks each field in turn: equal when both are absent, unequal when only one is present, and
     * otherwise compared with ServerStatus.deepEquals for success and ServiceException.equalsTo
     * for err.
     */
    public boolean isEqualTo(PingResult that) {
      if (that == null)
        return false;
      if (this == that)
        return true;

      boolean this_present_success = true && this.isSetSuccess();
      boolean that_present_success = true && that.isSetSuccess();
      if (this_present_success || that_present_success) {
        if (!(this_present_success && that_present_success))
          return false;
        if (!this.success.deepEquals(that.success))
          return false;
      }

      boolean this_present_err = true && this.isSetErr();
      boolean that_present_err = true && that.isSetErr();
      if (this_present_err || that_present_err) {
        if (!(this_present_err && that_present_err))
          return false;
        if (!this.err.equalsTo(that.err))
          return false;
      }

      return true;
    }

    /**
     * Folds both fields in order. With both absent, 532478*8191 overflows int and wraps to
     * 66560002, and adding 524287 for the absent err gives 67084289. A present field adds 131071
     * and then its own hashCode.
     */
    @Override
    public int hashCode() {
      int hashCode = 1;

      hashCode = hashCode * 8191 + ((isSetSuccess()) ? 131071 : 524287);
      if (isSetSuccess())
        hashCode = hashCode * 8191 + success.hashCode();

      hashCode = hashCode * 8191 + ((isSetErr()) ? 131071 : 524287);
      if (isSetErr())
        hashCode = hashCode * 8191 + err.hashCode();

      return hashCode;
    }

    /**
     * Compares success first, then err: a result holding a success sorts after one without it,
     * whatever err holds. other must be non-null and of the identical class for the field steps to
     * run.
     */
    public int compareTo(PingResult other) {
      if (!getClass().equals(other.getClass())) {
        return getClass().getName().compareTo(other.getClass().getName());
      }

      int lastComparison = 0;

      lastComparison = Boolean.valueOf(isSetSuccess()).compareTo(other.isSetSuccess());
      if (lastComparison != 0) {
        return lastComparison;
      }
      if (isSetSuccess()) {
        lastComparison = org.apache.a.f.a(this.success, other.success);
        if (lastComparison != 0) {
          return lastComparison;
        }
      }
      lastComparison = Boolean.valueOf(isSetErr()).compareTo(other.isSetErr());
      if (lastComparison != 0) {
        return lastComparison;
      }
      if (isSetErr()) {
        lastComparison = org.apache.a.f.a(this.err, other.err);
        if (lastComparison != 0) {
          return lastComparison;
        }
      }
      return 0;
    }

    /**
     * Prints both slots, for example "Ping_result(success:null, err:null)"; each value is printed
     * through its own toString.
     */
    public String toString() {
      StringBuilder sb = new StringBuilder("Ping_result(");

      sb.append("success:");
      if (this.success == null) {
        sb.append("null");
      } else {
        sb.append(this.success);
      }
      sb.append(", ");
      sb.append("err:");
      if (this.err == null) {
        sb.append("null");
      } else {
        sb.append(this.err);
      }
      sb.append(")");
      return sb.toString();
    }

    /**
     * Calls ServerStatus.validate on a present success; err is not checked here. Both scheme paths
     * run this.
     */
    public void validate() {
      if (success != null) {
        success.validate();
      }
    }

    @Override
    public int describeContents() {
      return 0;
    }

    /**
     * Passes the caller's flags through to writeParcelable; the Parcel constructor reads the value
     * back with readParcelable.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
      dest.writeParcelable(success, flags);
    }

    /**
     * Android's lookup field for rebuilding a PingResult; it defers to the Parcel constructor.
     */
    public static final Parcelable.Creator<PingResult> CREATOR = new Parcelable.Creator<PingResult>() {
      @Override
      public PingResult createFromParcel(Parcel source) {
        return new PingResult(source);
      }

      @Override
      public PingResult[] newArray(int size) {
        return new PingResult[size];
      }
    };

    /**
     * Gives a new standard scheme on every call.
     */
    private static class PingResultStandardSchemeFactory implements org.apache.a.c.b {
      public PingResult.PingResultStandardScheme b() {
        return new PingResult.PingResultStandardScheme();
      }
    }

    /**
     * Case 0 with b 12 creates a ServerStatus and has it fill itself through a(iprot); case 1 with
     * b 12 does the same with a ServiceException. Each one replaces any value read before it, and
     * any other entry goes to org.apache.a.b.j.a.
     */
    private static class PingResultStandardScheme extends org.apache.a.c.c {
      public void read(org.apache.a.b.g iprot, PingResult struct) throws org.apache.a.h {
        org.apache.a.b.c schemeField;
        iprot.h();
        while (true)
        {
          schemeField = iprot.j();
          if (schemeField.b == 0) { 
            break;
          }
          switch (schemeField.c) {
            // The new ServerStatus replaces any earlier success before reading, so a repeated
            // entry keeps only the last value.
            case 0: if (schemeField.b == 12) {
              struct.success = new ServerStatus();
              struct.success.a(iprot);
              struct.setSuccessIsSet(true);
            } else { 
              org.apache.a.b.j.a(iprot, schemeField.b);
            }
            break;
            case 1: if (schemeField.b == 12) {
              struct.err = new ServiceException();
              struct.err.a(iprot);
              struct.setErrIsSet(true);
            } else { 
              org.apache.a.b.j.a(iprot, schemeField.b);
            }
            break;
            default:
              org.apache.a.b.j.a(iprot, schemeField.b);
          }
          // Called after each entry, including those handed to org.apache.a.b.j.a.
          iprot.k();
        }
        iprot.i();
        struct.validate();
      }

      /**
       * Validates, then writes success and err in id order, each only if non-null; each nested
       * value writes itself through its own b(oprot).
       */
      public void write(org.apache.a.b.g oprot, PingResult struct) throws org.apache.a.h {
        struct.validate();
        oprot.a(PingResult.STRUCT_DESC);
        if (struct.success != null) {
          oprot.a(SUCCESS_FIELD_DESC);
          struct.success.b(oprot);
          oprot.c();
        }
        if (struct.err != null) {
          oprot.a(ERR_FIELD_DESC);
          struct.err.b(oprot);
          oprot.c();
        }
        oprot.d();
        oprot.b();
      }

      /**
       * Write entry point reached from PingResult.b().
       */
      @Override
      public void a(org.apache.a.b.g prot, org.apache.a.e_2 struct) throws org.apache.a.h {
        write(prot, (PingResult) struct);
      }

      /**
       * Read entry point reached from PingResult.a().
       */
      @Override
      public void b(org.apache.a.b.g prot, org.apache.a.e_2 struct) throws org.apache.a.h {
        read(prot, (PingResult) struct);
      }

    }

    /**
     * Gives a new tuple scheme on every call.
     */
    private static class PingResultTupleSchemeFactory implements org.apache.a.c.b {
      public PingResult.PingResultTupleScheme b() {
        return new PingResult.PingResultTupleScheme();
      }
    }

    /**
     * Tuple encoding for the result: a two-bit BitSet, then the present values in bit order.
     */
    private static class PingResultTupleScheme extends org.apache.a.c.d<PingResult> {
      @Override
      public void a(org.apache.a.b.g prot, PingResult struct) throws org.apache.a.h {
        m oprot = (m) prot;
        BitSet optionals = new BitSet();
        if (struct.isSetSuccess()) {
          optionals.set(0);
        }
        if (struct.isSetErr()) {
          optionals.set(1);
        }
        oprot.a(optionals, 2);
        if (struct.isSetSuccess()) {
          struct.success.b(oprot);
        }
        if (struct.isSetErr()) {
          struct.err.b(oprot);
        }
      }

      /**
       * Reads the two-bit BitSet and then rebuilds only the flagged values, success before err, in
       * the same order the write used.
       */
      @Override
      public void b(org.apache.a.b.g prot, PingResult struct) throws org.apache.a.h {
        m iprot = (m) prot;
        BitSet incoming = iprot.b(2);
        if (incoming.get(0)) {
          struct.success = new ServerStatus();
          struct.success.a(iprot);
          struct.setSuccessIsSet(true);
        }
        if (incoming.get(1)) {
          struct.err = new ServiceException();
          struct.err.a(iprot);
          struct.setErrIsSet(true);
        }
      }

    }

    /**
     * SUCCESS uses id 0 and ERR id 1, matching SUCCESS_FIELD_DESC, ERR_FIELD_DESC and the cases in
     * read.
     */
    public enum Field {
      SUCCESS((short)0, "success"),
      ERR((short)1, "err");

      private static final Map<String, PingResult.Field> byName = new HashMap<String, PingResult.Field>();

      static {
        for (PingResult.Field field : EnumSet.allOf(PingResult.Field.class)) {
          byName.put(field.getFieldName(), field);
        }
      }

      /**
       * Same number as the matching FIELD_DESC id.
       */
      private final short thriftId;
      private final String fieldName;

      Field(short thriftId, String fieldName) {
        this.thriftId = thriftId;
        this.fieldName = fieldName;
      }

      public String getFieldName() {
        return fieldName;
      }
    }

  }

  /**
   * Arguments of "PictureCastQuit": a token whose presence is token != null, and an int err whose
   * presence is tracked by a flag in __isset_bitfield, because an int cannot be null.
   */
  public static class PictureCastQuitArgs implements Parcelable, Serializable, Cloneable, Comparable<PictureCastQuitArgs>, org.apache.a.e_2 {
    /**
     * The name "PictureCastQuit_args" is passed to oprot.a first when writing and also starts the
     * toString output.
     */
    private static final org.apache.a.b.l STRUCT_DESC = new org.apache.a.b.l("PictureCastQuit_args");
    /**
     * Built with byte 11 and id 1; read stores a token only for that pair.
     */
    private static final org.apache.a.b.c TOKEN_FIELD_DESC = new org.apache.a.b.c("token", (byte)11, (short)1);
    /**
     * Built with byte 8 and id 2; read stores err, and sets its flag, only for that pair.
     */
    private static final org.apache.a.b.c ERR_FIELD_DESC = new org.apache.a.b.c("err", (byte)8, (short)2);
    /**
     * getScheme picks between this factory and the tuple factory once per read or write.
     */
    private static final org.apache.a.c.b STANDARD_SCHEME_FACTORY = new PictureCastQuitArgsStandardSchemeFactory();
    private static final org.apache.a.c.b TUPLE_SCHEME_FACTORY = new PictureCastQuitArgsTupleSchemeFactory();

    /**
     * null means absent; any other value is present.
     */
    public String token; 
    /**
     * Defaults to 0; a 0 here cannot by itself tell an unset err apart from a real 0.
     */
    public int err; 
    /**
     * The flag index this class passes to org.apache.a.a_2.a for err; it is the only index used
     * here.
     */
    private static final int __ERR_ISSET_ID = 0;
    /**
     * Starts at 0, so err counts as unset until setErrIsSet(true) runs. Assigning the public err
     * field directly does not touch this byte.
     */
    private byte __isset_bitfield = 0;
    /**
     * Filled in the static block below and unmodifiable afterwards.
     */
    public static final Map<PictureCastQuitArgs.Field, org.apache.a.a.b> metaDataMap;

    static {
      // An EnumMap keyed by Field, holding token before err in Field declaration order.
      Map<PictureCastQuitArgs.Field, org.apache.a.a.b> tmpMap = new EnumMap<PictureCastQuitArgs.Field, org.apache.a.a.b>(PictureCastQuitArgs.Field.class);
      tmpMap.put(PictureCastQuitArgs.Field.TOKEN, new org.apache.a.a.b("token", (byte)3, 
          new org.apache.a.a.c((byte)11)));
      tmpMap.put(PictureCastQuitArgs.Field.ERR, new org.apache.a.a.b("err", (byte)3, 
          new org.apache.a.a.c((byte)8)));
      metaDataMap = Collections.unmodifiableMap(tmpMap);
      // Hands the finished map and this class to org.apache.a.a.b.a during class initialization.
      org.apache.a.a.b.a(PictureCastQuitArgs.class, metaDataMap);
    }

    /**
     * Gives token null, err 0 and a flag byte of 0.
     */
    public PictureCastQuitArgs() {
    }

    /**
     * Reads the flag byte first, then token, then err, the same order writeToParcel uses. Carrying
     * the byte keeps isSetErr unchanged across the Parcel copy.
     */
    public PictureCastQuitArgs(Parcel in) {
      __isset_bitfield = in.readByte();
      token = in.readString();
      err = in.readInt();
    }

    /**
     * Chooses the standard scheme only when protocol.A() equals org.apache.a.c.c.class.
     */
    private static <S extends org.apache.a.c.a> S getScheme(org.apache.a.b.g protocol) {
      return (org.apache.a.c.c.class.equals(protocol.A()) ? STANDARD_SCHEME_FACTORY : TUPLE_SCHEME_FACTORY).b();
    }

    /**
     * Read path: the scheme's b(), then read.
     */
    @Override
    public void a(org.apache.a.b.g iprot) throws org.apache.a.h {
      getScheme(iprot).b(iprot, this);
    }

    /**
     * Write path: the scheme's a(), then write.
     */
    @Override
    public void b(org.apache.a.b.g oprot) throws org.apache.a.h {
      getScheme(oprot).a(oprot, this);
    }

    /**
     * Only false has an effect, by nulling token; true is a no-op.
     */
    public void setTokenIsSet(boolean value) {
      if (!value) {
        this.token = null;
      }
    }

    public boolean isSetToken() {
      return this.token != null;
    }

    /**
     * Stores back whatever org.apache.a.a_2.a returns for the current byte, index 0 and value;
     * unlike setTokenIsSet, both true and false are passed on.
     */
    public void setErrIsSet(boolean value) {
      __isset_bitfield = org.apache.a.a_2.a(__isset_bitfield, __ERR_ISSET_ID, value);
    }

    /**
     * Reads the err flag from __isset_bitfield at index 0, not from the value of err.
     */
    public boolean isSetErr() {
      return org.apache.a.a_2.a(__isset_bitfield, __ERR_ISSET_ID);
    }

    /**
     * Rejects null and any other type, then defers to isEqualTo.
     */
    @Override
    public boolean equals(Object that) {
      if (that == null)
        return false;
      if (that instanceof PictureCastQuitArgs)
        return this.isEqualTo((PictureCastQuitArgs)that);
      return false;
    }

    /**
     * token is compared with the usual presence rule. err is always compared by value, because
     * both of its presence values are fixed at true.
     */
    public boolean isEqualTo(PictureCastQuitArgs that) {
      if (that == null)
        return false;
      if (this == that)
        return true;

      boolean this_present_token = true && this.isSetToken();
      boolean that_present_token = true && that.isSetToken();
      if (this_present_token || that_present_token) {
        if (!(this_present_token && that_present_token))
          return false;
        if (!this.token.equals(that.token))
          return false;
      }

      // Both fixed at true, so the err flag plays no part in equality: an unflagged err of 0
      // equals a flagged err of 0.
      boolean this_present_err = true;
      boolean that_present_err = true;
      if (this_present_err || that_present_err) {
        if (!(this_present_err && that_present_err))
          return false;
        if (this.err != that.err)
          return false;
      }

      return true;
    }

    /**
     * Folds in token with its presence marker, then err as a raw int with no marker. For no token
     * and err 3: 532478*8191 wraps to 66560002, giving 66560005.
     */
    @Override
    public int hashCode() {
      int hashCode = 1;

      hashCode = hashCode * 8191 + ((isSetToken()) ? 131071 : 524287);
      if (isSetToken())
        hashCode = hashCode * 8191 + token.hashCode();

      // The err flag does not enter the hash, only the value.
      hashCode = hashCode * 8191 + err;

      return hashCode;
    }

    /**
     * Orders by class name for differing classes, then token presence and value, then err flag and
     * value. Absent sorts first at each step, and org.apache.a.f.a compares the present values.
     */
    public int compareTo(PictureCastQuitArgs other) {
      if (!getClass().equals(other.getClass())) {
        return getClass().getName().compareTo(other.getClass().getName());
      }

      int lastComparison = 0;

      lastComparison = Boolean.valueOf(isSetToken()).compareTo(other.isSetToken());
      if (lastComparison != 0) {
        return lastComparison;
      }
      if (isSetToken()) {
        lastComparison = org.apache.a.f.a(this.token, other.token);
        if (lastComparison != 0) {
          return lastComparison;
        }
      }
      // This step does depend on the err flag, whereas isEqualTo and hashCode use only the err
      // value.
      lastComparison = Boolean.valueOf(isSetErr()).compareTo(other.isSetErr());
      if (lastComparison != 0) {
        return lastComparison;
      }
      if (isSetErr()) {
        lastComparison = org.apache.a.f.a(this.err, other.err);
        if (lastComparison != 0) {
          return lastComparison;
        }
      }
      return 0;
    }

    /**
     * Prints err as a number whatever its flag, for example "PictureCastQuit_args(token:null,
     * err:0)".
     */
    public String toString() {
      StringBuilder sb = new StringBuilder("PictureCastQuit_args(");

      sb.append("token:");
      if (this.token == null) {
        sb.append("null");
      } else {
        sb.append(this.token);
      }
      sb.append(", ");
      sb.append("err:");
      sb.append(this.err);
      sb.append(")");
      return sb.toString();
    }

    /**
     * Has no checks; both standard scheme paths call it.
     */
    public void validate() {
    }

    @Override
    public int describeContents() {
      return 0;
    }

    /**
     * Writes the flag byte, token and err in the order the Parcel constructor reads them; changing
     * one side means changing the other.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
      dest.writeByte(__isset_bitfield);
      dest.writeString(token);
      dest.writeInt(err);
    }

    /**
     * Android's lookup field for rebuilding PictureCastQuitArgs from a Parcel.
     */
    public static final Parcelable.Creator<PictureCastQuitArgs> CREATOR = new Parcelable.Creator<PictureCastQuitArgs>() {
      @Override
      public PictureCastQuitArgs createFromParcel(Parcel source) {
        return new PictureCastQuitArgs(source);
      }

      @Override
      public PictureCastQuitArgs[] newArray(int size) {
        return new PictureCastQuitArgs[size];
      }
    };

    /**
     * A new standard scheme on every call.
     */
    private static class PictureCastQuitArgsStandardSchemeFactory implements org.apache.a.c.b {
      public PictureCastQuitArgs.PictureCastQuitArgsStandardScheme b() {
        return new PictureCastQuitArgs.PictureCastQuitArgsStandardScheme();
      }
    }

    private static class PictureCastQuitArgsStandardScheme extends org.apache.a.c.c {
      /**
       * Loops until an entry with b 0. Case 1 with b 11 sets token, case 2 with b 8 reads err
       * through iprot.u() and sets its flag, and anything else goes to org.apache.a.b.j.a. On a
       * new instance, an err missing from the input keeps the value 0 with the flag off.
       */
      public void read(org.apache.a.b.g iprot, PictureCastQuitArgs struct) throws org.apache.a.h {
        org.apache.a.b.c schemeField;
        iprot.h();
        while (true)
        {
          schemeField = iprot.j();
          if (schemeField.b == 0) { 
            break;
          }
          switch (schemeField.c) {
            // Only the id 1 and byte 11 pair from TOKEN_FIELD_DESC stores a token.
            case 1: if (schemeField.b == 11) {
              struct.token = iprot.x();
              struct.setTokenIsSet(true);
            } else { 
              org.apache.a.b.j.a(iprot, schemeField.b);
            }
            break;
            // The flag is set right after the value, so isSetErr reflects that err came from the
            // input.
            case 2: if (schemeField.b == 8) {
              struct.err = iprot.u();
              struct.setErrIsSet(true);
            } else { 
              org.apache.a.b.j.a(iprot, schemeField.b);
            }
            break;
            default:
              org.apache.a.b.j.a(iprot, schemeField.b);
          }
          // Runs after every entry, stored or handed on.
          iprot.k();
        }
        iprot.i();
        struct.validate();
      }

      /**
       * Validates, then writes the token only when it is non-null, but writes err every time, flag
       * or not, so an unset err goes out as 0 under the standard scheme.
       */
      public void write(org.apache.a.b.g oprot, PictureCastQuitArgs struct) throws org.apache.a.h {
        struct.validate();
        oprot.a(PictureCastQuitArgs.STRUCT_DESC);
        if (struct.token != null) {
          oprot.a(PictureCastQuitArgs.TOKEN_FIELD_DESC);
          oprot.a(struct.token);
          oprot.c();
        }
        // There is no isSetErr check around this block, unlike the tuple write.
        oprot.a(PictureCastQuitArgs.ERR_FIELD_DESC);
        oprot.a(struct.err);
        oprot.c();
        oprot.d();
        oprot.b();
      }

      /**
       * Write entry point reached from PictureCastQuitArgs.b().
       */
      @Override
      public void a(org.apache.a.b.g prot, org.apache.a.e_2 struct) throws org.apache.a.h {
        write(prot, (PictureCastQuitArgs) struct);
      }

      /**
       * Read entry point reached from PictureCastQuitArgs.a().
       */
      @Override
      public void b(org.apache.a.b.g prot, org.apache.a.e_2 struct) throws org.apache.a.h {
        read(prot, (PictureCastQuitArgs) struct);
      }

    }

    /**
     * A new tuple scheme on every call.
     */
    private static class PictureCastQuitArgsTupleSchemeFactory implements org.apache.a.c.b {
      public PictureCastQuitArgs.PictureCastQuitArgsTupleScheme b() {
        return new PictureCastQuitArgs.PictureCastQuitArgsTupleScheme();
      }
    }

    private static class PictureCastQuitArgsTupleScheme extends org.apache.a.c.d<PictureCastQuitArgs> {
      /**
       * Casts prot to m. Here err is sent only when its flag is set, unlike the standard write:
       * with token "x" and err unflagged, the BitSet holds only bit 0 and just the token follows.
       */
      @Override
      public void a(org.apache.a.b.g prot, PictureCastQuitArgs struct) throws org.apache.a.h {
        m oprot = (m) prot;
        BitSet optionals = new BitSet();
        if (struct.isSetToken()) {
          optionals.set(0);
        }
        if (struct.isSetErr()) {
          optionals.set(1);
        }
        // The count 2 covers bit 0 for token and bit 1 for err; the reader must ask for the same
        // count.
        oprot.a(optionals, 2);
        if (struct.isSetToken()) {
          oprot.a(struct.token);
        }
        if (struct.isSetErr()) {
          oprot.a(struct.err);
        }
      }

      /**
       * Reads the two-bit BitSet, then token and err in bit order, each only if its bit is set;
       * the err flag is turned on only when err was actually read.
       */
      @Override
      public void b(org.apache.a.b.g prot, PictureCastQuitArgs struct) throws org.apache.a.h {
        m iprot = (m) prot;
        BitSet incoming = iprot.b(2);
        if (incoming.get(0)) {
          struct.token = iprot.x();
          struct.setTokenIsSet(true);
        }
        // Bit 1 stands for err, matching optionals.set(1) in the tuple write.
        if (incoming.get(1)) {
          struct.err = iprot.u();
          struct.setErrIsSet(true);
        }
      }

    }

    /**
     * TOKEN id 1 and ERR id 2, the same ids as the field descriptors and read's case labels.
     */
    public enum Field {
      TOKEN((short)1, "token"),
      ERR((short)2, "err");

      private static final Map<String, PictureCastQuitArgs.Field> byName = new HashMap<String, PictureCastQuitArgs.Field>();

      static {
        for (PictureCastQuitArgs.Field field : EnumSet.allOf(PictureCastQuitArgs.Field.class)) {
          byName.put(field.getFieldName(), field);
        }
      }

      /**
       * Equals the short in the matching FIELD_DESC.
       */
      private final short thriftId;
      private final String fieldName;

      Field(short thriftId, String fieldName) {
        this.thriftId = thriftId;
        this.fieldName = fieldName;
      }

      public String getFieldName() {
        return fieldName;
      }
    }

  }

  /**
   * Outcome of "PictureCastQuit": just err, set when the Iface threw a ServiceException and null
   * after a normal return.
   */
  public static class PictureCastQuitResult implements Parcelable, Serializable, Cloneable, Comparable<PictureCastQuitResult>, org.apache.a.e_2 {
    /**
     * The name "PictureCastQuit_result" starts the standard write and the toString output.
     */
    private static final org.apache.a.b.l STRUCT_DESC = new org.apache.a.b.l("PictureCastQuit_result");
    /**
     * Built with byte 12 and id 1, the pair read requires before it builds a ServiceException.
     */
    private static final org.apache.a.b.c ERR_FIELD_DESC = new org.apache.a.b.c("err", (byte)12, (short)1);
    /**
     * getScheme picks between this factory and the tuple factory per protocol.
     */
    private static final org.apache.a.c.b STANDARD_SCHEME_FACTORY = new PictureCastQuitResultStandardSchemeFactory();
    private static final org.apache.a.c.b TUPLE_SCHEME_FACTORY = new PictureCastQuitResultTupleSchemeFactory();

    /**
     * null means the call completed without a ServiceException.
     */
    public ServiceException err; 
    /**
     * Built once in the static block and unmodifiable afterwards.
     */
    public static final Map<PictureCastQuitResult.Field, org.apache.a.a.b> metaDataMap;

    static {
      // A single entry for err, built with byte 12 and ServiceException.class.
      Map<PictureCastQuitResult.Field, org.apache.a.a.b> tmpMap = new EnumMap<PictureCastQuitResult.Field, org.apache.a.a.b>(PictureCastQuitResult.Field.class);
      tmpMap.put(PictureCastQuitResult.Field.ERR, new org.apache.a.a.b("err", (byte)3, 
          new org.apache.a.a.e((byte)12, ServiceException.class)));
      metaDataMap = Collections.unmodifiableMap(tmpMap);
      // Passes the map and this class to org.apache.a.a.b.a during class initialization.
      org.apache.a.a.b.a(PictureCastQuitResult.class, metaDataMap);
    }

    /**
     * Starts with err null.
     */
    public PictureCastQuitResult() {
    }

    /**
     * Reads nothing, mirroring writeToParcel, which writes nothing.
     */
    public PictureCastQuitResult(Parcel in) {
    }

    /**
     * Standard scheme when protocol.A() is org.apache.a.c.c.class, tuple scheme otherwise.
     */
    private static <S extends org.apache.a.c.a> S getScheme(org.apache.a.b.g protocol) {
      return (org.apache.a.c.c.class.equals(protocol.A()) ? STANDARD_SCHEME_FACTORY : TUPLE_SCHEME_FACTORY).b();
    }

    /**
     * Read path: this a() calls the scheme's b(), which calls read.
     */
    @Override
    public void a(org.apache.a.b.g iprot) throws org.apache.a.h {
      getScheme(iprot).b(iprot, this);
    }

    /**
     * Write path: this b() calls the scheme's a(), which calls write.
     */
    @Override
    public void b(org.apache.a.b.g oprot) throws org.apache.a.h {
      getScheme(oprot).a(oprot, this);
    }

    /**
     * Only false has an effect, by clearing err.
     */
    public void setErrIsSet(boolean value) {
      if (!value) {
        this.err = null;
      }
    }

    /**
     * True whenever err is non-null.
     */
    public boolean isSetErr() {
      return this.err != null;
    }

    /**
     * Rejects null and other types before comparing fields.
     */
    @Override
    public boolean equals(Object that) {
      if (that == null)
        return false;
      if (that instanceof PictureCastQuitResult)
        return this.isEqualTo((PictureCastQuitResult)that);
      return false;
    }

    /**
     * Both absent is equal, one absent is unequal, and otherwise ServiceException.equalsTo
     * decides.
     */
    public boolean isEqualTo(PictureCastQuitResult that) {
      if (that == null)
        return false;
      if (this == that)
        return true;

      boolean this_present_err = true && this.isSetErr();
      boolean that_present_err = true && that.isSetErr();
      if (this_present_err || that_present_err) {
        if (!(this_present_err && that_present_err))
          return false;
        if (!this.err.equalsTo(that.err))
          return false;
      }

      return true;
    }

    /**
     * With err absent the result is 1*8191+524287 = 532478, the same number PingArgs gives with no
     * token; equals still tells them apart by type.
     */
    @Override
    public int hashCode() {
      int hashCode = 1;

      hashCode = hashCode * 8191 + ((isSetErr()) ? 131071 : 524287);
      if (isSetErr())
        hashCode = hashCode * 8191 + err.hashCode();

      return hashCode;
    }

    /**
     * An absent err sorts before a present one; two present errs are compared with
     * org.apache.a.f.a.
     */
    public int compareTo(PictureCastQuitResult other) {
      if (!getClass().equals(other.getClass())) {
        return getClass().getName().compareTo(other.getClass().getName());
      }

      int lastComparison = 0;

      lastComparison = Boolean.valueOf(isSetErr()).compareTo(other.isSetErr());
      if (lastComparison != 0) {
        return lastComparison;
      }
      if (isSetErr()) {
        lastComparison = org.apache.a.f.a(this.err, other.err);
        if (lastComparison != 0) {
          return lastComparison;
        }
      }
      return 0;
    }

    /**
     * Gives "PictureCastQuit_result(err:null)" after a normal call.
     */
    public String toString() {
      StringBuilder sb = new StringBuilder("PictureCastQuit_result(");

      sb.append("err:");
      if (this.err == null) {
        sb.append("null");
      } else {
        sb.append(this.err);
      }
      sb.append(")");
      return sb.toString();
    }

    /**
     * Has no checks; read calls it after the loop and write before the first field.
     */
    public void validate() {
    }

    @Override
    public int describeContents() {
      return 0;
    }

    /**
     * Writes nothing to the Parcel; the Parcel constructor reads nothing back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    /**
     * Android's lookup field for rebuilding a PictureCastQuitResult; it defers to the Parcel
     * constructor.
     */
    public static final Parcelable.Creator<PictureCastQuitResult> CREATOR = new Parcelable.Creator<PictureCastQuitResult>() {
      @Override
      public PictureCastQuitResult createFromParcel(Parcel source) {
        return new PictureCastQuitResult(source);
      }

      @Override
      public PictureCastQuitResult[] newArray(int size) {
        return new PictureCastQuitResult[size];
      }
    };

    /**
     * A new standard scheme on every call.
     */
    private static class PictureCastQuitResultStandardSchemeFactory implements org.apache.a.c.b {
      public PictureCastQuitResult.PictureCastQuitResultStandardScheme b() {
        return new PictureCastQuitResult.PictureCastQuitResultStandardScheme();
      }
    }

    private static class PictureCastQuitResultStandardScheme extends org.apache.a.c.c {
      /**
       * Only case 1 with b 12 is stored: a new ServiceException fills itself through a(iprot) and
       * becomes err. Everything else goes to org.apache.a.b.j.a until an entry with b 0 ends the
       * loop.
       */
      public void read(org.apache.a.b.g iprot, PictureCastQuitResult struct) throws org.apache.a.h {
        org.apache.a.b.c schemeField;
        iprot.h();
        while (true)
        {
          schemeField = iprot.j();
          if (schemeField.b == 0) { 
            break;
          }
          switch (schemeField.c) {
            // A new ServiceException is built for every matching entry, so a repeated entry keeps
            // only the last one.
            case 1: if (schemeField.b == 12) {
              struct.err = new ServiceException();
              struct.err.a(iprot);
              struct.setErrIsSet(true);
            } else { 
              org.apache.a.b.j.a(iprot, schemeField.b);
            }
            break;
            default:
              org.apache.a.b.j.a(iprot, schemeField.b);
          }
          // Called after each entry, stored or handed on.
          iprot.k();
        }
        iprot.i();
        struct.validate();
      }

      /**
       * Validates, then writes err only when it is non-null; a result from a successful call
       * carries no field between the start and end calls.
       */
      public void write(org.apache.a.b.g oprot, PictureCastQuitResult struct) throws org.apache.a.h {
        struct.validate();
        oprot.a(PictureCastQuitResult.STRUCT_DESC);
        if (struct.err != null) {
          oprot.a(PictureCastQuitResult.ERR_FIELD_DESC);
          struct.err.b(oprot);
          oprot.c();
        }
        oprot.d();
        oprot.b();
      }

      /**
       * Write entry point reached from PictureCastQuitResult.b().
       */
      @Override
      public void a(org.apache.a.b.g prot, org.apache.a.e_2 struct) throws org.apache.a.h {
        write(prot, (PictureCastQuitResult) struct);
      }

      /**
       * Read entry point reached from PictureCastQuitResult.a().
       */
      @Override
      public void b(org.apache.a.b.g prot, org.apache.a.e_2 struct) throws org.apache.a.h {
        read(prot, (PictureCastQuitResult) struct);
      }

    }

    /**
     * A new tuple scheme on every call.
     */
    private static class PictureCastQuitResultTupleSchemeFactory implements org.apache.a.c.b {
      public PictureCastQuitResult.PictureCastQuitResultTupleScheme b() {
        return new PictureCastQuitResult.PictureCastQuitResultTupleScheme();
      }
    }

    private static class PictureCastQuitResultTupleScheme extends org.apache.a.c.d<PictureCastQuitResult> {
      /**
       * Casts prot to m, sends a one-bit BitSet with bit 0 for a present err, then the
       * ServiceException only if that bit is set.
       */
      @Override
      public void a(org.apache.a.b.g prot, PictureCastQuitResult struct) throws org.apache.a.h {
        m oprot = (m) prot;
        BitSet optionals = new BitSet();
        if (struct.isSetErr()) {
          optionals.set(0);
        }
        // The count 1 must equal the count iprot.b receives on the read side.
        oprot.a(optionals, 1);
        if (struct.isSetErr()) {
          struct.err.b(oprot);
        }
      }

      /**
       * Reads the one-bit BitSet and rebuilds err only when bit 0 is set; otherwise err keeps
       * whatever value the object already had.
       */
      @Override
      public void b(org.apache.a.b.g prot, PictureCastQuitResult struct) throws org.apache.a.h {
        m iprot = (m) prot;
        BitSet incoming = iprot.b(1);
        if (incoming.get(0)) {
          struct.err = new ServiceException();
          struct.err.a(iprot);
          struct.setErrIsSet(true);
        }
      }

    }

    /**
     * ERR with id 1, matching ERR_FIELD_DESC and read's case label.
     */
    public enum Field {
      ERR((short)1, "err");

      private static final Map<String, PictureCastQuitResult.Field> byName = new HashMap<String, PictureCastQuitResult.Field>();

      static {
        for (PictureCastQuitResult.Field field : EnumSet.allOf(PictureCastQuitResult.Field.class)) {
          byName.put(field.getFieldName(), field);
        }
      }

      /**
       * Same value as the id in ERR_FIELD_DESC.
       */
      private final short thriftId;
      private final String fieldName;

      Field(short thriftId, String fieldName) {
        this.thriftId = thriftId;
        this.fieldName = fieldName;
      }

      public String getFieldName() {
        return fieldName;
      }
    }

  }

  /**
   * Arguments of "WPPQuit": a token present when non-null, and an int err whose flag lives in bit
   * index 0 of __isset_bitfield.
   */
  public static class WPPQuitArgs implements Parcelable, Serializable, Cloneable, Comparable<WPPQuitArgs>, org.apache.a.e_2 {
    /**
     * "WPPQuit_args" begins both the standard write and the toString output.
     */
    private static final org.apache.a.b.l STRUCT_DESC = new org.apache.a.b.l("WPPQuit_args");
    /**
     * Built with byte 11 and id 1; read needs both before it stores a token.
     */
    private static final org.apache.a.b.c TOKEN_FIELD_DESC = new org.apache.a.b.c("token", (byte)11, (short)1);
    /**
     * Built with byte 8 and id 2; read needs both before it stores err and flags it.
     */
    private static final org.apache.a.b.c ERR_FIELD_DESC = new org.apache.a.b.c("err", (byte)8, (short)2);
    /**
     * Chosen by getScheme when protocol.A() is org.apache.a.c.c.class.
     */
    private static final org.apache.a.c.b STANDARD_SCHEME_FACTORY = new WPPQuitArgsStandardSchemeFactory();
    private static final org.apache.a.c.b TUPLE_SCHEME_FACTORY = new WPPQuitArgsTupleSchemeFactory();

    /**
     * null stands for an absent token throughout this class.
     */
    public String token; 
    /**
     * The int default 0 is what an unread err holds.
     */
    public int err; 
    /**
     * The index passed to org.apache.a.a_2.a whenever err's flag is read or changed.
     */
    private static final int __ERR_ISSET_ID = 0;
    /**
     * Starts at 0, so err begins unflagged; assigning the public err field directly leaves this
     * byte unchanged.
     */
    private byte __isset_bitfield = 0;
    /**
     * Holds the metadata for token and err, in Field order, and cannot be modified after the
     * static block.
     */
    public static final Map<WPPQuitArgs.Field, org.apache.a.a.b> metaDataMap;

    static {
      // An EnumMap keyed by WPPQuitArgs.Field.
      Map<WPPQuitArgs.Field, org.apache.a.a.b> tmpMap = new EnumMap<WPPQuitArgs.Field, org.apache.a.a.b>(WPPQuitArgs.Field.class);
      tmpMap.put(WPPQuitArgs.Field.TOKEN, new org.apache.a.a.b("token", (byte)3, 
          new org.apache.a.a.c((byte)11)));
      tmpMap.put(WPPQuitArgs.Field.ERR, new org.apache.a.a.b("err", (byte)3, 
          new org.apache.a.a.c((byte)8)));
      metaDataMap = Collections.unmodifiableMap(tmpMap);
      // Passed with the class to org.apache.a.a.b.a when the class initializes.
      org.apache.a.a.b.a(WPPQuitArgs.class, metaDataMap);
    }

    /**
     * Empty constructor: token null, err 0, flag byte 0.
     */
    public WPPQuitArgs() {
    }

    /**
     * Reads the flag byte, token and err in writeToParcel's order, so the flag survives the Parcel
     * copy.
     */
    public WPPQuitArgs(Parcel in) {
      __isset_bitfield = in.readByte();
      token = in.readString();
      err = in.readInt();
    }

    /**
     * Same scheme choice as the sibling args classes, made per protocol.
     */
    private static <S extends org.apache.a.c.a> S getScheme(org.apache.a.b.g protocol) {
      return (org.apache.a.c.c.class.equals(protocol.A()) ? STANDARD_SCHEME_FACTORY : TUPLE_SCHEME_FACTORY).b();
    }

    /**
     * Read path: the scheme's b(), then read.
     */
    @Override
    public void a(org.apache.a.b.g iprot) throws org.apache.a.h {
      getScheme(iprot).b(iprot, this);
    }

    /**
     * Write path: the scheme's a(), then write.
     */
    @Override
    public void b(org.apache.a.b.g oprot) throws org.apache.a.h {
      getScheme(oprot).a(oprot, this);
    }

    /**
     * true leaves token as it is; false sets it to null.
     */
    public void setTokenIsSet(boolean value) {
      if (!value) {
        this.token = null;
      }
    }

    /**
     * Presence is token != null.
     */
    public boolean isSetToken() {
      return this.token != null;
    }

    /**
     * Both true and false are passed to org.apache.a.a_2.a along with the byte and index 0, and
     * the returned byte replaces __isset_bitfield.
     */
    public void setErrIsSet(boolean value) {
      __isset_bitfield = org.apache.a.a_2.a(__isset_bitfield, __ERR_ISSET_ID, value);
    }

    /**
     * Answers from the flag byte, not from err's value.
     */
    public boolean isSetErr() {
      return org.apache.a.a_2.a(__isset_bitfield, __ERR_ISSET_ID);
    }

    /**
     * Rejects null and non-WPPQuitArgs objects, then defers to isEqualTo.
     */
    @Override
    public boolean equals(Object that) {
      if (that == null)
        return false;
      if (that instanceof WPPQuitArgs)
        return this.isEqualTo((WPPQuitArgs)that);
      return false;
    }

    /**
     * token uses the both-absent / one-absent rule; err is compared by value alone.
     */
    public boolean isEqualTo(WPPQuitArgs that) {
      if (that == null)
        return false;
      if (this == that)
        return true;

      boolean this_present_token = true && this.isSetToken();
      boolean that_present_token = true && that.isSetToken();
      if (this_present_token || that_present_token) {
        if (!(this_present_token && that_present_token))
          return false;
        if (!this.token.equals(that.token))
          return false;
      }

      // Fixed at true, so the flag never decides equality; only the two err values do.
      boolean this_present_err = true;
      boolean that_present_err = true;
      if (this_present_err || that_present_err) {
        if (!(this_present_err && that_present_err))
          return false;
        if (this.err != that.err)
          return false;
      }

      return true;
    }

    /**
     * Adds token's presence marker and hash, then err as a plain int. With token absent and err 0
     * the result is 66560002, because 532478*8191 wraps around int.
     */
    @Override
    public int hashCode() {
      int hashCode = 1;

      hashCode = hashCode * 8191 + ((isSetToken()) ? 131071 : 524287);
      if (isSetToken())
        hashCode = hashCode * 8191 + token.hashCode();

      // err is added without a presence marker, so the flag has no effect on the hash.
      hashCode = hashCode * 8191 + err;

      return hashCode;
    }

    /**
     * Orders by token presence, then token value, then err flag, then err value; at each step an
     * absent value sorts first. other must be non-null.
     */
    public int compareTo(WPPQuitArgs other) {
      if (!getClass().equals(other.getClass())) {
        return getClass().getName().compareTo(other.getClass().getName());
      }

      int lastComparison = 0;

      lastComparison = Boolean.valueOf(isSetToken()).compareTo(other.isSetToken());
      if (lastComparison != 0) {
        return lastComparison;
      }
      if (isSetToken()) {
        lastComparison = org.apache.a.f.a(this.token, other.token);
        if (lastComparison != 0) {
          return lastComparison;
        }
      }
      // Compares err flags before err values, so an unflagged err sorts before a flagged one of
      // any value.
      lastComparison = Boolean.valueOf(isSetErr()).compareTo(other.isSetErr());
      if (lastComparison != 0) {
        return lastComparison;
      }
      if (isSetErr()) {
        lastComparison = org.apache.a.f.a(this.err, other.err);
        if (lastComparison != 0) {
          return lastComparison;
        }
      }
      return 0;
    }

    /**
     * For example "WPPQuit_args(token:t, err:-1)"; err is printed whatever its flag.
     */
    public String toString() {
      StringBuilder sb = new StringBuilder("WPPQuit_args(");

      sb.append("token:");
      if (this.token == null) {
        sb.append("null");
      } else {
        sb.append(this.token);
      }
      sb.append(", ");
      sb.append("err:");
      // Printed even when the flag is off, showing the default 0.
      sb.append(this.err);
      sb.append(")");
      return sb.toString();
    }

    /**
     * Has no checks; the standard read and write both call it.
     */
    public void validate() {
    }

    @Override
    public int describeContents() {
      return 0;
    }

    /**
     * Writes in the order the Parcel constructor reads: flag byte, token, err.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
      dest.writeByte(__isset_bitfield);
      dest.writeString(token);
      dest.writeInt(err);
    }

    /**
     * Android's lookup field for WPPQuitArgs; it calls the Parcel constructor.
     */
    public static final Parcelable.Creator<WPPQuitArgs> CREATOR = new Parcelable.Creator<WPPQuitArgs>() {
      @Override
      public WPPQuitArgs createFromParcel(Parcel source) {
        return new WPPQuitArgs(source);
      }

      @Override
      public WPPQuitArgs[] newArray(int size) {
        return new WPPQuitArgs[size];
      }
    };

    /**
     * A new standard scheme on every call.
     */
    private static class WPPQuitArgsStandardSchemeFactory implements org.apache.a.c.b {
      public WPPQuitArgs.WPPQuitArgsStandardScheme b() {
        return new WPPQuitArgs.WPPQuitArgsStandardScheme();
      }
    }

    private static class WPPQuitArgsStandardScheme extends org.apache.a.c.c {
      /**
       * Case 1 with b 11 sets token. Case 2 with b 8 takes err from iprot.u() and flags it. Other
       * entries go to org.apache.a.b.j.a, and an entry with b 0 stops the loop before iprot.i()
       * and validate run.
       */
      public void read(org.apache.a.b.g iprot, WPPQuitArgs struct) throws org.apache.a.h {
        org.apache.a.b.c schemeField;
        iprot.h();
        while (true)
        {
          schemeField = iprot.j();
          if (schemeField.b == 0) { 
            break;
          }
          switch (schemeField.c) {
            // Requires the byte 11 carried by TOKEN_FIELD_DESC as well as the id 1.
            case 1: if (schemeField.b == 11) {
              struct.token = iprot.x();
              struct.setTokenIsSet(true);
            } else { 
              org.apache.a.b.j.a(iprot, schemeField.b);
            }
            break;
            // Requires the byte 8 as well as the id 2; an entry with id 2 but another byte is
            // handed on, leaving err and its flag unchanged.
            case 2: if (schemeField.b == 8) {
              struct.err = iprot.u();
              struct.setErrIsSet(true);
            } else { 
              org.apache.a.b.j.a(iprot, schemeField.b);
            }
            break;
            default:
              org.apache.a.b.j.a(iprot, schemeField.b);
          }
          // Runs after every entry.
          iprot.k();
        }
        iprot.i();
        struct.validate();
      }

      /**
       * err is written every time; token only when non-null. The calls end with oprot.d() and then
       * oprot.b().
       */
      public void write(org.apache.a.b.g oprot, WPPQuitArgs struct) throws org.apache.a.h {
        struct.validate();
        oprot.a(WPPQuitArgs.STRUCT_DESC);
        if (struct.token != null) {
          oprot.a(WPPQuitArgs.TOKEN_FIELD_DESC);
          oprot.a(struct.token);
          oprot.c();
        }
        // Runs even when isSetErr is false, so the standard form always carries err.
        oprot.a(WPPQuitArgs.ERR_FIELD_DESC);
        oprot.a(struct.err);
        oprot.c();
        oprot.d();
        oprot.b();
      }

      /**
       * Write entry point reached from WPPQuitArgs.b().
       */
      @Override
      public void a(org.apache.a.b.g prot, org.apache.a.e_2 struct) throws org.apache.a.h {
        write(prot, (WPPQuitArgs) struct);
      }

      /**
       * Read entry point reached from WPPQuitArgs.a().
       */
      @Override
      public void b(org.apache.a.b.g prot, org.apache.a.e_2 struct) throws org.apache.a.h {
        read(prot, (WPPQuitArgs) struct);
      }

    }

    /**
     * A new tuple scheme on every call.
     */
    private static class WPPQuitArgsTupleSchemeFactory implements org.apache.a.c.b {
      public WPPQuitArgs.WPPQuitArgsTupleScheme b() {
        return new WPPQuitArgs.WPPQuitArgsTupleScheme();
      }
    }

    private static class WPPQuitArgsTupleScheme extends org.apache.a.c.d<WPPQuitArgs> {
      /**
       * Casts prot to m. Bit 0 marks the token and bit 1 the err flag, and only the marked values
       * follow, token first; an unflagged err is not sent at all in this form.
       */
      @Override
      public void a(org.apache.a.b.g prot, WPPQuitArgs struct) throws org.apache.a.h {
        m oprot = (m) prot;
        BitSet optionals = new BitSet();
        if (struct.isSetToken()) {
          optionals.set(0);
        }
        if (struct.isSetErr()) {
          optionals.set(1);
        }
        // The count 2 here has to match iprot.b(2) on the read side.
        oprot.a(optionals, 2);
        if (struct.isSetToken()) {
          oprot.a(struct.token);
        }
        if (struct.isSetErr()) {
          oprot.a(struct.err);
        }
      }

      /**
       * Reads two bits, then token and err in that order, each only if its bit is set. An err not
       * sent keeps the object's current value and flag.
       */
      @Override
      public void b(org.apache.a.b.g prot, WPPQuitArgs struct) throws org.apache.a.h {
        m iprot = (m) prot;
        BitSet incoming = iprot.b(2);
        if (incoming.get(0)) {
          struct.token = iprot.x();
          struct.setTokenIsSet(true);
        }
        // Flags err only when it was read, so a round trip keeps the flag the sender had.
        if (incoming.get(1)) {
          struct.err = iprot.u();
          struct.setErrIsSet(true);
        }
      }

    }

    /**
     * TOKEN id 1 and ERR id 2, the ids the standard read switches on.
     */
    public enum Field {
      TOKEN((short)1, "token"),
      ERR((short)2, "err");

      private static final Map<String, WPPQuitArgs.Field> byName = new HashMap<String, WPPQuitArgs.Field>();

      static {
        for (WPPQuitArgs.Field field : EnumSet.allOf(WPPQuitArgs.Field.class)) {
          byName.put(field.getFieldName(), field);
        }
      }

      /**
       * Matches the short in the corresponding FIELD_DESC.
       */
      private final short thriftId;
      private final String fieldName;

      Field(short thriftId, String fieldName) {
        this.thriftId = thriftId;
        this.fieldName = fieldName;
      }

      public String getFieldName() {
        return fieldName;
      }
    }

  }

  /**
   * Outcome of "WPPQuit": err holds a ServiceException caught by invokeWPPQuit, and stays null
   * when the call returned normally.
   */
  public static class WPPQuitResult implements Parcelable, Serializable, Cloneable, Comparable<WPPQuitResult>, org.apache.a.e_2 {
    /**
     * "WPPQuit_result" opens the standard write and the toString output.
     */
    private static final org.apache.a.b.l STRUCT_DESC = new org.apache.a.b.l("WPPQuit_result");
    /**
     * Built with byte 12 and id 1; read needs this pair before it builds a ServiceException.
     */
    private static final org.apache.a.b.c ERR_FIELD_DESC = new org.apache.a.b.c("err", (byte)12, (short)1);
    /**
     * One of two factories; getScheme picks between them per protocol.
     */
    private static final org.apache.a.c.b STANDARD_SCHEME_FACTORY = new WPPQuitResultStandardSchemeFactory();
    private static final org.apache.a.c.b TUPLE_SCHEME_FACTORY = new WPPQuitResultTupleSchemeFactory();

    /**
     * Non-null only after a caught ServiceException.
     */
    public ServiceException err; 
    /**
     * Built once and unmodifiable; it holds a single err entry.
     */
    public static final Map<WPPQuitResult.Field, org.apache.a.a.b> metaDataMap;

    static {
      // The entry for err is built with byte 12 and ServiceException.class.
      Map<WPPQuitResult.Field, org.apache.a.a.b> tmpMap = new EnumMap<WPPQuitResult.Field, org.apache.a.a.b>(WPPQuitResult.Field.class);
      tmpMap.put(WPPQuitResult.Field.ERR, new org.apache.a.a.b("err", (byte)3, 
          new org.apache.a.a.e((byte)12, ServiceException.class)));
      metaDataMap = Collections.unmodifiableMap(tmpMap);
      // Passed with this class to org.apache.a.a.b.a during class initialization.
      org.apache.a.a.b.a(WPPQuitResult.class, metaDataMap);
    }

    /**
     * Starts with err null, the success state.
     */
    public WPPQuitResult() {
    }

    /**
     * Reads nothing, matching the empty writeToParcel.
     */
    public WPPQuitResult(Parcel in) {
    }

    /**
     * Standard scheme when protocol.A() equals org.apache.a.c.c.class, tuple scheme otherwise.
     */
    private static <S extends org.apache.a.c.a> S getScheme(org.apache.a.b.g protocol) {
      return (org.apache.a.c.c.class.equals(protocol.A()) ? STANDARD_SCHEME_FACTORY : TUPLE_SCHEME_FACTORY).b();
    }

    /**
     * Read path through the scheme's b() into read.
     */
    @Override
    public void a(org.apache.a.b.g iprot) throws org.apache.a.h {
      getScheme(iprot).b(iprot, this);
    }

    /**
     * Write path through the scheme's a() into write.
     */
    @Override
    public void b(org.apache.a.b.g oprot) throws org.apache.a.h {
      getScheme(oprot).a(oprot, this);
    }

    /**
     * Only false has an effect, by setting err to null.
     */
    public void setErrIsSet(boolean value) {
      if (!value) {
        this.err = null;
      }
    }

    /**
     * Presence is err != null.
     */
    public boolean isSetErr() {
      return this.err != null;
    }

    /**
     * Non-WPPQuitResult objects and null compare unequal.
     */
    @Override
    public boolean equals(Object that) {
      if (that == null)
        return false;
      if (that instanceof WPPQuitResult)
        return this.isEqualTo((WPPQuitResult)that);
      return false;
    }

    /**
     * Both errs absent is equal, one absent is unequal, and otherwise ServiceException.equalsTo
     * decides.
     */
    public boolean isEqualTo(WPPQuitResult that) {
      if (that == null)
        return false;
      if (this == that)
        return true;

      // true && adds nothing; the value is just isSetErr().
      boolean this_present_err = true && this.isSetErr();
      boolean that_present_err = true && that.isSetErr();
      if (this_present_err || that_present_err) {
        if (!(this_present_err && that_present_err))
          return false;
        if (!this.err.equalsTo(that.err))
          return false;
      }

      return true;
    }

    /**
     * 532478 when err is absent. When err is present, (8191+131071)*8191 is folded with
     * err.hashCode().
     */
    @Override
    public int hashCode() {
      int hashCode = 1;

      hashCode = hashCode * 8191 + ((isSetErr()) ? 131071 : 524287);
      if (isSetErr())
        hashCode = hashCode * 8191 + err.hashCode();

      return hashCode;
    }

    /**
     * An absent err sorts first; two present errs are ordered by org.apache.a.f.a.
     */
    public int compareTo(WPPQuitResult other) {
      if (!getClass().equals(other.getClass())) {
        return getClass().getName().compareTo(other.getClass().getName());
      }

      int lastComparison = 0;

      lastComparison = Boolean.valueOf(isSetErr()).compareTo(other.isSetErr());
      if (lastComparison != 0) {
        return lastComparison;
      }
      if (isSetErr()) {
        lastComparison = org.apache.a.f.a(this.err, other.err);
        if (lastComparison != 0) {
          return lastComparison;
        }
      }
      return 0;
    }

    /**
     * "WPPQuit_result(err:null)" after a normal call; otherwise the exception's own toString
     * follows "err:".
     */
    public String toString() {
      StringBuilder sb = new StringBuilder("WPPQuit_result(");

      sb.append("err:");
      if (this.err == null) {
        sb.append("null");
      } else {
        sb.append(this.err);
      }
      sb.append(")");
      return sb.toString();
    }

    /**
     * Has no checks; the standard scheme still calls it.
     */
    public void validate() {
    }

    @Override
    public int describeContents() {
      return 0;
    }

    /**
     * Writes nothing; the Parcel constructor reads nothing back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    /**
     * Android's lookup field for WPPQuitResult.
     */
    public static final Parcelable.Creator<WPPQuitResult> CREATOR = new Parcelable.Creator<WPPQuitResult>() {
      @Override
      public WPPQuitResult createFromParcel(Parcel source) {
        return new WPPQuitResult(source);
      }

      @Override
      public WPPQuitResult[] newArray(int size) {
        return new WPPQuitResult[size];
      }
    };

    /**
     * A new standard scheme on every call.
     */
    private static class WPPQuitResultStandardSchemeFactory implements org.apache.a.c.b {
      public WPPQuitResult.WPPQuitResultStandardScheme b() {
        return new WPPQuitResult.WPPQuitResultStandardScheme();
      }
    }

    private static class WPPQuitResultStandardScheme extends org.apache.a.c.c {
      /**
       * Accepts only case 1 with b 12, building a new ServiceException that reads itself through
       * a(iprot). Any other entry is handed to org.apache.a.b.j.a, and the loop ends at b 0.
       */
      public void read(org.apache.a.b.g iprot, WPPQuitResult struct) throws org.apache.a.h {
        org.apache.a.b.c schemeField;
        iprot.h();
        while (true)
        {
          schemeField = iprot.j();
          if (schemeField.b == 0) { 
            break;
          }
          switch (schemeField.c) {
            // Builds a new ServiceException for each matching entry, so only the last one is kept.
            case 1: if (schemeField.b == 12) {
              struct.err = new ServiceException();
              struct.err.a(iprot);
              struct.setErrIsSet(true);
            } else { 
              org.apache.a.b.j.a(iprot, schemeField.b);
            }
            break;
            default:
              org.apache.a.b.j.a(iprot, schemeField.b);
          }
          iprot.k();
        }
        iprot.i();
        struct.validate();
      }

      /**
       * err is written only when non-null; an empty result gets just the start and end calls.
       */
      public void write(org.apache.a.b.g oprot, WPPQuitResult struct) throws org.apache.a.h {
        struct.validate();
        oprot.a(WPPQuitResult.STRUCT_DESC);
        if (struct.err != null) {
          oprot.a(WPPQuitResult.ERR_FIELD_DESC);
          struct.err.b(oprot);
          oprot.c();
        }
        oprot.d();
        oprot.b();
      }

      /**
       * Write entry point reached from WPPQuitResult.b().
       */
      @Override
      public void a(org.apache.a.b.g prot, org.apache.a.e_2 struct) throws org.apache.a.h {
        write(prot, (WPPQuitResult) struct);
      }

      /**
       * Read entry point reached from WPPQuitResult.a().
       */
      @Override
      public void b(org.apache.a.b.g prot, org.apache.a.e_2 struct) throws org.apache.a.h {
        read(prot, (WPPQuitResult) struct);
      }

    }

    /**
     * A new tuple scheme on every call.
     */
    private static class WPPQuitResultTupleSchemeFactory implements org.apache.a.c.b {
      public WPPQuitResult.WPPQuitResultTupleScheme b() {
        return new WPPQuitResult.WPPQuitResultTupleScheme();
      }
    }

    private static class WPPQuitResultTupleScheme extends org.apache.a.c.d<WPPQuitResult> {
      /**
       * One bit for err, then the exception written through its own b(oprot) only if that bit is
       * set.
       */
      @Override
      public void a(org.apache.a.b.g prot, WPPQuitResult struct) throws org.apache.a.h {
        m oprot = (m) prot;
        BitSet optionals = new BitSet();
        if (struct.isSetErr()) {
          optionals.set(0);
        }
        oprot.a(optionals, 1);
        if (struct.isSetErr()) {
          struct.err.b(oprot);
        }
      }

      /**
       * Reads one bit and rebuilds err only when it is set; the count 1 must match the writer's.
       */
      @Override
      public void b(org.apache.a.b.g prot, WPPQuitResult struct) throws org.apache.a.h {
        m iprot = (m) prot;
        BitSet incoming = iprot.b(1);
        if (incoming.get(0)) {
          struct.err = new ServiceException();
          struct.err.a(iprot);
          struct.setErrIsSet(true);
        }
      }

    }

    /**
     * ERR with id 1, as in ERR_FIELD_DESC.
     */
    public enum Field {
      ERR((short)1, "err");

      private static final Map<String, WPPQuitResult.Field> byName = new HashMap<String, WPPQuitResult.Field>();

      static {
        for (WPPQuitResult.Field field : EnumSet.allOf(WPPQuitResult.Field.class)) {
          byName.put(field.getFieldName(), field);
        }
      }

      /**
       * Same id as ERR_FIELD_DESC.
       */
      private final short thriftId;
      private final String fieldName;

      Field(short thriftId, String fieldName) {
        this.thriftId = thriftId;
        this.fieldName = fieldName;
      }

      public String getFieldName() {
        return fieldName;
      }
    }

  }

  /**
   * Arguments of "ScreenCastQuit": a nullable token and an int err with a separate flag at index 0
   * of __isset_bitfield, used by the same rules as WPPQuitArgs.
   */
  public static class ScreenCastQuitArgs implements Parcelable, Serializable, Cloneable, Comparable<ScreenCastQuitArgs>, org.apache.a.e_2 {
    /**
     * "ScreenCastQuit_args" starts the standard write and the toString output.
     */
    private static final org.apache.a.b.l STRUCT_DESC = new org.apache.a.b.l("ScreenCastQuit_args");
    /**
     * Built with byte 11 and id 1, which read requires before it stores a token.
     */
    private static final org.apache.a.b.c TOKEN_FIELD_DESC = new org.apache.a.b.c("token", (byte)11, (short)1);
    /**
     * Built with byte 8 and id 2, which read requires before it stores and flags err.
     */
    private static final org.apache.a.b.c ERR_FIELD_DESC = new org.apache.a.b.c("err", (byte)8, (short)2);
    /**
     * getScheme picks this factory or the tuple factory per protocol.
     */
    private static final org.apache.a.c.b STANDARD_SCHEME_FACTORY = new ScreenCastQuitArgsStandardSchemeFactory();
    private static final org.apache.a.c.b TUPLE_SCHEME_FACTORY = new ScreenCastQuitArgsTupleSchemeFactory();

    /**
     * Absent when null; any non-null string is present.
     */
    public String token; 
    /**
     * Stays 0 until read or assigned.
     */
    public int err; 
    /**
     * The only flag index this class uses.
     */
    private static final int __ERR_ISSET_ID = 0;
    /**
     * Begins at 0, leaving err unflagged; only setErrIsSet, the Parcel constructor and the two
     * read paths change it.
     */
    private byte __isset_bitfield = 0;
    /**
     * Filled once with token and err metadata and unmodifiable afterwards.
     */
    public static final Map<ScreenCastQuitArgs.Field, org.apache.a.a.b> metaDataMap;

    static {
      // Keyed by ScreenCastQuitArgs.Field in declaration order.
      Map<ScreenCastQuitArgs.Field, org.apache.a.a.b> tmpMap = new EnumMap<ScreenCastQuitArgs.Field, org.apache.a.a.b>(ScreenCastQuitArgs.Field.class);
      tmpMap.put(ScreenCastQuitArgs.Field.TOKEN, new org.apache.a.a.b("token", (byte)3, 
          new org.apache.a.a.c((byte)11)));
      tmpMap.put(ScreenCastQuitArgs.Field.ERR, new org.apache.a.a.b("err", (byte)3, 
          new org.apache.a.a.c((byte)8)));
      metaDataMap = Collections.unmodifiableMap(tmpMap);
      // Passes the map and class to org.apache.a.a.b.a as the class initializes.
      org.apache.a.a.b.a(ScreenCastQuitArgs.class, metaDataMap);
    }

    /**
     * Leaves every field at its default: null, 0 and an unflagged err.
     */
    public ScreenCastQuitArgs() {
    }

    /**
     * Reads the flag byte, token and err in the same order writeToParcel writes them.
     */
    public ScreenCastQuitArgs(Parcel in) {
      __isset_bitfield = in.readByte();
      token = in.readString();
      err = in.readInt();
    }

    /**
     * Standard scheme for a protocol whose A() is org.apache.a.c.c.class; tuple scheme for the
     * rest.
     */
    private static <S extends org.apache.a.c.a> S getScheme(org.apache.a.b.g protocol) {
      return (org.apache.a.c.c.class.equals(protocol.A()) ? STANDARD_SCHEME_FACTORY : TUPLE_SCHEME_FACTORY).b();
    }

    /**
     * Read path: the scheme's b(), then read.
     */
    @Override
    public void a(org.apache.a.b.g iprot) throws org.apache.a.h {
      getScheme(iprot).b(iprot, this);
    }

    /**
     * Write path: the scheme's a(), then write.
     */
    @Override
    public void b(org.apache.a.b.g oprot) throws org.apache.a.h {
      getScheme(oprot).a(oprot, this);
    }

    /**
     * Only false does anything, by clearing token.
     */
    public void setTokenIsSet(boolean value) {
      if (!value) {
        this.token = null;
      }
    }

    public boolean isSetToken() {
      return this.token != null;
    }

    /**
     * Replaces the flag byte with what org.apache.a.a_2.a returns for index 0 and value.
     */
    public void setErrIsSet(boolean value) {
      __isset_bitfield = org.apache.a.a_2.a(__isset_bitfield, __ERR_ISSET_ID, value);
    }

    /**
     * Depends only on the flag byte.
     */
    public boolean isSetErr() {
      return org.apache.a.a_2.a(__isset_bitfield, __ERR_ISSET_ID);
    }

    /**
     * Null and other types are unequal; everything else goes to isEqualTo.
     */
    @Override
    public boolean equals(Object that) {
      if (that == null)
        return false;
      if (that instanceof ScreenCastQuitArgs)
        return this.isEqualTo((ScreenCastQuitArgs)that);
      return false;
    }

    /**
     * Equal when the tokens match under the presence rule and the err values are equal; the err
     * flags are not consulted.
     */
    public boolean isEqualTo(ScreenCastQuitArgs that) {
      if (that == null)
        return false;
      if (this == that)
        return true;

      boolean this_present_token = true && this.isSetToken();
      boolean that_present_token = true && that.isSetToken();
      if (this_present_token || that_present_token) {
        if (!(this_present_token && that_present_token))
          return false;
        if (!this.token.equals(that.token))
          return false;
      }

      // Fixed at true, so only the err values are compared.
      boolean this_present_err = true;
      boolean that_present_err = true;
      if (this_present_err || that_present_err) {
        if (!(this_present_err && that_present_err))
          return false;
        if (this.err != that.err)
          return false;
      }

      return true;
    }

    /**
     * token with its presence marker, then err added as an int. Example: no token and err 1 gives
     * 66560002 + 1 = 66560003 after int wraparound.
     */
    @Override
    public int hashCode() {
      int hashCode = 1;

      hashCode = hashCode * 8191 + ((isSetToken()) ? 131071 : 524287);
      if (isSetToken())
        hashCode = hashCode * 8191 + token.hashCode();

      // Ignores the err flag.
      hashCode = hashCode * 8191 + err;

      return hashCode;
    }

    /**
     * Class name, then token presence and value, then err flag and value; absent sorts first at
     * each step.
     */
    public int compareTo(ScreenCastQuitArgs other) {
      if (!getClass().equals(other.getClass())) {
        return getClass().getName().compareTo(other.getClass().getName());
      }

      int lastComparison = 0;

      lastComparison = Boolean.valueOf(isSetToken()).compareTo(other.isSetToken());
      if (lastComparison != 0) {
        return lastComparison;
      }
      if (isSetToken()) {
        lastComparison = org.apache.a.f.a(this.token, other.token);
        if (lastComparison != 0) {
          return lastComparison;
        }
      }
      // Unlike equality, this step looks at the err flag.
      lastComparison = Boolean.valueOf(isSetErr()).compareTo(other.isSetErr());
      if (lastComparison != 0) {
        return lastComparison;
      }
      if (isSetErr()) {
        lastComparison = org.apache.a.f.a(this.err, other.err);
        if (lastComparison != 0) {
          return lastComparison;
        }
      }
      return 0;
    }

    /**
     * Prints, for example, "ScreenCastQuit_args(token:null, err:0)", with err shown regardless of
     * its flag.
     */
    public String toString() {
      StringBuilder sb = new StringBuilder("ScreenCastQuit_args(");

      sb.append("token:");
      if (this.token == null) {
        sb.append("null");
      } else {
        sb.append(this.token);
      }
      sb.append(", ");
      sb.append("err:");
      // Appends the int as is.
      sb.append(this.err);
      sb.append(")");
      return sb.toString();
    }

    /**
     * No field checks are made here.
     */
    public void validate() {
    }

    @Override
    public int describeContents() {
      return 0;
    }

    /**
     * Flag byte, token, err: the same order the Parcel constructor reads.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
      dest.writeByte(__isset_bitfield);
      dest.writeString(token);
      dest.writeInt(err);
    }

    /**
     * Android's lookup field for ScreenCastQuitArgs.
     */
    public static final Parcelable.Creator<ScreenCastQuitArgs> CREATOR = new Parcelable.Creator<ScreenCastQuitArgs>() {
      @Override
      public ScreenCastQuitArgs createFromParcel(Parcel source) {
        return new ScreenCastQuitArgs(source);
      }

      @Override
      public ScreenCastQuitArgs[] newArray(int size) {
        return new ScreenCastQuitArgs[size];
      }
    };

    /**
     * A new standard scheme on every call.
     */
    private static class ScreenCastQuitArgsStandardSchemeFactory implements org.apache.a.c.b {
      public ScreenCastQuitArgs.ScreenCastQuitArgsStandardScheme b() {
        return new ScreenCastQuitArgs.ScreenCastQuitArgsStandardScheme();
      }
    }

    private static class ScreenCastQuitArgsStandardScheme extends org.apache.a.c.c {
      /**
       * Loops until b is 0. Id 1 with b 11 sets token, id 2 with b 8 sets and flags err, and any
       * other entry goes to org.apache.a.b.j.a with its b.
       */
      public void read(org.apache.a.b.g iprot, ScreenCastQuitArgs struct) throws org.apache.a.h {
        org.apache.a.b.c schemeField;
        iprot.h();
        while (true)
        {
          schemeField = iprot.j();
          if (schemeField.b == 0) { 
            break;
          }
          switch (schemeField.c) {
            // A repeated token entry overwrites the earlier value.
            case 1: if (schemeField.b == 11) {
              struct.token = iprot.x();
              struct.setTokenIsSet(true);
            } else { 
              org.apache.a.b.j.a(iprot, schemeField.b);
            }
            break;
            // err is read with iprot.u(), and its flag is set on the next line.
            case 2: if (schemeField.b == 8) {
              struct.err = iprot.u();
              struct.setErrIsSet(true);
            } else { 
              org.apache.a.b.j.a(iprot, schemeField.b);
            }
            break;
            default:
              org.apache.a.b.j.a(iprot, schemeField.b);
          }
          // Called after each entry, stored or handed on.
          iprot.k();
        }
        iprot.i();
        struct.validate();
      }

      /**
       * token is written only when non-null, err always, bracketed by the STRUCT_DESC start and
       * the oprot.d() and oprot.b() ending.
       */
      public void write(org.apache.a.b.g oprot, ScreenCastQuitArgs struct) throws org.apache.a.h {
        struct.validate();
        oprot.a(ScreenCastQuitArgs.STRUCT_DESC);
        if (struct.token != null) {
          oprot.a(ScreenCastQuitArgs.TOKEN_FIELD_DESC);
          oprot.a(struct.token);
          oprot.c();
        }
        // No flag check here, so an unset err is written as 0.
        oprot.a(ScreenCastQuitArgs.ERR_FIELD_DESC);
        oprot.a(struct.err);
        oprot.c();
        oprot.d();
        oprot.b();
      }

      /**
       * Write entry point reached from ScreenCastQuitArgs.b().
       */
      @Override
      public void a(org.apache.a.b.g prot, org.apache.a.e_2 struct) throws org.apache.a.h {
        write(prot, (ScreenCastQuitArgs) struct);
      }

      /**
       * Read entry point reached from ScreenCastQuitArgs.a().
       */
      @Override
      public void b(org.apache.a.b.g prot, org.apache.a.e_2 struct) throws org.apache.a.h {
        read(prot, (ScreenCastQuitArgs) struct);
      }

    }

    /**
     * A new tuple scheme on every call.
     */
    private static class ScreenCastQuitArgsTupleSchemeFactory implements org.apache.a.c.b {
      public ScreenCastQuitArgs.ScreenCastQuitArgsTupleScheme b() {
        return new ScreenCastQuitArgs.ScreenCastQuitArgsTupleScheme();
      }
    }

    private static class ScreenCastQuitArgsTupleScheme extends org.apache.a.c.d<ScreenCastQuitArgs> {
      /**
       * Casts prot to m and sends a two-bit BitSet, bit 0 for the token and bit 1 for a flagged
       * err, followed by the marked values in that order.
       */
      @Override
      public void a(org.apache.a.b.g prot, ScreenCastQuitArgs struct) throws org.apache.a.h {
        m oprot = (m) prot;
        BitSet optionals = new BitSet();
        if (struct.isSetToken()) {
          optionals.set(0);
        }
        if (struct.isSetErr()) {
          optionals.set(1);
        }
        // Both sides must use the count 2.
        oprot.a(optionals, 2);
        if (struct.isSetToken()) {
          oprot.a(struct.token);
        }
        if (struct.isSetErr()) {
          oprot.a(struct.err);
        }
      }

      /**
       * Rebuilds token and err from the two bits in the same order the writer used; an err is
       * flagged only when its bit arrived set.
       */
      @Override
      public void b(org.apache.a.b.g prot, ScreenCastQuitArgs struct) throws org.apache.a.h {
        m iprot = (m) prot;
        BitSet incoming = iprot.b(2);
        if (incoming.get(0)) {
          struct.token = iprot.x();
          struct.setTokenIsSet(true);
        }
        // Bit 1 corresponds to optionals.set(1) in the tuple write.
        if (incoming.get(1)) {
          struct.err = iprot.u();
          struct.setErrIsSet(true);
        }
      }

    }

    /**
     * TOKEN id 1 and ERR id 2, which read's switch and the field descriptors share.
     */
    public enum Field {
      TOKEN((short)1, "token"),
      ERR((short)2, "err");

      private static final Map<String, ScreenCastQuitArgs.Field> byName = new HashMap<String, ScreenCastQuitArgs.Field>();

      static {
        for (ScreenCastQuitArgs.Field field : EnumSet.allOf(ScreenCastQuitArgs.Field.class)) {
          byName.put(field.getFieldName(), field);
        }
      }

      /**
       * The same short as in the matching FIELD_DESC.
       */
      private final short thriftId;
      private final String fieldName;

      Field(short thriftId, String fieldName) {
        this.thriftId = thriftId;
        this.fieldName = fieldName;
      }

      public String getFieldName() {
        return fieldName;
      }
    }

  }

  /**
   * Outcome of "ScreenCastQuit": only err, which holds a caught ServiceException and is null after
   * a normal return.
   */
  public static class ScreenCastQuitResult implements Parcelable, Serializable, Cloneable, Comparable<ScreenCastQuitResult>, org.apache.a.e_2 {
    /**
     * "ScreenCastQuit_result" leads both the standard write and toString.
     */
    private static final org.apache.a.b.l STRUCT_DESC = new org.apache.a.b.l("ScreenCastQuit_result");
    /**
     * Built with byte 12 and id 1; read builds a ServiceException only for this pair.
     */
    private static final org.apache.a.b.c ERR_FIELD_DESC = new org.apache.a.b.c("err", (byte)12, (short)1);
    /**
     * getScheme picks between this factory and the tuple factory per protocol.
     */
    private static final org.apache.a.c.b STANDARD_SCHEME_FACTORY = new ScreenCastQuitResultStandardSchemeFactory();
    private static final org.apache.a.c.b TUPLE_SCHEME_FACTORY = new ScreenCastQuitResultTupleSchemeFactory();

    /**
     * null means the call returned normally.
     */
    public ServiceException err; 
    /**
     * A single-entry map, unmodifiable after the static block.
     */
    public static final Map<ScreenCastQuitResult.Field, org.apache.a.a.b> metaDataMap;

    static {
      // The err entry is built with byte 12 and ServiceException.class.
      Map<ScreenCastQuitResult.Field, org.apache.a.a.b> tmpMap = new EnumMap<ScreenCastQuitResult.Field, org.apache.a.a.b>(ScreenCastQuitResult.Field.class);
      tmpMap.put(ScreenCastQuitResult.Field.ERR, new org.apache.a.a.b("err", (byte)3, 
          new org.apache.a.a.e((byte)12, ServiceException.class)));
      metaDataMap = Collections.unmodifiableMap(tmpMap);
      // Passes the map and this class to org.apache.a.a.b.a at class initialization.
      org.apache.a.a.b.a(ScreenCastQuitResult.class, metaDataMap);
    }

    /**
     * err starts null.
     */
    public ScreenCastQuitResult() {
    }

    /**
     * Reads nothing from the Parcel, mirroring writeToParcel.
     */
    public ScreenCastQuitResult(Parcel in) {
    }

    /**
     * Standard scheme only when protocol.A() is org.apache.a.c.c.class.
     */
    private static <S extends org.apache.a.c.a> S getScheme(org.apache.a.b.g protocol) {
      return (org.apache.a.c.c.class.equals(protocol.A()) ? STANDARD_SCHEME_FACTORY : TUPLE_SCHEME_FACTORY).b();
    }

    /**
     * Read path: the scheme's b(), then read.
     */
    @Override
    public void a(org.apache.a.b.g iprot) throws org.apache.a.h {
      getScheme(iprot).b(iprot, this);
    }

    /**
     * Write path: the scheme's a(), then write.
     */
    @Override
    public void b(org.apache.a.b.g oprot) throws org.apache.a.h {
      getScheme(oprot).a(oprot, this);
    }

    /**
     * Only false has an effect, by setting err to null.
     */
    public void setErrIsSet(boolean value) {
      if (!value) {
        this.err = null;
      }
    }

    /**
     * Present when err is non-null.
     */
    public boolean isSetErr() {
      return this.err != null;
    }

    /**
     * Null and other types compare unequal.
     */
    @Override
    public boolean equals(Object that) {
      if (that == null)
        return false;
      if (that instanceof ScreenCastQuitResult)
        return this.isEqualTo((ScreenCastQuitResult)that);
      return false;
    }

    /**
     * Both absent is equal, one absent is unequal, and otherwise ServiceException.equalsTo
     * decides.
     */
    public boolean isEqualTo(ScreenCastQuitResult that) {
      if (that == null)
        return false;
      if (this == that)
        return true;

      // Equal to isSetErr(); the leading true changes nothing.
      boolean this_present_err = true && this.isSetErr();
      boolean that_present_err = true && that.isSetErr();
      if (this_present_err || that_present_err) {
        if (!(this_present_err && that_present_err))
          return false;
        if (!this.err.equalsTo(that.err))
          return false;
      }

      return true;
    }

    /**
     * With err absent, 8191 + 524287 = 532478; a present err adds 131071 before err.hashCode() is
     * folded in.
     */
    @Override
    public int hashCode() {
      int hashCode = 1;

      hashCode = hashCode * 8191 + ((isSetErr()) ? 131071 : 524287);
      if (isSetErr())
        hashCode = hashCode * 8191 + err.hashCode();

      return hashCode;
    }

    /**
     * Orders by class name, then by err presence, then by org.apache.a.f.a on two present errs.
     */
    public int compareTo(ScreenCastQuitResult other) {
      if (!getClass().equals(other.getClass())) {
        return getClass().getName().compareTo(other.getClass().getName());
      }

      int lastComparison = 0;

      lastComparison = Boolean.valueOf(isSetErr()).compareTo(other.isSetErr());
      if (lastComparison != 0) {
        return lastComparison;
      }
      if (isSetErr()) {
        lastComparison = org.apache.a.f.a(this.err, other.err);
        if (lastComparison != 0) {
          return lastComparison;
        }
      }
      return 0;
    }

    /**
     * Prints "ScreenCastQuit_result(err:...)", with null when nothing was caught.
     */
    public String toString() {
      StringBuilder sb = new StringBuilder("ScreenCastQuit_result(");

      sb.append("err:");
      if (this.err == null) {
        sb.append("null");
      } else {
        sb.append(this.err);
      }
      sb.append(")");
      return sb.toString();
    }

    /**
     * Has no checks.
     */
    public void validate() {
    }

    @Override
    public int describeContents() {
      return 0;
    }

    /**
     * Writes nothing to the Parcel; the matching constructor reads nothing.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    /**
     * Android's lookup field for ScreenCastQuitResult.
     */
    public static final Parcelable.Creator<ScreenCastQuitResult> CREATOR = new Parcelable.Creator<ScreenCastQuitResult>() {
      @Override
      public ScreenCastQuitResult createFromParcel(Parcel source) {
        return new ScreenCastQuitResult(source);
      }

      @Override
      public ScreenCastQuitResult[] newArray(int size) {
        return new ScreenCastQuitResult[size];
      }
    };

    /**
     * A new standard scheme on every call.
     */
    private static class ScreenCastQuitResultStandardSchemeFactory implements org.apache.a.c.b {
      public ScreenCastQuitResult.ScreenCastQuitResultStandardScheme b() {
        return new ScreenCastQuitResult.ScreenCastQuitResultStandardScheme();
      }
    }

    private static class ScreenCastQuitResultStandardScheme extends org.apache.a.c.c {
      /**
       * Only id 1 with b 12 is stored, as a new ServiceException reading itself through a(iprot).
       * Everything else goes to org.apache.a.b.j.a until an entry with b 0.
       */
      public void read(org.apache.a.b.g iprot, ScreenCastQuitResult struct) throws org.apache.a.h {
        org.apache.a.b.c schemeField;
        iprot.h();
        while (true)
        {
          schemeField = iprot.j();
          if (schemeField.b == 0) { 
            break;
          }
          switch (schemeField.c) {
            // Builds a new exception object for each matching entry; the last one read wins.
            case 1: if (schemeField.b == 12) {
              struct.err = new ServiceException();
              struct.err.a(iprot);
              struct.setErrIsSet(true);
            } else { 
              org.apache.a.b.j.a(iprot, schemeField.b);
            }
            break;
            default:
              org.apache.a.b.j.a(iprot, schemeField.b);
          }
          iprot.k();
        }
        iprot.i();
        struct.validate();
      }

      /**
       * Writes err only when non-null, between the start and end calls.
       */
      public void write(org.apache.a.b.g oprot, ScreenCastQuitResult struct) throws org.apache.a.h {
        struct.validate();
        oprot.a(ScreenCastQuitResult.STRUCT_DESC);
        if (struct.err != null) {
          oprot.a(ScreenCastQuitResult.ERR_FIELD_DESC);
          struct.err.b(oprot);
          oprot.c();
        }
        oprot.d();
        oprot.b();
      }

      /**
       * Write entry point reached from ScreenCastQuitResult.b().
       */
      @Override
      public void a(org.apache.a.b.g prot, org.apache.a.e_2 struct) throws org.apache.a.h {
        write(prot, (ScreenCastQuitResult) struct);
      }

      /**
       * Read entry point reached from ScreenCastQuitResult.a().
       */
      @Override
      public void b(org.apache.a.b.g prot, org.apache.a.e_2 struct) throws org.apache.a.h {
        read(prot, (ScreenCastQuitResult) struct);
      }

    }

    /**
     * A new tuple scheme on every call.
     */
    private static class ScreenCastQuitResultTupleSchemeFactory implements org.apache.a.c.b {
      public ScreenCastQuitResult.ScreenCastQuitResultTupleScheme b() {
        return new ScreenCastQuitResult.ScreenCastQuitResultTupleScheme();
      }
    }

    private static class ScreenCastQuitResultTupleScheme extends org.apache.a.c.d<ScreenCastQuitResult> {
      /**
       * Sends one bit for err, then the exception through its own b(oprot) only if that bit is
       * set.
       */
      @Override
      public void a(org.apache.a.b.g prot, ScreenCastQuitResult struct) throws org.apache.a.h {
        m oprot = (m) prot;
        BitSet optionals = new BitSet();
        if (struct.isSetErr()) {
          optionals.set(0);
        }
        oprot.a(optionals, 1);
        if (struct.isSetErr()) {
          struct.err.b(oprot);
        }
      }

      /**
       * Reads one bit and rebuilds err only if it is set; otherwise the object's current err
       * stays.
       */
      @Override
      public void b(org.apache.a.b.g prot, ScreenCastQuitResult struct) throws org.apache.a.h {
        m iprot = (m) prot;
        BitSet incoming = iprot.b(1);
        if (incoming.get(0)) {
          struct.err = new ServiceException();
          struct.err.a(iprot);
          struct.setErrIsSet(true);
        }
      }

    }

    /**
     * ERR with id 1.
     */
    public enum Field {
      ERR((short)1, "err");

      private static final Map<String, ScreenCastQuitResult.Field> byName = new HashMap<String, ScreenCastQuitResult.Field>();

      static {
        for (ScreenCastQuitResult.Field field : EnumSet.allOf(ScreenCastQuitResult.Field.class)) {
          byName.put(field.getFieldName(), field);
        }
      }

      /**
       * Same id as ERR_FIELD_DESC.
       */
      private final short thriftId;
      private final String fieldName;

      Field(short thriftId, String fieldName) {
        this.thriftId = thriftId;
        this.fieldName = fieldName;
      }

      public String getFieldName() {
        return fieldName;
      }
    }

  }

  /**
   * Arguments of "Disconnect": a nullable token and a flagged int err, laid out and encoded the
   * same way as the other quit-style args.
   */
  public static class DisconnectArgs implements Parcelable, Serializable, Cloneable, Comparable<DisconnectArgs>, org.apache.a.e_2 {
    /**
     * "Disconnect_args" starts the standard write and the toString output.
     */
    private static final org.apache.a.b.l STRUCT_DESC = new org.apache.a.b.l("Disconnect_args");
    /**
     * Built with byte 11 and id 1; read stores a token only for that pair.
     */
    private static final org.apache.a.b.c TOKEN_FIELD_DESC = new org.apache.a.b.c("token", (byte)11, (short)1);
    /**
     * Built with byte 8 and id 2; read stores and flags err only for that pair.
     */
    private static final org.apache.a.b.c ERR_FIELD_DESC = new org.apache.a.b.c("err", (byte)8, (short)2);
    /**
     * One of two factories that getScheme chooses between per protocol.
     */
    private static final org.apache.a.c.b STANDARD_SCHEME_FACTORY = new DisconnectArgsStandardSchemeFactory();
    private static final org.apache.a.c.b TUPLE_SCHEME_FACTORY = new DisconnectArgsTupleSchemeFactory();

    /**
     * null means absent.
     */
    public String token; 
    /**
     * Defaults to 0, the value that goes to disconnect when nothing was read.
     */
    public int err; 
    /**
     * Index 0, the only flag position this class uses.
     */
    private static final int __ERR_ISSET_ID = 0;
    /**
     * Starts at 0, so err is unflagged until setErrIsSet(true), a read or the Parcel constructor
     * changes it.
     */
    private byte __isset_bitfield = 0;
    /**
     * Metadata for token and err, fixed after the static block.
     */
    public static final Map<DisconnectArgs.Field, org.apache.a.a.b> metaDataMap;

    static {
      // An EnumMap in Field declaration order.
      Map<DisconnectArgs.Field, org.apache.a.a.b> tmpMap = new EnumMap<DisconnectArgs.Field, org.apache.a.a.b>(DisconnectArgs.Field.class);
      tmpMap.put(DisconnectArgs.Field.TOKEN, new org.apache.a.a.b("token", (byte)3, 
          new org.apache.a.a.c((byte)11)));
      tmpMap.put(DisconnectArgs.Field.ERR, new org.apache.a.a.b("err", (byte)3, 
          new org.apache.a.a.c((byte)8)));
      metaDataMap = Collections.unmodifiableMap(tmpMap);
      // Passes the map and this class to org.apache.a.a.b.a as the class initializes.
      org.apache.a.a.b.a(DisconnectArgs.class, metaDataMap);
    }

    /**
     * All defaults: token null, err 0, flag off.
     */
    public DisconnectArgs() {
    }

    /**
     * Reads the flag byte, then token, then err, exactly the order writeToParcel writes them.
     */
    public DisconnectArgs(Parcel in) {
      __isset_bitfield = in.readByte();
      token = in.readString();
      err = in.readInt();
    }

    /**
     * Standard scheme when protocol.A() equals org.apache.a.c.c.class; tuple scheme otherwise.
     */
    private static <S extends org.apache.a.c.a> S getScheme(org.apache.a.b.g protocol) {
      return (org.apache.a.c.c.class.equals(protocol.A()) ? STANDARD_SCHEME_FACTORY : TUPLE_SCHEME_FACTORY).b();
    }

    /**
     * Read path: the scheme's b(), then read.
     */
    @Override
    public void a(org.apache.a.b.g iprot) throws org.apache.a.h {
      getScheme(iprot).b(iprot, this);
    }

    /**
     * Write path: the scheme's a(), then write.
     */
    @Override
    public void b(org.apache.a.b.g oprot) throws org.apache.a.h {
      getScheme(oprot).a(oprot, this);
    }

    /**
     * Only false changes anything, by clearing token.
     */
    public void setTokenIsSet(boolean value) {
      if (!value) {
        this.token = null;
      }
    }

    public boolean isSetToken() {
      return this.token != null;
    }

    /**
     * Passes the byte, index 0 and value to org.apache.a.a_2.a and keeps the byte it returns.
     */
    public void setErrIsSet(boolean value) {
      __isset_bitfield = org.apache.a.a_2.a(__isset_bitfield, __ERR_ISSET_ID, value);
    }

    /**
     * Reads err's flag from the byte rather than testing err's value.
     */
    public boolean isSetErr() {
      return org.apache.a.a_2.a(__isset_bitfield, __ERR_ISSET_ID);
    }

    /**
     * Rejects null and other types, then defers to isEqualTo.
     */
    @Override
    public boolean equals(Object that) {
      if (that == null)
        return false;
      if (that instanceof DisconnectArgs)
        return this.isEqualTo((DisconnectArgs)that);
      return false;
    }

    /**
     * Tokens must match under the presence rule and err values must be equal; the err flags are
     * not compared.
     */
    public boolean isEqualTo(DisconnectArgs that) {
      if (that == null)
        return false;
      if (this == that)
        return true;

      boolean this_present_token = true && this.isSetToken();
      boolean that_present_token = true && that.isSetToken();
      if (this_present_token || that_present_token) {
        if (!(this_present_token && that_present_token))
          return false;
        if (!this.token.equals(that.token))
          return false;
      }

      // Fixed at true, so a missing flag never makes two args unequal.
      boolean this_present_err = true;
      boolean that_present_err = true;
      if (this_present_err || that_present_err) {
        if (!(this_present_err && that_present_err))
          return false;
        if (this.err != that.err)
          return false;
      }

      return true;
    }

    /**
     * Folds token with its marker, then err as a raw int; no token with err -1 gives 66560002 - 1
     * = 66560001 after int wraparound.
     */
    @Override
    public int hashCode() {
      int hashCode = 1;

      hashCode = hashCode * 8191 + ((isSetToken()) ? 131071 : 524287);
      if (isSetToken())
        hashCode = hashCode * 8191 + token.hashCode();

      // No flag marker is added for err.
      hashCode = hashCode * 8191 + err;

      return hashCode;
    }

    /**
     * Orders by class name, token presence, token value, err flag and err value, stopping at the
     * first difference; other must be non-null.
     */
    public int compareTo(DisconnectArgs other) {
      if (!getClass().equals(other.getClass())) {
        return getClass().getName().compareTo(other.getClass().getName());
      }

      int lastComparison = 0;

      lastComparison = Boolean.valueOf(isSetToken()).compareTo(other.isSetToken());
      if (lastComparison != 0) {
        return lastComparison;
      }
      if (isSetToken()) {
        lastComparison = org.apache.a.f.a(this.token, other.token);
        if (lastComparison != 0) {
          return lastComparison;
        }
      }
      // An unflagged err sorts before a flagged one, whatever their values.
      lastComparison = Boolean.valueOf(isSetErr()).compareTo(other.isSetErr());
      if (lastComparison != 0) {
        return lastComparison;
      }
      if (isSetErr()) {
        lastComparison = org.apache.a.f.a(this.err, other.err);
        if (lastComparison != 0) {
          return lastComparison;
        }
      }
      return 0;
    }

    /**
     * Prints, for example, "Disconnect_args(token:abc, err:2)"; err is always printed.
     */
    public String toString() {
      StringBuilder sb = new StringBuilder("Disconnect_args(");

      sb.append("token:");
      if (this.token == null) {
        sb.append("null");
      } else {
        sb.append(this.token);
      }
      sb.append(", ");
      sb.append("err:");
      // Appended as a number even when its flag is off.
      sb.append(this.err);
      sb.append(")");
      return sb.toString();
    }

    public void validate() {
    }

    @Override
    public int describeContents() {
      return 0;
    }

    /**
     * Flag byte, token, err, the order the Parcel constructor reads back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
      dest.writeByte(__isset_bitfield);
      dest.writeString(token);
      dest.writeInt(err);
    }

    /**
     * Android's lookup field for DisconnectArgs.
     */
    public static final Parcelable.Creator<DisconnectArgs> CREATOR = new Parcelable.Creator<DisconnectArgs>() {
      @Override
      public DisconnectArgs createFromParcel(Parcel source) {
        return new DisconnectArgs(source);
      }

      @Override
      public DisconnectArgs[] newArray(int size) {
        return new DisconnectArgs[size];
      }
    };

    /**
     * A new standard scheme on every call.
     */
    private static class DisconnectArgsStandardSchemeFactory implements org.apache.a.c.b {
      public DisconnectArgs.DisconnectArgsStandardScheme b() {
        return new DisconnectArgs.DisconnectArgsStandardScheme();
      }
    }

    private static class DisconnectArgsStandardScheme extends org.apache.a.c.c {
      /**
       * Loops until an entry with b 0: id 1 with b 11 sets token, id 2 with b 8 reads err through
       * iprot.u() and flags it, and other entries go to org.apache.a.b.j.a.
       */
      public void read(org.apache.a.b.g iprot, DisconnectArgs struct) throws org.apache.a.h {
        org.apache.a.b.c schemeField;
        iprot.h();
        while (true)
        {
          schemeField = iprot.j();
          if (schemeField.b == 0) { 
            break;
          }
          switch (schemeField.c) {
            // Needs both the id 1 and the byte 11 carried by TOKEN_FIELD_DESC.
            case 1: if (schemeField.b == 11) {
              struct.token = iprot.x();
              struct.setTokenIsSet(true);
            } else { 
              org.apache.a.b.j.a(iprot, schemeField.b);
            }
            break;
            // An id of 2 with any byte other than 8 is handed on, and err keeps its previous value
            // and flag.
            case 2: if (schemeField.b == 8) {
              struct.err = iprot.u();
              struct.setErrIsSet(true);
            } else { 
              org.apache.a.b.j.a(iprot, schemeField.b);
            }
            break;
            default:
              org.apache.a.b.j.a(iprot, schemeField.b);
          }
          // Runs after each entry, stored or handed on.
          iprot.k();
        }
        iprot.i();
        struct.validate();
      }

      /**
       * Writes token only when non-null and err every time, then calls oprot.d() and oprot.b().
       */
      public void write(org.apache.a.b.g oprot, DisconnectArgs struct) throws org.apache.a.h {
        struct.validate();
        oprot.a(DisconnectArgs.STRUCT_DESC);
        if (struct.token != null) {
          oprot.a(DisconnectArgs.TOKEN_FIELD_DESC);
          oprot.a(struct.token);
          oprot.c();
        }
        // No isSetErr guard, so the standard form always carries err.
        oprot.a(DisconnectArgs.ERR_FIELD_DESC);
        oprot.a(struct.err);
        oprot.c();
        oprot.d();
        oprot.b();
      }

      /**
       * Write entry point reached from DisconnectArgs.b().
       */
      @Override
      public void a(org.apache.a.b.g prot, org.apache.a.e_2 struct) throws org.apache.a.h {
        write(prot, (DisconnectArgs) struct);
      }

      /**
       * Read entry point reached from DisconnectArgs.a().
       */
      @Override
      public void b(org.apache.a.b.g prot, org.apache.a.e_2 struct) throws org.apache.a.h {
        read(prot, (DisconnectArgs) struct);
      }

    }

    /**
     * A new tuple scheme on every call.
     */
    private static class DisconnectArgsTupleSchemeFactory implements org.apache.a.c.b {
      public DisconnectArgs.DisconnectArgsTupleScheme b() {
        return new DisconnectArgs.DisconnectArgsTupleScheme();
      }
    }

    private static class DisconnectArgsTupleScheme extends org.apache.a.c.d<DisconnectArgs> {
      /**
       * Casts prot to m, then sends bit 0 for a present token and bit 1 for a flagged err,
       * followed by the marked values in that order.
       */
      @Override
      public void a(org.apache.a.b.g prot, DisconnectArgs struct) throws org.apache.a.h {
        m oprot = (m) prot;
        BitSet optionals = new BitSet();
        if (struct.isSetToken()) {
          optionals.set(0);
        }
        if (struct.isSetErr()) {
          optionals.set(1);
        }
        // The count 2 must equal the reader's count.
        oprot.a(optionals, 2);
        if (struct.isSetToken()) {
          oprot.a(struct.token);
        }
        if (struct.isSetErr()) {
          oprot.a(struct.err);
        }
      }

      /**
       * Reads two bits, then token and err in bit order, flagging err only when it was sent.
       */
      @Override
      public void b(org.apache.a.b.g prot, DisconnectArgs struct) throws org.apache.a.h {
        m iprot = (m) prot;
        BitSet incoming = iprot.b(2);
        if (incoming.get(0)) {
          struct.token = iprot.x();
          struct.setTokenIsSet(true);
        }
        // Bit 1 corresponds to optionals.set(1) in the tuple write.
        if (incoming.get(1)) {
          struct.err = iprot.u();
          struct.setErrIsSet(true);
        }
      }

    }

    /**
     * TOKEN id 1 and ERR id 2, shared with the field descriptors and read's cases.
     */
    public enum Field {
      TOKEN((short)1, "token"),
      ERR((short)2, "err");

      private static final Map<String, DisconnectArgs.Field> byName = new HashMap<String, DisconnectArgs.Field>();

      static {
        for (DisconnectArgs.Field field : EnumSet.allOf(DisconnectArgs.Field.class)) {
          byName.put(field.getFieldName(), field);
        }
      }

      /**
       * Same short as in the matching FIELD_DESC.
       */
      private final short thriftId;
      private final String fieldName;

      Field(short thriftId, String fieldName) {
        this.thriftId = thriftId;
        this.fieldName = fieldName;
      }

      public String getFieldName() {
        return fieldName;
      }
    }

  }

  /**
   * Outcome of "Disconnect": err carries a ServiceException caught by invokeDisconnect, and null
   * means the call returned normally.
   */
  public static class DisconnectResult implements Parcelable, Serializable, Cloneable, Comparable<DisconnectResult>, org.apache.a.e_2 {
    /**
     * "Disconnect_result" opens the standard write and the toString output.
     */
    private static final org.apache.a.b.l STRUCT_DESC = new org.apache.a.b.l("Disconnect_result");
    /**
     * Built with byte 12 and id 1; read needs both before it builds a ServiceException.
     */
    private static final org.apache.a.b.c ERR_FIELD_DESC = new org.apache.a.b.c("err", (byte)12, (short)1);
    /**
     * getScheme picks between this factory and the tuple factory per protocol.
     */
    private static final org.apache.a.c.b STANDARD_SCHEME_FACTORY = new DisconnectResultStandardSchemeFactory();
    private static final org.apache.a.c.b TUPLE_SCHEME_FACTORY = new DisconnectResultTupleSchemeFactory();

    /**
     * Set only when a ServiceException was caught.
     */
    public ServiceException err;
    /**
     * The single err entry, unmodifiable after the static block.
     */
    public static final Map<DisconnectResult.Field, org.apache.a.a.b> metaDataMap;

    static {
      // The err entry is built with byte 12 and ServiceException.class.
      Map<DisconnectResult.Field, org.apache.a.a.b> tmpMap = new EnumMap<DisconnectResult.Field, org.apache.a.a.b>(DisconnectResult.Field.class);
      tmpMap.put(DisconnectResult.Field.ERR, new org.apache.a.a.b("err", (byte)3, 
          new org.apache.a.a.e((byte)12, ServiceException.class)));
      metaDataMap = Collections.unmodifiableMap(tmpMap);
      // Passes the map and this class to org.apache.a.a.b.a during class initialization.
      org.apache.a.a.b.a(DisconnectResult.class, metaDataMap);
    }

    /**
     * err starts null.
     */
    public DisconnectResult() {
    }

    /**
     * Reads nothing, mirroring the empty writeToParcel.
     */
    public DisconnectResult(Parcel in) {
    }

    /**
     * Standard scheme only when protocol.A() is org.apache.a.c.c.class.
     */
    private static <S extends org.apache.a.c.a> S getScheme(org.apache.a.b.g protocol) {
      return (org.apache.a.c.c.class.equals(protocol.A()) ? STANDARD_SCHEME_FACTORY : TUPLE_SCHEME_FACTORY).b();
    }

    /**
     * Read path: the scheme's b(), then read.
     */
    @Override
    public void a(org.apache.a.b.g iprot) throws org.apache.a.h {
      getScheme(iprot).b(iprot, this);
    }

    /**
     * Write path: the scheme's a(), then write.
     */
    @Override
    public void b(org.apache.a.b.g oprot) throws org.apache.a.h {
      getScheme(oprot).a(oprot, this);
    }

    /**
     * Only false has an effect, by clearing err.
     */
    public void setErrIsSet(boolean value) {
      if (!value) {
        this.err = null;
      }
    }

    /**
     * Present when err is non-null.
     */
    public boolean isSetErr() {
      return this.err != null;
    }

    /**
     * Null and other types compare unequal.
     */
    @Override
    public boolean equals(Object that) {
      if (that == null)
        return false;
      if (that instanceof DisconnectResult)
        return this.isEqualTo((DisconnectResult)that);
      return false;
    }

    /**
     * Both absent is equal, one absent is unequal, and otherwise ServiceException.equalsTo
     * decides.
     */
    public boolean isEqualTo(DisconnectResult that) {
      if (that == null)
        return false;
      if (this == that)
        return true;

      // The leading true makes no difference; this is isSetErr().
      boolean this_present_err = true && this.isSetErr();
      boolean that_present_err = true && that.isSetErr();
      if (this_present_err || that_present_err) {
        if (!(this_present_err && that_present_err))
          return false;
        if (!this.err.equalsTo(that.err))
          return false;
      }

      return true;
    }

    /**
     * 532478 when err is absent; otherwise (8191+131071)*8191 plus err.hashCode(), which may wrap
     * around int.
     */
    @Override
    public int hashCode() {
      int hashCode = 1;

      hashCode = hashCode * 8191 + ((isSetErr()) ? 131071 : 524287);
      if (isSetErr())
        hashCode = hashCode * 8191 + err.hashCode();

      return hashCode;
    }

    /**
     * An absent err sorts first; two present ones are ordered by org.apache.a.f.a.
     */
    public int compareTo(DisconnectResult other) {
      if (!getClass().equals(other.getClass())) {
        return getClass().getName().compareTo(other.getClass().getName());
      }

      int lastComparison = 0;

      lastComparison = Boolean.valueOf(isSetErr()).compareTo(other.isSetErr());
      if (lastComparison != 0) {
        return lastComparison;
      }
      if (isSetErr()) {
        lastComparison = org.apache.a.f.a(this.err, other.err);
        if (lastComparison != 0) {
          return lastComparison;
        }
      }
      return 0;
    }

    /**
     * "Disconnect_result(err:null)" after a normal return.
     */
    public String toString() {
      StringBuilder sb = new StringBuilder("Disconnect_result(");

      sb.append("err:");
      if (this.err == null) {
        sb.append("null");
      } else {
        sb.append(this.err);
      }
      sb.append(")");
      return sb.toString();
    }

    /**
     * Has no checks; both standard scheme paths call it.
     */
    public void validate() {
    }

    @Override
    public int describeContents() {
      return 0;
    }

    /**
     * Writes nothing; the Parcel constructor reads nothing.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    /**
     * Android's lookup field for DisconnectResult.
     */
    public static final Parcelable.Creator<DisconnectResult> CREATOR = new Parcelable.Creator<DisconnectResult>() {
      @Override
      public DisconnectResult createFromParcel(Parcel source) {
        return new DisconnectResult(source);
      }

      @Override
      public DisconnectResult[] newArray(int size) {
        return new DisconnectResult[size];
      }
    };

    /**
     * A new standard scheme on every call.
     */
    private static class DisconnectResultStandardSchemeFactory implements org.apache.a.c.b {
      public DisconnectResult.DisconnectResultStandardScheme b() {
        return new DisconnectResult.DisconnectResultStandardScheme();
      }
    }

    private static class DisconnectResultStandardScheme extends org.apache.a.c.c {
      /**
       * Stores only an entry with id 1 and b 12, as a new ServiceException filled through
       * a(iprot); others go to org.apache.a.b.j.a, and b 0 ends the loop before iprot.i() and
       * validate run.
       */
      public void read(org.apache.a.b.g iprot, DisconnectResult struct) throws org.apache.a.h {
        org.apache.a.b.c schemeField;
        iprot.h();
        while (true)
        {
          schemeField = iprot.j();
          if (schemeField.b == 0) { 
            break;
          }
          switch (schemeField.c) {
            // A new exception object per matching entry, so the last one read is kept.
            case 1: if (schemeField.b == 12) {
              struct.err = new ServiceException();
              struct.err.a(iprot);
              struct.setErrIsSet(true);
            } else { 
              org.apache.a.b.j.a(iprot, schemeField.b);
            }
            break;
            default:
              org.apache.a.b.j.a(iprot, schemeField.b);
          }
          iprot.k();
        }
        iprot.i();
        struct.validate();
      }

      /**
       * Validates, then writes err only when non-null, between the STRUCT_DESC start and the
       * oprot.d() and oprot.b() ending.
       */
      public void write(org.apache.a.b.g oprot, DisconnectResult struct) throws org.apache.a.h {
        struct.validate();

        oprot.a(DisconnectResult.STRUCT_DESC);
        if (struct.err != null) {
          oprot.a(DisconnectResult.ERR_FIELD_DESC);
          struct.err.b(oprot);
          oprot.c();
        }
        oprot.d();
        oprot.b();
      }

      /**
       * Write entry point reached from DisconnectResult.b().
       */
      @Override
      public void a(org.apache.a.b.g prot, org.apache.a.e_2 struct) throws org.apache.a.h {
        write(prot, (DisconnectResult) struct);
      }

      /**
       * Read entry point reached from DisconnectResult.a().
       */
      @Override
      public void b(org.apache.a.b.g prot, org.apache.a.e_2 struct) throws org.apache.a.h {
        read(prot, (DisconnectResult) struct);
      }

    }

    /**
     * A new tuple scheme on every call.
     */
    private static class DisconnectResultTupleSchemeFactory implements org.apache.a.c.b {
      public DisconnectResult.DisconnectResultTupleScheme b() {
        return new DisconnectResult.DisconnectResultTupleScheme();
      }
    }

    private static class DisconnectResultTupleScheme extends org.apache.a.c.d<DisconnectResult> {
      /**
       * One bit for err, then the exception through its own b(oprot) only if that bit is set.
       */
      @Override
      public void a(org.apache.a.b.g prot, DisconnectResult struct) throws org.apache.a.h {
        m oprot = (m) prot;
        BitSet optionals = new BitSet();
        if (struct.isSetErr()) {
          optionals.set(0);
        }
        oprot.a(optionals, 1);
        if (struct.isSetErr()) {
          struct.err.b(oprot);
        }
      }

      /**
       * Reads one bit and rebuilds err only when it is set; the count 1 must match the writer's.
       */
      @Override
      public void b(org.apache.a.b.g prot, DisconnectResult struct) throws org.apache.a.h {
        m iprot = (m) prot;
        BitSet incoming = iprot.b(1);
        if (incoming.get(0)) {
          struct.err = new ServiceException();
          struct.err.a(iprot);
          struct.setErrIsSet(true);
        }
      }

    }

    /**
     * ERR with id 1, the same id as ERR_FIELD_DESC and read's case.
     */
    public enum Field {
      ERR((short)1, "err");

      private static final Map<String, DisconnectResult.Field> byName = new HashMap<String, DisconnectResult.Field>();

      static {
        for (DisconnectResult.Field field : EnumSet.allOf(DisconnectResult.Field.class)) {
          byName.put(field.getFieldName(), field);
        }
      }

      /**
       * Equals the id in ERR_FIELD_DESC.
       */
      private final short thriftId;
      private final String fieldName;

      Field(short thriftId, String fieldName) {
        this.thriftId = thriftId;
        this.fieldName = fieldName;
      }

      public String getFieldName() {
        return fieldName;
      }
    }

  }

}
