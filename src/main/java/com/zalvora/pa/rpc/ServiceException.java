/*
 * Carries an error's code, error string and description, and extends h, the type its read and
 * write methods declare they throw, so an instance can itself be thrown there. It crosses Android
 * Parcels through writeToParcel and the Parcel constructor, and objects of type g through a, which
 * reads into it, and b, which writes it, with getScheme picking a field-tagged standard scheme or
 * a tuple scheme. The strings count as present when non-null; code, an int, keeps its presence
 * under index 0 of issetBitfield.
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

public class ServiceException extends h implements Parcelable, Serializable, Cloneable, Comparable, e_2 {
    /**
     * The struct is written under the name Exception, the same label toString prints, not the
     * class name.
     */
    private static final l STRUCT_DESC = new l("Exception");
    /**
     * Each field descriptor gives the wire name, a type byte and the id, 1 to 3, that the standard
     * read switches on.
     */
    private static final org.apache.a.b.c CODE_FIELD_DESC = new org.apache.a.b.c("Code", (byte) 8, (short) 1);
    private static final org.apache.a.b.c ERROR_STRING_FIELD_DESC = new org.apache.a.b.c("ErrorString", (byte) 11, (short) 2);
    private static final org.apache.a.b.c DESCRIPTION_FIELD_DESC = new org.apache.a.b.c("Description", (byte) 11, (short) 3);
    private static final org.apache.a.c.b STANDARD_SCHEME_FACTORY = new ExceptionStandardSchemeFactory();
    private static final org.apache.a.c.b TUPLE_SCHEME_FACTORY = new ExceptionTupleSchemeFactory();
    public static final Parcelable.Creator<ServiceException> CREATOR = new Parcelable.Creator() {
        public ServiceException createFromParcel(Parcel parcel) {
            return new ServiceException(parcel);
        }

        public ServiceException[] newArray(int size) {
            return new ServiceException[size];
        }
    };
    public static final Map<ExceptionField, org.apache.a.a.b> META_DATA_MAP;
    /**
     * Index 0 records whether code was set, since an int cannot be null; a new instance reports
     * isSetCode false until setCodeIsSet(true) runs or a read sets it.
     */
    private byte issetBitfield = 0;
    public int code;
    public String errorString;
    public String description;

    /**
     * Leaves every field unset; code must be assigned and setCodeIsSet(true) called for the tuple
     * scheme to send it, while the standard scheme sends code regardless.
     */
    public ServiceException() {
    }

    /**
     * Reads the flag byte, code, errorString and description in the order writeToParcel writes
     * them; changing one side alone shifts later values, and null strings come back null.
     */
    public ServiceException(Parcel in) {
        this.issetBitfield = in.readByte();
        code = in.readInt();
        errorString = in.readString();
        description = in.readString();
    }

    // Picks the standard or the tuple scheme, whichever the protocol uses
    private static <S extends org.apache.a.c.a> S getScheme(g protocol) {
        return (org.apache.a.c.c.class.equals(protocol.A()) ? STANDARD_SCHEME_FACTORY : TUPLE_SCHEME_FACTORY).b();
    }

    /**
     * Fills this object from iprot, since both schemes here read in b; fields absent from the
     * input keep their current values.
     */
    @Override
    public void a(g iprot) throws h {
        getScheme(iprot).b(iprot, this);
    }

    public void setCodeIsSet(boolean value) {
        this.issetBitfield = a_2.a(this.issetBitfield, 0, value);
    }

    public boolean isSetCode() {
        return a_2.a(this.issetBitfield, 0);
    }

    public boolean equalsTo(ServiceException that) {
        if (that == null) {
            return false;
        }
        if (this == that) {
            return true;
        }
        // Code is compared by value alone, whatever either set flag says, so equal codes match
        // even if only one side called setCodeIsSet.
        boolean thisPresent_code = true;
        boolean thatPresent_code = true;
        if ((thisPresent_code || thatPresent_code) && (code != that.code)) {
            return false;
        }
        boolean thisPresent_errorString = isSetErrorString();
        boolean thatPresent_errorString = that.isSetErrorString();
        // Fails when exactly one side has an error string or both have different ones; && binds
        // tighter than ||, giving that grouping, and two nulls pass.
        if ((thisPresent_errorString != thatPresent_errorString) || (thisPresent_errorString && thatPresent_errorString) && (!errorString.equals(that.errorString))) {
            return false;
        }
        boolean thisPresent_description = isSetDescription();
        boolean thatPresent_description = that.isSetDescription();
        if ((thisPresent_description != thatPresent_description) || (thisPresent_description && thatPresent_description) && (!description.equals(that.description))) {
            return false;
        }
        return true;
    }

    /**
     * Orders by class name first when runtime classes differ, then field by field in id order: an
     * unset value before a set one, set values through org.apache.a.f.a, first nonzero result
     * returned. other must be non-null.
     */
    public int compareWith(ServiceException other) {
        int lastComparison;
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }
        // Example: both codes set, so the flags tie at 0 and the codes go to org.apache.a.f.a; had
        // only this one been set, Boolean true against false would give a positive result.
        lastComparison = Boolean.valueOf(isSetCode()).compareTo(other.isSetCode());
        if (lastComparison == 0) {
            if (isSetCode()) {
                lastComparison = org.apache.a.f.a(code, other.code);
                if (lastComparison != 0) {
                    return lastComparison;
                }
            }
            lastComparison = Boolean.valueOf(isSetErrorString()).compareTo(other.isSetErrorString());
            if (lastComparison == 0) {
                if (isSetErrorString()) {
                    lastComparison = org.apache.a.f.a(errorString, other.errorString);
                    if (lastComparison != 0) {
                        return lastComparison;
                    }
                }
                lastComparison = Boolean.valueOf(isSetDescription()).compareTo(other.isSetDescription());
                if (lastComparison == 0) {
                    if (isSetDescription()) {
                        lastComparison = org.apache.a.f.a(description, other.description);
                        if (lastComparison != 0) {
                            return lastComparison;
                        }
                    }
                    return 0;
                }
            }
        }
        return lastComparison;
    }

    /**
     * Writes this object to oprot, since both schemes here write in a.
     */
    @Override
    public void b(g oprot) throws h {
        getScheme(oprot).a(oprot, this);
    }

    /**
     * true changes nothing, as presence is just non-null; false clears the string.
     * setDescriptionIsSet works the same way.
     */
    public void setErrorStringIsSet(boolean value) {
        if (!value) {
            this.errorString = null;
        }
    }

    public boolean isSetErrorString() {
        return (errorString != null);
    }

    @Override
    public int compareTo(Object o) {
        return compareWith((ServiceException) o);
    }

    public void setDescriptionIsSet(boolean value) {
        if (!value) {
            this.description = null;
        }
    }

    public boolean isSetDescription() {
        return (description != null);
    }

    /**
     * Called before each standard write and after each standard read; the body is empty, so no
     * field is required.
     */
    public void validate() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object that) {
        if (that == null || !(that instanceof ServiceException)) {
            return false;
        }
        return equalsTo((ServiceException) that);
    }

    /**
     * Mixes in id order with multiplier 8191; code is added raw, matching equalsTo, and each
     * string adds 131071 and its hashCode when set or 524287 alone when null.
     */
    @Override
    public int hashCode() {
        int hash = 1;
        hash = hash * 8191 + code;
        hash = hash * 8191 + (isSetErrorString() ? 131071 : 524287);
        if (isSetErrorString())
            hash = hash * 8191 + errorString.hashCode();
        hash = hash * 8191 + (isSetDescription() ? 131071 : 524287);
        if (isSetDescription())
            hash = hash * 8191 + description.hashCode();
        return hash;
    }

    @Override
    public String toString() {
        StringBuilder __sb = new StringBuilder("Exception(");
        __sb.append("Code:");
        __sb.append(this.code);
        __sb.append(", ");
        __sb.append("ErrorString:");
        if (this.errorString == null) {
            __sb.append("null");
        } else {
            __sb.append(this.errorString);
        }
        __sb.append(", ");
        __sb.append("Description:");
        if (this.description == null) {
            __sb.append("null");
        } else {
            __sb.append(this.description);
        }
        __sb.append(")");
        return __sb.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(issetBitfield);
        dest.writeInt(code);
        dest.writeString(errorString);
        dest.writeString(description);
    }

    /**
     * Compact form: a 3-bit presence BitSet, then only the present values in id order, with no
     * ids, so both sides must agree on the field list and its order.
     */
    private static class ExceptionTupleScheme extends org.apache.a.c.d<ServiceException> {
        @Override
        public void a(g prot, ServiceException exception) throws h {
            m oprot = (m) prot;
            BitSet optionals = new BitSet();
            // Code is sent only when its flag is on; a code assigned without setCodeIsSet is left
            // out and the reader keeps its own.
            if (exception.isSetCode()) {
                optionals.set(0);
            }
            if (exception.isSetErrorString()) {
                optionals.set(1);
            }
            if (exception.isSetDescription()) {
                optionals.set(2);
            }
            // Example: code unset and description set gives only bit 2, followed by the
            // description alone.
            oprot.a(optionals, 3);
            if (exception.isSetCode()) {
                oprot.a(exception.code);
            }
            if (exception.isSetErrorString()) {
                oprot.a(exception.errorString);
            }
            if (exception.isSetDescription()) {
                oprot.a(exception.description);
            }
        }

        @Override
        public void b(g prot, ServiceException exception) throws h {
            m iprot = (m) prot;
            // Reads the 3 bits, then one value per set bit in the order written; fields with clear
            // bits are left as they were.
            BitSet incoming = iprot.b(3);
            if (incoming.get(0)) {
                exception.code = iprot.u();
                exception.setCodeIsSet(true);
            }
            if (incoming.get(1)) {
                exception.errorString = iprot.x();
                exception.setErrorStringIsSet(true);
            }
            if (incoming.get(2)) {
                exception.description = iprot.x();
                exception.setDescriptionIsSet(true);
            }
        }
    }

    private static class ExceptionTupleSchemeFactory implements org.apache.a.c.b {
        private ExceptionTupleSchemeFactory() {
        }

        public ExceptionTupleScheme newScheme() {
            return new ExceptionTupleScheme();
        }

        @Override
        public org.apache.a.c.a b() {
            return newScheme();
        }
    }

    /**
     * Field-tagged form: write puts a descriptor before each value, and read dispatches by id, so
     * input fields may come in any order.
     */
    private static class ExceptionStandardScheme extends org.apache.a.c.c {
        public void read(g iprot, ServiceException exception) throws h {
            iprot.h();
            while (true) {
                org.apache.a.b.c schemeField = iprot.j();
                // A field with b equal to 0 ends the loop; only then are i() and validate called.
                if (schemeField.b == 0) {
                    iprot.i();
                    exception.validate();
                    return;
                }
                // Cases use the descriptors' ids 1 to 3 and store a value only when b matches that
                // descriptor's byte; otherwise it goes to org.apache.a.b.j.a and is not stored.
                switch (schemeField.c) {
                    case 1:
                        if (schemeField.b == 8) {
                            exception.code = iprot.u();
                            exception.setCodeIsSet(true);
                        } else {
                            org.apache.a.b.j.a(iprot, schemeField.b);
                        }
                        break;
                    case 2:
                        if (schemeField.b == 11) {
                            exception.errorString = iprot.x();
                            exception.setErrorStringIsSet(true);
                        } else {
                            org.apache.a.b.j.a(iprot, schemeField.b);
                        }
                        break;
                    case 3:
                        if (schemeField.b == 11) {
                            exception.description = iprot.x();
                            exception.setDescriptionIsSet(true);
                        } else {
                            org.apache.a.b.j.a(iprot, schemeField.b);
                        }
                        break;
                    // An unknown id is handled like a mismatched byte and does not end the loop.
                    default:
                        org.apache.a.b.j.a(iprot, schemeField.b);
                }
                iprot.k();
            }
        }

        @Override
        public void a(g oprot, e_2 struct) throws h {
            write(oprot, (ServiceException) struct);
        }

        /**
         * Code is always written, even with its flag off, so a reader of this form always ends
         * with isSetCode true; strings are written only when non-null.
         */
        public void write(g oprot, ServiceException exception) throws h {
            exception.validate();

            oprot.a(STRUCT_DESC);
            oprot.a(CODE_FIELD_DESC);
            oprot.a(exception.code);
            oprot.c();
            if (exception.errorString != null) {
                oprot.a(ERROR_STRING_FIELD_DESC);
                oprot.a(exception.errorString);
                oprot.c();
            }
            if (exception.description != null) {
                oprot.a(DESCRIPTION_FIELD_DESC);
                oprot.a(exception.description);
                oprot.c();
            }
            oprot.d();
            oprot.b();
        }

        @Override
        public void b(g iprot, e_2 struct) throws h {
            read(iprot, (ServiceException) struct);
        }
    }

    private static class ExceptionStandardSchemeFactory implements org.apache.a.c.b {
        private ExceptionStandardSchemeFactory() {
        }

        public ExceptionStandardScheme newScheme() {
            return new ExceptionStandardScheme();
        }

        @Override
        public org.apache.a.c.a b() {
            return newScheme();
        }
    }

    /**
     * Lists each field with its descriptor id and wire name; BY_NAME, filled once as the enum
     * initialises, maps a wire name such as Code back to its constant.
     */
    public enum ExceptionField {
        CODE((short) 1, "Code"),
        ERROR_STRING((short) 2, "ErrorString"),
        DESCRIPTION((short) 3, "Description");

        private static final Map<String, ExceptionField> BY_NAME = new HashMap<String, ExceptionField>();

        static {
            for (ExceptionField value : EnumSet.allOf(ExceptionField.class)) {
                BY_NAME.put(value.getFieldName(), value);
            }
        }

        private final short thriftCode;
        private final String fieldName;

        ExceptionField(short thriftCode, String fieldName) {
            this.thriftCode = thriftCode;
            this.fieldName = fieldName;
        }

        public String getFieldName() {
            return fieldName;
        }
    }

    static {
        // Built once at class initialisation and wrapped read-only; each entry's type byte matches
        // that field's descriptor, and the map is passed with ServiceException.class to
        // org.apache.a.a.b.a.
        Map<ExceptionField, org.apache.a.a.b> tmpMap = new EnumMap<ExceptionField, org.apache.a.a.b>(ExceptionField.class);
        tmpMap.put(ExceptionField.CODE, new org.apache.a.a.b("Code", (byte) 3, new org.apache.a.a.c((byte) 8)));
        tmpMap.put(ExceptionField.ERROR_STRING, new org.apache.a.a.b("ErrorString", (byte) 3, new org.apache.a.a.c((byte) 11)));
        tmpMap.put(ExceptionField.DESCRIPTION, new org.apache.a.a.b("Description", (byte) 3, new org.apache.a.a.c((byte) 11)));
        META_DATA_MAP = Collections.unmodifiableMap(tmpMap);
        org.apache.a.a.b.a(ServiceException.class, META_DATA_MAP);
    }

}
