/*
 * Holds a server's name, IP string and port, and converts them between an Android Parcel, a
 * field-tagged stream handled by the nested standard scheme, and a compact tuple form that starts
 * with a presence bitset. a(g) and b(g) let getScheme pick one of the two schemes from the object
 * passed in, then read into or write from this instance. Name and IP count as present when
 * non-null, while port presence is a separate flag kept in __isset_bitfield. equals, hashCode and
 * compareTo all walk the fields in the same Name, IP, Port order.
 */
package com.zalvora.pa.rpc;

import android.os.Parcel;
import android.os.Parcelable;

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

public class ServerStatus implements Parcelable, java.io.Serializable, Cloneable, Comparable, e_2 {
    private static final l STRUCT_DESC = new l("ServerStatus");
    /**
     * The short ids 1, 2 and 3 in these descriptors are the numbers the standard read switches on,
     * and the type bytes 11 and 8 are the ones it checks before storing a value; changing one side
     * without the other makes reads stop storing that field.
     */
    private static final org.apache.a.b.c NAME_FIELD_DESC = new org.apache.a.b.c("Name", (byte) 11, (short) 1);
    private static final org.apache.a.b.c IP_FIELD_DESC = new org.apache.a.b.c("IP", (byte) 11, (short) 2);
    private static final org.apache.a.b.c PORT_FIELD_DESC = new org.apache.a.b.c("Port", (byte) 8, (short) 3);

    /**
     * Android uses this creator to rebuild instances from a Parcel through the
     * ServerStatus(Parcel) constructor, and to allocate typed arrays of the requested size.
     */
    static class ServerStatusCreator implements Creator {
        ServerStatusCreator() {
        }

        public ServerStatus fromParcel(Parcel source) {
            return new ServerStatus(source);
        }

        public ServerStatus[] newArrayOf(int size) {
            return new ServerStatus[size];
        }

        @Override
        public ServerStatus createFromParcel(Parcel source) {
            return fromParcel(source);
        }

        @Override
        public Object[] newArray(int size) {
            return newArrayOf(size);
        }
    }

    private static class ServerStatusStandardScheme extends org.apache.a.c.c {
        private ServerStatusStandardScheme() {
        }

        /**
         * Loops over incoming fields until one with type byte 0 arrives. A known id carrying the
         * expected type byte is stored and its presence flag set. A wrong type byte or an unknown
         * id is passed to j.a and not stored, so such fields leave the object unchanged.
         */
        public void read(g iprot, ServerStatus struct) throws h {
            iprot.h();
            while (true) {
                org.apache.a.b.c schemeField = iprot.j();
                // a field of type 0 marks the end of the struct
                if (schemeField.b == 0) {
                    iprot.i();
                    struct.validate();
                    return;
                }
                switch (schemeField.c) {
                    case 1:
                        if (schemeField.b != 11) {
                            org.apache.a.b.j.a(iprot, schemeField.b);
                            break;
                        } else {
                            struct.name = iprot.x();
                            struct.setNameIsSet(true);
                            break;
                        }
                    case 2:
                        if (schemeField.b != 11) {
                            org.apache.a.b.j.a(iprot, schemeField.b);
                            break;
                        } else {
                            struct.ip = iprot.x();
                            struct.setIpIsSet(true);
                            break;
                        }
                    case 3:
                        if (schemeField.b != 8) {
                            org.apache.a.b.j.a(iprot, schemeField.b);
                            break;
                        } else {
                            struct.port = iprot.u();
                            struct.setPortIsSet(true);
                            break;
                        }
                    default:
                        org.apache.a.b.j.a(iprot, schemeField.b);
                        break;
                }
                // Runs after every field, matched or not, so each j() call is paired with a k()
                // call before the next field is fetched.
                iprot.k();
            }
        }

        @Override
        public void a(g prot, e_2 tbase) throws h {
            write(prot, (ServerStatus) tbase);
        }

        /**
         * Name and IP are written only when non-null, so an absent string is left out of the
         * stream and reads back as null. Port is always written, even when its flag is clear, so
         * reading this output through read always leaves isPortSet true.
         */
        public void write(g oprot, ServerStatus struct) throws h {
            struct.validate();
            oprot.a(ServerStatus.STRUCT_DESC);
            if (struct.name != null) {
                oprot.a(ServerStatus.NAME_FIELD_DESC);
                oprot.a(struct.name);
                oprot.c();
            }
            if (struct.ip != null) {
                oprot.a(ServerStatus.IP_FIELD_DESC);
                oprot.a(struct.ip);
                oprot.c();
            }
            oprot.a(ServerStatus.PORT_FIELD_DESC);
            oprot.a(struct.port);
            oprot.c();
            oprot.d();
            oprot.b();
        }

        @Override
        public void b(g prot, e_2 tbase) throws h {
            read(prot, (ServerStatus) tbase);
        }
    }

    private static class ServerStatusStandardSchemeFactory implements org.apache.a.c.b {
        private ServerStatusStandardSchemeFactory() {
        }

        public ServerStatusStandardScheme create() {
            return new ServerStatusStandardScheme();
        }

        @Override
        public org.apache.a.c.a b() {
            return create();
        }
    }

    private static class ServerStatusTupleScheme extends org.apache.a.c.d<ServerStatus> {
        private ServerStatusTupleScheme() {
        }

        @Override
        public void a(g prot, ServerStatus struct) throws h {
            m oprot = (m) prot;
            BitSet optionals = new BitSet();
            if (struct.isNameSet()) {
                optionals.set(0);
            }
            if (struct.isIpSet()) {
                optionals.set(1);
            }
            if (struct.isPortSet()) {
                optionals.set(2);
            }
            oprot.a(optionals, 3);
            if (struct.isNameSet()) {
                oprot.a(struct.name);
            }
            if (struct.isIpSet()) {
                oprot.a(struct.ip);
            }
            if (struct.isPortSet()) {
                oprot.a(struct.port);
            }
        }

        @Override
        public void b(g prot, ServerStatus struct) throws h {
            m iprot = (m) prot;
            BitSet incoming = iprot.b(3);
            if (incoming.get(0)) {
                struct.name = iprot.x();
                struct.setNameIsSet(true);
            }
            if (incoming.get(1)) {
                struct.ip = iprot.x();
                struct.setIpIsSet(true);
            }
            if (incoming.get(2)) {
                struct.port = iprot.u();
                struct.setPortIsSet(true);
            }
        }
    }

    private static class ServerStatusTupleSchemeFactory implements org.apache.a.c.b {
        private ServerStatusTupleSchemeFactory() {
        }

        public ServerStatusTupleScheme create() {
            return new ServerStatusTupleScheme();
        }

        @Override
        public org.apache.a.c.a b() {
            return create();
        }
    }

    /**
     * Pairs each field with its short id and its wire name. The static block fills byName keyed by
     * that name, for example "IP" maps to IP.
     */
    public enum Field {
        NAME((short) 1, "Name"),
        IP((short) 2, "IP"),
        PORT((short) 3, "Port");
        
        private static final Map<String, Field> byName = new HashMap<>();
        private final String fieldName;
        private final short thriftId;

        static {
            for (Field field : EnumSet.allOf(Field.class)) {
                byName.put(field.getFieldName(), field);
            }
        }

        private Field(short thriftId, String fieldName) {
            this.thriftId = thriftId;
            this.fieldName = fieldName;
        }

        public String getFieldName() {
            return this.fieldName;
        }
    }

    public static final Map<Field, org.apache.a.a.b> FIELD_META_DATA;
    private static final org.apache.a.c.b STANDARD_SCHEME_FACTORY = new ServerStatusStandardSchemeFactory();
    private static final org.apache.a.c.b TUPLE_SCHEME_FACTORY = new ServerStatusTupleSchemeFactory();
    public static final Creator<ServerStatus> CREATOR;
    /**
     * Only index 0 is used, as the port presence flag. The whole byte travels through Parcels, so
     * the port flag survives that round trip.
     */
    private byte __isset_bitfield = (byte) 0;
    public String ip;
    public String name;
    public int port;

    static {
        // The public metadata map is wrapped as unmodifiable so callers cannot change it. It is
        // then handed, together with this class, to the static call on org.apache.a.a.b.
        EnumMap<Field, org.apache.a.a.b> tmpMap = new EnumMap(Field.class);
        tmpMap.put(Field.NAME, new org.apache.a.a.b("Name", (byte) 3, new org.apache.a.a.c((byte) 11)));
        tmpMap.put(Field.IP, new org.apache.a.a.b("IP", (byte) 3, new org.apache.a.a.c((byte) 11)));
        tmpMap.put(Field.PORT, new org.apache.a.a.b("Port", (byte) 3, new org.apache.a.a.c((byte) 8)));
        FIELD_META_DATA = Collections.unmodifiableMap(tmpMap);
        org.apache.a.a.b.a(ServerStatus.class, FIELD_META_DATA);
        CREATOR = new ServerStatusCreator();
    }

    /**
     * Must read in exactly the order writeToParcel writes: flag byte, name, ip, port. Any mismatch
     * shifts every value that follows.
     */
    public ServerStatus(Parcel dataIn) {
        this.__isset_bitfield = dataIn.readByte();
        this.name = dataIn.readString();
        this.ip = dataIn.readString();
        this.port = dataIn.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dataOut, int flags) {
        dataOut.writeByte(this.__isset_bitfield);
        dataOut.writeString(this.name);
        dataOut.writeString(this.ip);
        dataOut.writeInt(this.port);
    }

    public ServerStatus() {
    }

    @Override
    public void a(g iprot) throws h {
        getScheme(iprot).b(iprot, this);
    }

    /**
     * Presence of name is its non-null state, so passing true has no effect and passing false
     * clears the value.
     */
    public void setNameIsSet(boolean value) {
        if (!value) {
            this.name = null;
        }
    }

    public boolean isNameSet() {
        return this.name != null;
    }

    @Override
    public boolean equals(Object that) {
        if (that == null || !(that instanceof ServerStatus)) {
            return false;
        }
        return deepEquals((ServerStatus) that);
    }

    /**
     * Two absent strings count as equal, while one present and one absent differ. Port is compared
     * by value alone, whatever its presence flag says.
     */
    public boolean deepEquals(ServerStatus that) {
        if (that == null) {
            return false;
        }
        if (this == that) {
            return true;
        }
        boolean this_present_name = isNameSet();
        boolean that_present_name = that.isNameSet();
        if (this_present_name || that_present_name) {
            if (!this_present_name || !that_present_name || !this.name.equals(that.name)) {
                return false;
            }
        }
        boolean this_present_ip = isIpSet();
        boolean that_present_ip = that.isIpSet();
        if (this_present_ip || that_present_ip) {
            if (!this_present_ip || !that_present_ip || !this.ip.equals(that.ip)) {
                return false;
            }
        }
        if (this.port != that.port) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // For each string field, mixes in 131071 when it is present or 524287 when it is absent,
        // then the string's own hash, multiplying by 8191 at each step. int overflow simply wraps.
        // Port is added last without its flag, so objects equal under deepEquals get equal hashes.
        int hashCode = 1;
        boolean present_name = isNameSet();
        int i = present_name ? 131071 : 524287;
        hashCode = (hashCode * 8191) + i;
        if (present_name) {
            hashCode = (hashCode * 8191) + this.name.hashCode();
        }
        boolean present_ip = isIpSet();
        i = present_ip ? 131071 : 524287;
        hashCode = (hashCode * 8191) + i;
        if (present_ip) {
            hashCode = (hashCode * 8191) + this.ip.hashCode();
        }
        return (hashCode * 8191) + this.port;
    }

    /**
     * For each field in turn, an unset field sorts before a set one because Boolean false compares
     * below true. When both are set, the values are compared through org.apache.a.f.a, and the
     * first nonzero result is returned. Objects of different classes are ordered by class name,
     * and a null argument throws NullPointerException at other.getClass().
     */
    public int compareTo(ServerStatus other) {
        if (getClass().equals(other.getClass())) {
            int lastComparison = Boolean.valueOf(isNameSet()).compareTo(Boolean.valueOf(other.isNameSet()));
            if (lastComparison != 0) {
                return lastComparison;
            }
            if (isNameSet()) {
                lastComparison = org.apache.a.f.a(this.name, other.name);
                if (lastComparison != 0) {
                    return lastComparison;
                }
            }
            lastComparison = Boolean.valueOf(isIpSet()).compareTo(Boolean.valueOf(other.isIpSet()));
            if (lastComparison != 0) {
                return lastComparison;
            }
            if (isIpSet()) {
                lastComparison = org.apache.a.f.a(this.ip, other.ip);
                if (lastComparison != 0) {
                    return lastComparison;
                }
            }
            lastComparison = Boolean.valueOf(isPortSet()).compareTo(Boolean.valueOf(other.isPortSet()));
            if (lastComparison != 0) {
                return lastComparison;
            }
            if (isPortSet()) {
                lastComparison = org.apache.a.f.a(this.port, other.port);
                if (lastComparison != 0) {
                    return lastComparison;
                }
            }
            return 0;
        }
        return getClass().getName().compareTo(other.getClass().getName());
    }

    @Override
    public int compareTo(Object other) {
        return compareTo((ServerStatus) other);
    }

    @Override
    public void b(g oprot) throws h {
        getScheme(oprot).a(oprot, this);
    }

    public void setIpIsSet(boolean value) {
        if (!value) {
            this.ip = null;
        }
    }

    public boolean isIpSet() {
        return this.ip != null;
    }

    /**
     * The port flag is kept at index 0 of __isset_bitfield through a_2.a. The port value itself is
     * left as it is when the flag is cleared.
     */
    public void setPortIsSet(boolean value) {
        this.__isset_bitfield = a_2.a(this.__isset_bitfield, 0, value);
    }

    public boolean isPortSet() {
        return a_2.a(this.__isset_bitfield, 0);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("ServerStatus(");
        sb.append("Name:");
        if (this.name == null) {
            sb.append("null");
        } else {
            sb.append(this.name);
        }
        sb.append(", ");
        sb.append("IP:");
        if (this.ip == null) {
            sb.append("null");
        } else {
            sb.append(this.ip);
        }
        sb.append(", ");
        sb.append("Port:");
        sb.append(this.port);
        sb.append(")");
        return sb.toString();
    }

    /**
     * The standard write calls this first and the standard read calls it at the end. With an empty
     * body, any mix of null fields passes.
     */
    public void validate() {
    }

    // standard protocols use the field-by-field scheme, all others the tuple scheme
    private static <S extends org.apache.a.c.a> S getScheme(g proto) {
        return (org.apache.a.c.c.class.equals(proto.A()) ? STANDARD_SCHEME_FACTORY : TUPLE_SCHEME_FACTORY).b();
    }
}
