/*
 * Holds four ints (x, y, width and height) and a byte of per-field set flags, and moves them
 * through two channels: Android Parcels, via writeToParcel, the Parcel constructor and CREATOR,
 * and a protocol object, via a and b. Both a and b go through getScheme, which picks one of two
 * nested schemes. The standard scheme writes every field with its descriptor, and reads fields by
 * id until it meets type 0. The tuple scheme writes a four-bit set of present fields, then only
 * those values. The flags are shared by both schemes, compareTo and the Parcel form, and change
 * only through the setter methods.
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
import org.apache.a.b.l;
import org.apache.a.b.m;
import org.apache.a.e_2;

public class Point2
implements Parcelable, Serializable, Cloneable, Comparable, e_2 {
    private static final l STRUCT_DESC = new l("Point");
    /**
     * The short ids 1 to 4 match PointField and the switch cases in PointStandardScheme.read. The
     * type code 8 is the value that read checks before it stores an int.
     */
    private static final org.apache.a.b.c X_FIELD_DESC = new org.apache.a.b.c("x", (byte)8, (short)1);
    private static final org.apache.a.b.c Y_FIELD_DESC = new org.apache.a.b.c("y", (byte)8, (short)2);
    private static final org.apache.a.b.c W_FIELD_DESC = new org.apache.a.b.c("w", (byte)8, (short)3);
    private static final org.apache.a.b.c H_FIELD_DESC = new org.apache.a.b.c("h", (byte)8, (short)4);
    /**
     * Both factories are created once and shared. Each call to getScheme asks one of them for a
     * scheme.
     */
    private static final org.apache.a.c.b STANDARD_SCHEME_FACTORY = new PointStandardSchemeFactory();
    private static final org.apache.a.c.b TUPLE_SCHEME_FACTORY = new PointTupleSchemeFactory();
    /**
     * Index 0 tracks x, 1 tracks y, 2 tracks width and 3 tracks height. A new Point2 starts with
     * all four unset.
     */
    private byte __isset_bitfield = 0;
    public int x;
    public int y;
    public int width;
    public int height;
    /**
     * Rebuilds a Point2 through the Parcel constructor, which must read in the same order that
     * writeToParcel writes.
     */
    public static final Parcelable.Creator<Point2> CREATOR = new Parcelable.Creator<Point2>(){

        public Point2 createFromParcel(Parcel parcel) {
            return new Point2(parcel);
        }

        public Point2[] newArray(int size) {
            return new Point2[size];
        }
    };
    /**
     * Filled once in the static block and unmodifiable after that.
     */
    public static final Map<PointField, org.apache.a.a.b> metaDataMap;

    public Point2() {
    }

    /**
     * Assigns each value and sets its flag, so the tuple scheme writes a point built here in full,
     * and compareTo sees all four fields as set.
     */
    public Point2(int x, int y, int width, int height) {
        this();
        this.x = x;
        this.setXIsSet(true);
        this.y = y;
        this.setYIsSet(true);
        this.width = width;
        this.setWIsSet(true);
        this.height = height;
        this.setHIsSet(true);
    }

    /**
     * Reads the flag byte and then x, y, width and height, the exact order writeToParcel uses.
     * Reordering either side would shift every value.
     */
    public Point2(Parcel parcel) {
        this.__isset_bitfield = parcel.readByte();
        this.x = parcel.readInt();
        this.y = parcel.readInt();
        this.width = parcel.readInt();
        this.height = parcel.readInt();
    }

    /**
     * Returns the standard scheme when the class that protocol.A() returns is org.apache.a.c.c,
     * which PointStandardScheme extends, and the tuple scheme otherwise. The unchecked cast to S
     * follows the type the caller expects.
     */
    private static <S extends org.apache.a.c.a> S getScheme(org.apache.a.b.g protocol) {
        return (S)(org.apache.a.c.c.class.equals(protocol.A()) ? STANDARD_SCHEME_FACTORY : TUPLE_SCHEME_FACTORY).b();
    }

    // Reads this struct from the protocol.
    @Override
    public void a(org.apache.a.b.g protocol) throws org.apache.a.h {
        Point2.getScheme(protocol).b(protocol, this);
    }

    public void setXIsSet(boolean value) {
        // x uses index 0 of __isset_bitfield and the other setters use 1 to 3. The tuple scheme
        // mirrors this with bits 0 to 3 of its BitSet.
        this.__isset_bitfield = a_2.a(this.__isset_bitfield, 0, value);
    }

    public boolean isSetX() {
        return a_2.a(this.__isset_bitfield, 0);
    }

    /**
     * Compares only the four int values and ignores the set flags, as hashCode does, so the two
     * stay consistent.
     */
    public boolean equals(Point2 other) {
        if (other == null) {
            return false;
        }
        if (this == other) {
            return true;
        }
        if (this.x != other.x) {
            return false;
        }
        if (this.y != other.y) {
            return false;
        }
        if (this.width != other.width) {
            return false;
        }
        if (this.height != other.height) {
            return false;
        }
        return true;
    }

    /**
     * If the classes differ, orders by class name. Otherwise it checks x, y, width and height in
     * turn. For each field, an unset flag sorts before a set one, because false compares below
     * true. The values are passed to org.apache.a.f.a only when both sides have that field set. So
     * a point with x unset sorts before any point with x set, whatever their values. A null
     * argument throws NullPointerException at getClass.
     */
    public int compareTo(Point2 other) {
        if (!this.getClass().equals(other.getClass())) {
            return this.getClass().getName().compareTo(other.getClass().getName());
        }
        int compareX = Boolean.valueOf(this.isSetX()).compareTo(other.isSetX());
        if (compareX != 0) {
            return compareX;
        }
        if (this.isSetX() && (compareX = org.apache.a.f.a(this.x, other.x)) != 0) {
            return compareX;
        }
        int compareY = Boolean.valueOf(this.isSetY()).compareTo(other.isSetY());
        if (compareY != 0) {
            return compareY;
        }
        if (this.isSetY() && (compareY = org.apache.a.f.a(this.y, other.y)) != 0) {
            return compareY;
        }
        int compareW = Boolean.valueOf(this.isSetW()).compareTo(other.isSetW());
        if (compareW != 0) {
            return compareW;
        }
        if (this.isSetW() && (compareW = org.apache.a.f.a(this.width, other.width)) != 0) {
            return compareW;
        }
        int compareH = Boolean.valueOf(this.isSetH()).compareTo(other.isSetH());
        if (compareH != 0) {
            return compareH;
        }
        if (this.isSetH() && (compareH = org.apache.a.f.a(this.height, other.height)) != 0) {
            return compareH;
        }
        return 0;
    }

    // Writes this struct to the protocol.
    @Override
    public void b(org.apache.a.b.g protocol) throws org.apache.a.h {
        // Goes through getScheme just as a does, so reading and writing pick the same scheme for a
        // given protocol.
        Point2.getScheme(protocol).a(protocol, this);
    }

    public void setYIsSet(boolean value) {
        this.__isset_bitfield = a_2.a(this.__isset_bitfield, 1, value);
    }

    public boolean isSetY() {
        return a_2.a(this.__isset_bitfield, 1);
    }

    public void setWIsSet(boolean value) {
        this.__isset_bitfield = a_2.a(this.__isset_bitfield, 2, value);
    }

    public boolean isSetW() {
        return a_2.a(this.__isset_bitfield, 2);
    }

    @Override
    public int compareTo(Object object) {
        // Casts its argument, so an object that is not a Point2 throws ClassCastException.
        return this.compareTo((Point2)object);
    }

    public void setHIsSet(boolean value) {
        this.__isset_bitfield = a_2.a(this.__isset_bitfield, 3, value);
    }

    public boolean isSetH() {
        return a_2.a(this.__isset_bitfield, 3);
    }

    @Override
    public int describeContents() {
        // Returns 0 because the Parcel form holds only a byte and ints, with no file descriptors.
        return 0;
    }

    /**
     * Performs no checks, so the write path and the standard read path, which both call it, accept
     * any four values.
     */
    public void validate() {
    }

    /**
     * Returns false for null and for any non-Point2, and otherwise compares values only.
     */
    public boolean equals(Object object) {
        if (object == null) {
            return false;
        }
        if (object instanceof Point2) {
            return this.equals((Point2)object);
        }
        return false;
    }

    /**
     * Multiplies a running hash by 8191 and adds each value in turn. For x=1 and y=2, the first
     * two steps give 1*8191+1 = 8192 and 8192*8191+2 = 67100674. Later steps overflow int and wrap
     * around.
     */
    public int hashCode() {
        int hash = 1;
        hash = hash * 8191 + this.x;
        hash = hash * 8191 + this.y;
        hash = hash * 8191 + this.width;
        hash = hash * 8191 + this.height;
        return hash;
    }

    /**
     * Prints every value whether or not its flag is set. Width and height carry the labels w and
     * h, matching the names in the field descriptors.
     */
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("Point");
        stringBuilder.append("(");
        stringBuilder.append("x:");
        stringBuilder.append(this.x);
        stringBuilder.append(", ");
        stringBuilder.append("y:");
        stringBuilder.append(this.y);
        stringBuilder.append(", ");
        stringBuilder.append("w:");
        stringBuilder.append(this.width);
        stringBuilder.append(", ");
        stringBuilder.append("h:");
        stringBuilder.append(this.height);
        stringBuilder.append(")");
        return stringBuilder.toString();
    }

    /**
     * Writes the flag byte first so the set flags survive the round trip. The flags argument is
     * not read.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeByte(this.__isset_bitfield);
        parcel.writeInt(this.x);
        parcel.writeInt(this.y);
        parcel.writeInt(this.width);
        parcel.writeInt(this.height);
    }

    static {
        // Builds one metadata entry per PointField, keyed by the enum. It then registers the
        // unmodifiable map for Point2 through org.apache.a.a.b.a.
        EnumMap<PointField, org.apache.a.a.b> enumMap = new EnumMap<PointField, org.apache.a.a.b>(PointField.class);
        enumMap.put(PointField.X, new org.apache.a.a.b("x", (byte)3, new org.apache.a.a.c((byte)8)));
        enumMap.put(PointField.Y, new org.apache.a.a.b("y", (byte)3, new org.apache.a.a.c((byte)8)));
        enumMap.put(PointField.W, new org.apache.a.a.b("w", (byte)3, new org.apache.a.a.c((byte)8)));
        enumMap.put(PointField.H, new org.apache.a.a.b("h", (byte)3, new org.apache.a.a.c((byte)8)));
        metaDataMap = Collections.unmodifiableMap(enumMap);
        org.apache.a.a.b.a(Point2.class, metaDataMap);
    }

    /**
     * Each constant pairs the short id written by the standard scheme with the name used in the
     * field descriptors.
     */
    public static enum PointField {
        X((short)1, "x"),
        Y((short)2, "y"),
        W((short)3, "w"),
        H((short)4, "h");

        private static final Map<String, PointField> BY_NAME;
        private final short thriftId;
        private final String fieldName;

        private PointField(short thriftId, String fieldName) {
            this.thriftId = thriftId;
            this.fieldName = fieldName;
        }

        public String getFieldName() {
            return this.fieldName;
        }

        static {
            // Indexes every constant by its field name. With the four distinct names x, y, w and
            // h, no entry is overwritten.
            BY_NAME = new HashMap<String, PointField>();
            for (PointField pointField : EnumSet.allOf(PointField.class)) {
                BY_NAME.put(pointField.getFieldName(), pointField);
            }
        }
    }

    private static class PointTupleScheme
    extends org.apache.a.c.d<Point2> {

        // Writes a bit set of the set fields, then each set field.
        @Override
        public void a(org.apache.a.b.g protocol, Point2 point) throws org.apache.a.e.g {
            // Any protocol that is not an m throws ClassCastException here. getScheme routes here
            // every protocol whose A() is not org.apache.a.c.c.
            m tupleProtocol = (m)protocol;
            BitSet bitSet = new BitSet();
            if (point.isSetX()) {
                bitSet.set(0);
            }
            if (point.isSetY()) {
                bitSet.set(1);
            }
            if (point.isSetW()) {
                bitSet.set(2);
            }
            if (point.isSetH()) {
                bitSet.set(3);
            }
            // The count 4 must equal the count the reader passes to b, and the values follow in
            // bit order, so the reader knows which ints are present. For example, with only x and
            // height set, bits 0 and 3 go out, then x, then height.
            tupleProtocol.a(bitSet, 4);
            if (point.isSetX()) {
                tupleProtocol.a(point.x);
            }
            if (point.isSetY()) {
                tupleProtocol.a(point.y);
            }
            if (point.isSetW()) {
                tupleProtocol.a(point.width);
            }
            if (point.isSetH()) {
                tupleProtocol.a(point.height);
            }
        }

        // Reads the bit set of the set fields, then each set field.
        @Override
        public void b(org.apache.a.b.g protocol, Point2 point) throws org.apache.a.e.g {
            m tupleProtocol = (m)protocol;
            // Reads the four bits in the order the writer sent them. A field whose bit is clear
            // keeps its current value and flag.
            BitSet bitSet = tupleProtocol.b(4);
            if (bitSet.get(0)) {
                point.x = tupleProtocol.u();
                point.setXIsSet(true);
            }
            if (bitSet.get(1)) {
                point.y = tupleProtocol.u();
                point.setYIsSet(true);
            }
            if (bitSet.get(2)) {
                point.width = tupleProtocol.u();
                point.setWIsSet(true);
            }
            if (bitSet.get(3)) {
                point.height = tupleProtocol.u();
                point.setHIsSet(true);
            }
        }
    }

    private static class PointTupleSchemeFactory
    implements org.apache.a.c.b {

        public PointTupleScheme newScheme() {
            return new PointTupleScheme();
        }

        @Override
        public org.apache.a.c.a b() {
            return newScheme();
        }
    }

    private static class PointStandardScheme
    extends org.apache.a.c.c {

        /**
         * Reads field headers until one has type 0. A known id from 1 to 4 with type code 8 stores
         * the int and sets its flag. An unknown id or a different type code is instead passed to
         * org.apache.a.b.j.a with its type, and the field and its flag stay unchanged. Fields may
         * arrive in any order, and a repeated id overwrites the earlier value.
         */
        public void read(org.apache.a.b.g protocol, Point2 point) throws org.apache.a.h {
            protocol.h();
            while (true) {
                org.apache.a.b.c field;
                // A field type of 0 marks the end of the struct.
                if ((field = protocol.j()).b == 0) {
                    protocol.i();
                    point.validate();
                    return;
                }
                switch (field.c) {
                    case 1: {
                        if (field.b == 8) {
                            point.x = protocol.u();
                            point.setXIsSet(true);
                            break;
                        }
                        org.apache.a.b.j.a(protocol, field.b);
                        break;
                    }
                    case 2: {
                        if (field.b == 8) {
                            point.y = protocol.u();
                            point.setYIsSet(true);
                            break;
                        }
                        org.apache.a.b.j.a(protocol, field.b);
                        break;
                    }
                    case 3: {
                        if (field.b == 8) {
                            point.width = protocol.u();
                            point.setWIsSet(true);
                            break;
                        }
                        org.apache.a.b.j.a(protocol, field.b);
                        break;
                    }
                    case 4: {
                        if (field.b == 8) {
                            point.height = protocol.u();
                            point.setHIsSet(true);
                            break;
                        }
                        org.apache.a.b.j.a(protocol, field.b);
                        break;
                    }
                    default: {
                        org.apache.a.b.j.a(protocol, field.b);
                    }
                }
                // Runs after every field, whether it was stored or not, before the next header is
                // read.
                protocol.k();
            }
        }

        // Writes the struct.
        @Override
        public void a(org.apache.a.b.g protocol, e_2 struct) throws org.apache.a.e.g {
            // The cast makes any struct that is not a Point2 throw ClassCastException.
            write(protocol, (Point2)struct);
        }

        /**
         * Writes all four fields with their descriptors, in id order, whatever their set flags. So
         * a point whose flags are clear still goes out with all four values.
         */
        public void write(org.apache.a.b.g protocol, Point2 point) throws org.apache.a.e.g {
            point.validate();
            protocol.a(STRUCT_DESC);
            protocol.a(X_FIELD_DESC);
            protocol.a(point.x);
            protocol.c();
            protocol.a(Y_FIELD_DESC);
            protocol.a(point.y);
            protocol.c();
            protocol.a(W_FIELD_DESC);
            protocol.a(point.width);
            protocol.c();
            protocol.a(H_FIELD_DESC);
            protocol.a(point.height);
            protocol.c();
            protocol.d();
            protocol.b();
        }

        // Reads the struct.
        @Override
        public void b(org.apache.a.b.g protocol, e_2 struct) throws org.apache.a.h {
            read(protocol, (Point2)struct);
        }
    }

    /**
     * getScheme calls b once per read or write, so each call gets a new PointStandardScheme.
     */
    private static class PointStandardSchemeFactory
    implements org.apache.a.c.b {

        public PointStandardScheme newScheme() {
            return new PointStandardScheme();
        }

        @Override
        public org.apache.a.c.a b() {
            return newScheme();
        }
    }

}
