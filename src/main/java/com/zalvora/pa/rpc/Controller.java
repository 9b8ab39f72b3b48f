/*
 * Holds name, IP, port, token and schema and carries them over Android Parcels, through
 * writeToParcel and the Parcel constructor, and over objects of type g, through a, which reads
 * into this object, and b, which writes it out. For g, getScheme picks a standard scheme that puts
 * a descriptor before each value and reads by field id, or a tuple scheme that writes a presence
 * BitSet and then only the present values. The strings count as present when non-null; port, an
 * int, keeps its presence under index 0 of issetBitfield. equals, hashCode and compareTo walk the
 * fields in id order.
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

import org.apache.a.a_2;
import org.apache.a.b.g;
import org.apache.a.b.l;
import org.apache.a.b.m;
import org.apache.a.e_2;
import org.apache.a.h;

public class Controller implements Parcelable, Serializable, Cloneable, Comparable, e_2 {
    /**
     * Used only by the standard write; each field descriptor pairs the wire name with a type byte
     * and the id, 1 to 5, that read switches on.
     */
    private static final l STRUCT_DESC = new l("Controller");
    private static final org.apache.a.b.c NAME_FIELD_DESC = new org.apache.a.b.c("Name", (byte) 11, (short) 1);
    private static final org.apache.a.b.c IP_FIELD_DESC = new org.apache.a.b.c("IP", (byte) 11, (short) 2);
    private static final org.apache.a.b.c PORT_FIELD_DESC = new org.apache.a.b.c("Port", (byte) 8, (short) 3);
    private static final org.apache.a.b.c TOKEN_FIELD_DESC = new org.apache.a.b.c("Token", (byte) 11, (short) 4);
    private static final org.apache.a.b.c SCHEMA_FIELD_DESC = new org.apache.a.b.c("Schema", (byte) 11, (short) 5);
    /**
     * Neither factory holds state, and each b() call returns a new scheme object, so these shared
     * statics keep nothing between calls.
     */
    private static final org.apache.a.c.b STANDARD_SCHEME_FACTORY = new ControllerStandardSchemeFactory();
    private static final org.apache.a.c.b TUPLE_SCHEME_FACTORY = new ControllerTupleSchemeFactory();
    public static final Parcelable.Creator<Controller> CREATOR = new Parcelable.Creator() {
        public Controller createFromParcel(Parcel parcel) {
            return new Controller(parcel);
        }

        public Controller[] newArray(int size) {
            return new Controller[size];
        }
    };
    public static final Map<ControllerField, org.apache.a.a.b> META_DATA_MAP;
    /**
     * Index 0 records whether port was set, since an int cannot be null; it starts at 0, so a
     * no-argument Controller reports isSetPort false until setPortIsSet(true) runs, directly or
     * from a read.
     */
    private byte issetBitfield = 0;
    public String name;
    public String ip;
    public int port;
    public String token;
    public String schema;

    public Controller() {
    }

    /**
     * Must read in writeToParcel's order, flag byte first; changing one side alone shifts every
     * later value. Null strings come back null.
     */
    public Controller(Parcel in) {
        issetBitfield = in.readByte();
        name = in.readString();
        ip = in.readString();
        port = in.readInt();
        token = in.readString();
        schema = in.readString();
    }

    /**
     * Marks port as set because a bare int cannot show presence; each string counts as set only if
     * the value passed in is non-null.
     */
    public Controller(String name, String ip, int port, String token, String schema) {
        this();
        this.name = name;
        this.ip = ip;
        this.port = port;
        setPortIsSet(true);
        this.token = token;
        this.schema = schema;
    }

    // Picks the standard or the tuple scheme, whichever the protocol uses
    private static <S extends org.apache.a.c.a> S getScheme(g protocol) {
        return (org.apache.a.c.c.class.equals(protocol.A()) ? STANDARD_SCHEME_FACTORY : TUPLE_SCHEME_FACTORY).b();
    }

    /**
     * Fills this object from iprot: both schemes here read in their b method. Fields absent from
     * the input keep whatever values this object already had.
     */
    @Override
    public void a(g iprot) throws h {
        getScheme(iprot).b(iprot, this);
    }

    /**
     * true does nothing, since presence of name is just non-null; false clears name. The ip, token
     * and schema setters work the same way.
     */
    public void setNameIsSet(boolean value) {
        if (!value) {
            this.name = null;
        }
    }

    public boolean isSetName() {
        return (name != null);
    }

    public boolean equalsTo(Controller that) {
        if (that == null) {
            return false;
        }
        if (this == that) {
            return true;
        }
        boolean thisPresent_name = isSetName();
        boolean thatPresent_name = that.isSetName();
        // Fails when exactly one side has a name, or both have names that differ; two null names
        // pass. Since && binds tighter than ||, the right side reads as both present and unequal.
        if ((thisPresent_name != thatPresent_name) || (thisPresent_name && thatPresent_name) && (!name.equals(that.name))) {
            return false;
        }
        boolean thisPresent_ip = isSetIp();
        boolean thatPresent_ip = that.isSetIp();
        if ((thisPresent_ip != thatPresent_ip) || (thisPresent_ip && thatPresent_ip) && (!ip.equals(that.ip))) {
            return false;
        }
        // Port is compared by value alone, whatever either side's set flag says, so equal ports
        // match even if only one side called setPortIsSet.
        boolean thisPresent_port = true;
        boolean thatPresent_port = true;
        if ((thisPresent_port || thatPresent_port) && (port != that.port)) {
            return false;
        }
        boolean thisPresent_token = isSetToken();
        boolean thatPresent_token = that.isSetToken();
        if ((thisPresent_token != thatPresent_token) || (thisPresent_token && thatPresent_token) && (!token.equals(that.token))) {
            return false;
        }
        boolean thisPresent_schema = isSetSchema();
        boolean thatPresent_schema = that.isSetSchema();
        if ((thisPresent_schema != thatPresent_schema) || (thisPresent_schema && thatPresent_schema) && (!schema.equals(that.schema))) {
            return false;
        }
        return true;
    }

    /**
     * Unset sorts before set for each field in id order, set values go to org.apache.a.f.a, and
     * the first nonzero result is returned. other must be non-null, as other.getClass() is read
     * first.
     */
    public int compareWith(Controller other) {
        int lastComparison;
        // Objects of different runtime classes, such as a subclass, are ordered by class name and
        // their fields are never looked at.
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }
        // Example: this.name null and other.name set give Boolean.valueOf(false).compareTo(true),
        // a negative value, so this sorts first and no later field is checked.
        lastComparison = Boolean.valueOf(isSetName()).compareTo(other.isSetName());
        if (lastComparison == 0) {
            if (isSetName()) {
                lastComparison = org.apache.a.f.a(name, other.name);
                if (lastComparison != 0) {
                    return lastComparison;
                }
            }
            lastComparison = Boolean.valueOf(isSetIp()).compareTo(other.isSetIp());
            if (lastComparison == 0) {
                if (isSetIp()) {
                    lastComparison = org.apache.a.f.a(ip, other.ip);
                    if (lastComparison != 0) {
                        return lastComparison;
                    }
                }
                // Port's set flag takes part here, so two objects with equal port values still
                // differ if only one has the flag on.
                lastComparison = Boolean.valueOf(isSetPort()).compareTo(other.isSetPort());
                if (lastComparison == 0) {
                    if (isSetPort()) {
                        lastComparison = org.apache.a.f.a(port, other.port);
                        if (lastComparison != 0) {
                            return lastComparison;
                        }
                    }
                    lastComparison = Boolean.valueOf(isSetToken()).compareTo(other.isSetToken());
                    if (lastComparison == 0) {
                        if (isSetToken()) {
                            lastComparison = org.apache.a.f.a(token, other.token);
                            if (lastComparison != 0) {
                                return lastComparison;
                            }
                        }
                        lastComparison = Boolean.valueOf(isSetSchema()).compareTo(other.isSetSchema());
                        if (lastComparison == 0) {
                            if (isSetSchema()) {
                                lastComparison = org.apache.a.f.a(schema, other.schema);
                                if (lastComparison != 0) {
                                    return lastComparison;
                                }
                            }
                            return 0;
                        }
                    }
                }
            }
        }
        return lastComparison;
    }

    /**
     * Writes this object to oprot: both schemes here write in their a method.
     */
    @Override
    public void b(g oprot) throws h {
        getScheme(oprot).a(oprot, this);
    }

    public void setIpIsSet(boolean value) {
        if (!value) {
            this.ip = null;
        }
    }

    public boolean isSetIp() {
        return (ip != null);
    }

    public void setPortIsSet(boolean value) {
        this.issetBitfield = a_2.a(this.issetBitfield, 0, value);
    }

    public boolean isSetPort() {
        return a_2.a(this.issetBitfield, 0);
    }

    @Override
    public int compareTo(Object o) {
        return compareWith((Controller) o);
    }

    public void setTokenIsSet(boolean value) {
        if (!value) {
            this.token = null;
        }
    }

    public boolean isSetToken() {
        return (token != null);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void setSchemaIsSet(boolean value) {
        if (!value) {
            this.schema = null;
        }
    }

    public boolean isSetSchema() {
        return (schema != null);
    }

    @Override
    public boolean equals(Object that) {
        if (that == null || !(that instanceof Controller)) {
            return false;
        }
        return equalsTo((Controller) that);
    }

    /**
     * Runs before every standard write and after every standard read; its body is empty, so no
     * field is required on either path.
     */
    public void validate() {
    }

    /**
     * Mixes fields in id order with multiplier 8191; each string adds 131071 plus its hashCode
     * when set, or 524287 alone when null. Port is added raw, matching equalsTo, which ignores its
     * flag; int overflow wraps.
     */
    @Override
    public int hashCode() {
        int hash = 1;
        hash = hash * 8191 + (isSetName() ? 131071 : 524287);
        if (isSetName())
            hash = hash * 8191 + name.hashCode();
        hash = hash * 8191 + (isSetIp() ? 131071 : 524287);
        if (isSetIp())
            hash = hash * 8191 + ip.hashCode();
        hash = hash * 8191 + port;
        hash = hash * 8191 + (isSetToken() ? 131071 : 524287);
        if (isSetToken())
            hash = hash * 8191 + token.hashCode();
        hash = hash * 8191 + (isSetSchema() ? 131071 : 524287);
        if (isSetSchema())
            hash = hash * 8191 + schema.hashCode();
        return hash;
    }

    /**
     * Prints all five fields in id order; a null string shows as null and port prints its value
     * even when its flag is off.
     */
    @Override
    public String toString() {
        StringBuilder __sb = new StringBuilder("Controller(");
        __sb.append("Name:");
        if (this.name == null) {
            __sb.append("null");
        } else {
            __sb.append(this.name);
        }
        __sb.append(", ");
        __sb.append("IP:");
        if (this.ip == null) {
            __sb.append("null");
        } else {
            __sb.append(this.ip);
        }
        __sb.append(", ");
        __sb.append("Port:");
        __sb.append(this.port);
        __sb.append(", ");
        __sb.append("Token:");
        if (this.token == null) {
            __sb.append("null");
        } else {
            __sb.append(this.token);
        }
        __sb.append(", ");
        __sb.append("Schema:");
        if (this.schema == null) {
            __sb.append("null");
        } else {
            __sb.append(this.schema);
        }
        __sb.append(")");
        return __sb.toString();
    }

    /**
     * The flag byte goes first so the Parcel constructor can restore isSetPort; the field order
     * here and there must stay identical.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(issetBitfield);
        dest.writeString(name);
        dest.writeString(ip);
        dest.writeInt(port);
        dest.writeString(token);
        dest.writeString(schema);
    }

    /**
     * Field-tagged form: every value is written after its descriptor and read dispatches by id, so
     * input fields may come in any order, and fields missing from the input keep their values.
     */
    private static class ControllerStandardScheme extends org.apache.a.c.c {
        public void read(g iprot, Controller controller) throws h {
            iprot.h();
            while (true) {
                org.apache.a.b.c schemeField = iprot.j();
                // A field with b equal to 0 ends the loop; only then are i() and validate called.
                if (schemeField.b == 0) {
                    iprot.i();
                    controller.validate();
                    return;
                }
                // The cases use the descriptors' ids 1 to 5 and store a value only when b equals
                // that descriptor's byte; otherwise it goes to org.apache.a.b.j.a and the field
                // stays as it was.
                switch (schemeField.c) {
                    case 1:
                        if (schemeField.b == 11) {
                            controller.name = iprot.x();
                            controller.setNameIsSet(true);
                        } else {
                            org.apache.a.b.j.a(iprot, schemeField.b);
                        }
                        break;
                    case 2:
                        if (schemeField.b == 11) {
                            controller.ip = iprot.x();
                            controller.setIpIsSet(true);
                        } else {
                            org.apache.a.b.j.a(iprot, schemeField.b);
                        }
                        break;
                    case 3:
                        if (schemeField.b == 8) {
                            // Port arrives through u() and needs setPortIsSet, since only its flag
                            // records presence; the string cases' set calls with true change
                            // nothing.
                            controller.port = iprot.u();
                            controller.setPortIsSet(true);
                        } else {
                            org.apache.a.b.j.a(iprot, schemeField.b);
                        }
                        break;
                    case 4:
                        if (schemeField.b == 11) {
                            controller.token = iprot.x();
                            controller.setTokenIsSet(true);
                        } else {
                            org.apache.a.b.j.a(iprot, schemeField.b);
                        }
                        break;
                    case 5:
                        if (schemeField.b == 11) {
                            controller.schema = iprot.x();
                            controller.setSchemaIsSet(true);
                        } else {
                            org.apache.a.b.j.a(iprot, schemeField.b);
                        }
                        break;
                    // An unknown id goes to the same call as a mismatched byte, so it does not end
                    // the loop.
                    default:
                        org.apache.a.b.j.a(iprot, schemeField.b);
                }
                iprot.k();
            }
        }

        @Override
        public void a(g oprot, e_2 struct) throws h {
            write(oprot, (Controller) struct);
        }

        /**
         * Strings go out only when non-null, but port always does, even with its flag off, so a
         * reader of this form always ends with isSetPort true. Each field is descriptor, value,
         * then c().
         */
        public void write(g oprot, Controller controller) throws h {
            controller.validate();

            oprot.a(STRUCT_DESC);
            if (controller.name != null) {
                oprot.a(NAME_FIELD_DESC);
                oprot.a(controller.name);
                oprot.c();
            }
            if (controller.ip != null) {
                oprot.a(IP_FIELD_DESC);
                oprot.a(controller.ip);
                oprot.c();
            }
            oprot.a(PORT_FIELD_DESC);
            oprot.a(controller.port);
            oprot.c();
            if (controller.token != null) {
                oprot.a(TOKEN_FIELD_DESC);
                oprot.a(controller.token);
                oprot.c();
            }
            if (controller.schema != null) {
                oprot.a(SCHEMA_FIELD_DESC);
                oprot.a(controller.schema);
                oprot.c();
            }
            oprot.d();
            oprot.b();
        }

        @Override
        public void b(g iprot, e_2 struct) throws h {
            read(iprot, (Controller) struct);
        }
    }

    private static class ControllerStandardSchemeFactory implements org.apache.a.c.b {
        private ControllerStandardSchemeFactory() {
        }

        public Controller.ControllerStandardScheme newScheme() {
            return new Controller.ControllerStandardScheme();
        }

        @Override
        public org.apache.a.c.a b() {
            return newScheme();
        }
    }

    /**
     * Compact form with no ids or descriptors: a 5-bit presence BitSet, then only the present
     * values in id order, so both sides must agree on the field list and its order.
     */
    private static class ControllerTupleScheme extends org.apache.a.c.d<Controller> {
        @Override
        public void a(g prot, Controller controller) throws h {
            m oprot = (m) prot;
            BitSet optionals = new BitSet();
            if (controller.isSetName()) {
                optionals.set(0);
            }
            if (controller.isSetIp()) {
                optionals.set(1);
            }
            // Port goes out only when its flag is on; a port assigned directly without
            // setPortIsSet is left out, and the reading side keeps its own port.
            if (controller.isSetPort()) {
                optionals.set(2);
            }
            if (controller.isSetToken()) {
                optionals.set(3);
            }
            if (controller.isSetSchema()) {
                optionals.set(4);
            }
            // Example: only name and port set gives bits 0 and 2, followed by the name value and
            // then the port value.
            oprot.a(optionals, 5);
            if (controller.isSetName()) {
                oprot.a(controller.name);
            }
            if (controller.isSetIp()) {
                oprot.a(controller.ip);
            }
            if (controller.isSetPort()) {
                oprot.a(controller.port);
            }
            if (controller.isSetToken()) {
                oprot.a(controller.token);
            }
            if (controller.isSetSchema()) {
                oprot.a(controller.schema);
            }
        }

        @Override
        public void b(g prot, Controller controller) throws h {
            m iprot = (m) prot;
            // Reads the 5 bits written above, then one value per set bit in the same order; fields
            // whose bit is clear keep their current values.
            BitSet incoming = iprot.b(5);
            if (incoming.get(0)) {
                controller.name = iprot.x();
                controller.setNameIsSet(true);
            }
            if (incoming.get(1)) {
                controller.ip = iprot.x();
                controller.setIpIsSet(true);
            }
            if (incoming.get(2)) {
                controller.port = iprot.u();
                controller.setPortIsSet(true);
            }
            if (incoming.get(3)) {
                controller.token = iprot.x();
                controller.setTokenIsSet(true);
            }
            if (incoming.get(4)) {
                controller.schema = iprot.x();
                controller.setSchemaIsSet(true);
            }
        }
    }

    private static class ControllerTupleSchemeFactory implements org.apache.a.c.b {
        private ControllerTupleSchemeFactory() {
        }

        public Controller.ControllerTupleScheme newScheme() {
            return new Controller.ControllerTupleScheme();
        }

        @Override
        public org.apache.a.c.a b() {
            return newScheme();
        }
    }

    /**
     * Lists each field with the id used by the descriptors and its wire name; BY_NAME, filled when
     * the enum initialises, maps a wire name such as Name back to its constant.
     */
    public enum ControllerField {
        NAME((short) 1, "Name"),
        IP((short) 2, "IP"),
        PORT((short) 3, "Port"),
        TOKEN((short) 4, "Token"),
        SCHEMA((short) 5, "Schema");

        private static final Map<String, ControllerField> BY_NAME = new HashMap<String, ControllerField>();

        static {
            for (ControllerField field : EnumSet.allOf(ControllerField.class)) {
                BY_NAME.put(field.getFieldName(), field);
            }
        }

        private final short thriftCode;
        private final String fieldName;

        ControllerField(short thriftCode, String fieldName) {
            this.thriftCode = thriftCode;
            this.fieldName = fieldName;
        }

        public String getFieldName() {
            return fieldName;
        }
    }

    static {
        // META_DATA_MAP is built once at class initialisation and wrapped read-only; each entry's
        // type byte matches the byte in that field's descriptor above, and the map is then passed
        // with Controller.class to org.apache.a.a.b.a.
        Map<Controller.ControllerField, org.apache.a.a.b> tmpMap = new EnumMap<Controller.ControllerField, org.apache.a.a.b>(Controller.ControllerField.class);
        tmpMap.put(Controller.ControllerField.NAME, new org.apache.a.a.b("Name", (byte) 3, new org.apache.a.a.c((byte) 11)));
        tmpMap.put(Controller.ControllerField.IP, new org.apache.a.a.b("IP", (byte) 3, new org.apache.a.a.c((byte) 11)));
        tmpMap.put(Controller.ControllerField.PORT, new org.apache.a.a.b("Port", (byte) 3, new org.apache.a.a.c((byte) 8)));
        tmpMap.put(Controller.ControllerField.TOKEN, new org.apache.a.a.b("Token", (byte) 3, new org.apache.a.a.c((byte) 11)));
        tmpMap.put(Controller.ControllerField.SCHEMA, new org.apache.a.a.b("Schema", (byte) 3, new org.apache.a.a.c((byte) 11)));

        META_DATA_MAP = Collections.unmodifiableMap(tmpMap);
        org.apache.a.a.b.a(Controller.class, META_DATA_MAP);
    }

}
