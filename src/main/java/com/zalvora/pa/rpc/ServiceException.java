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

import org.apache.thrift.EncodingUtils;
import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

/**
 * Error struct that extends TException so service calls can throw it. It is also a Parcelable.
 * Code is a primitive whose presence is kept in bit 0 of issetBitfield. The two strings count as
 * present exactly when they are non-null.
 */
public class ServiceException extends TException implements Parcelable, Serializable, Cloneable, Comparable, TBase {
    /**
     * The struct name on the wire is "Exception", not the class name. toString uses the same name.
     */
    private static final TStruct STRUCT_DESC = new TStruct("Exception");
    /**
     * Ids 1 to 3 and type codes (8 i32, 11 string) must agree with the read switch, with
     * ExceptionField and with the peer's definition.
     */
    private static final TField CODE_FIELD_DESC = new TField("Code", (byte) 8, (short) 1);
    private static final TField ERROR_STRING_FIELD_DESC = new TField("ErrorString", (byte) 11, (short) 2);
    private static final TField DESCRIPTION_FIELD_DESC = new TField("Description", (byte) 11, (short) 3);
    private static final SchemeFactory STANDARD_SCHEME_FACTORY = new ExceptionStandardSchemeFactory();
    private static final SchemeFactory TUPLE_SCHEME_FACTORY = new ExceptionTupleSchemeFactory();
    public static final Parcelable.Creator<ServiceException> CREATOR = new Parcelable.Creator() {
        public ServiceException createFromParcel(Parcel parcel) {
            return new ServiceException(parcel);
        }

        public ServiceException[] newArray(int size) {
            return new ServiceException[size];
        }
    };
    public static final Map<ExceptionField, FieldMetaData> META_DATA_MAP;
    private byte issetBitfield = 0;
    public int code;
    public String errorString;
    public String description;

    public ServiceException() {
    }

    /**
     * Reads in the same order writeToParcel writes: isset byte, code, errorString, description.
     * Only these four values travel through the Parcel.
     */
    public ServiceException(Parcel in) {
        this.issetBitfield = in.readByte();
        code = in.readInt();
        errorString = in.readString();
        description = in.readString();
    }

    // Picks the standard or the tuple scheme, whichever the protocol uses
    private static <S extends IScheme> S getScheme(TProtocol protocol) {
        return (StandardScheme.class.equals(protocol.getScheme()) ? STANDARD_SCHEME_FACTORY : TUPLE_SCHEME_FACTORY).getScheme();
    }

    @Override
    public void read(TProtocol iprot) throws TException {
        getScheme(iprot).read(iprot, this);
    }

    public void setCodeIsSet(boolean value) {
        // Changes only bit 0; no other bit of issetBitfield is used.
        this.issetBitfield = EncodingUtils.setBit(this.issetBitfield, 0, value);
    }

    public boolean isSetCode() {
        return EncodingUtils.testBit(this.issetBitfield, 0);
    }

    /**
     * Code is compared by value alone, ignoring its isset bit. Strings must match in presence and
     * then in value. State inherited from TException takes no part.
     */
    public boolean equalsTo(ServiceException that) {
        if (that == null) {
            return false;
        }
        if (this == that) {
            return true;
        }
        boolean thisPresent_code = true;
        boolean thatPresent_code = true;
        if ((thisPresent_code || thatPresent_code) && (code != that.code)) {
            return false;
        }
        boolean thisPresent_errorString = isSetErrorString();
        boolean thatPresent_errorString = that.isSetErrorString();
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
     * Orders by code, then errorString, then description. For each field an unset value sorts
     * before a set one, and values decide only when both are set. Different runtime classes are
     * ordered by class name. other must be non-null.
     */
    public int compareWith(ServiceException other) {
        int lastComparison;
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }
        lastComparison = Boolean.valueOf(isSetCode()).compareTo(other.isSetCode());
        if (lastComparison == 0) {
            if (isSetCode()) {
                lastComparison = TBaseHelper.compareTo(code, other.code);
                if (lastComparison != 0) {
                    return lastComparison;
                }
            }
            lastComparison = Boolean.valueOf(isSetErrorString()).compareTo(other.isSetErrorString());
            if (lastComparison == 0) {
                if (isSetErrorString()) {
                    lastComparison = TBaseHelper.compareTo(errorString, other.errorString);
                    if (lastComparison != 0) {
                        return lastComparison;
                    }
                }
                lastComparison = Boolean.valueOf(isSetDescription()).compareTo(other.isSetDescription());
                if (lastComparison == 0) {
                    if (isSetDescription()) {
                        lastComparison = TBaseHelper.compareTo(description, other.description);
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

    @Override
    public void write(TProtocol oprot) throws TException {
        getScheme(oprot).write(oprot, this);
    }

    /**
     * Passing true has no effect, because presence is the non-null value itself. Passing false
     * clears the value.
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
        // Throws ClassCastException when o is not a ServiceException.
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
     * No field is required, so there is nothing to check. Still called around every standard read
     * and write.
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

    @Override
    public int hashCode() {
        int hash = 1;
        // Code enters by value regardless of its isset bit, which keeps the hash consistent with
        // equalsTo. Example: code 5 gives 1 * 8191 + 5 = 8196 before the string markers are added.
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
        // Order must mirror the Parcel constructor field for field.
        dest.writeByte(issetBitfield);
        dest.writeInt(code);
        dest.writeString(errorString);
        dest.writeString(description);
    }

    private static class ExceptionTupleScheme extends TupleScheme<ServiceException> {
        @Override
        public void write(TProtocol prot, ServiceException exception) throws TException {
            TTupleProtocol oprot = (TTupleProtocol) prot;
            BitSet optionals = new BitSet();
            // Code is sent only when its isset bit is on. Assigning code directly without
            // setCodeIsSet(true) keeps it out of this encoding, although the standard scheme
            // always writes it.
            if (exception.isSetCode()) {
                optionals.set(0);
            }
            if (exception.isSetErrorString()) {
                optionals.set(1);
            }
            if (exception.isSetDescription()) {
                optionals.set(2);
            }
            // Three bits, one per field in id order. The reader must read the same count before
            // any values.
            oprot.writeBitSet(optionals, 3);
            if (exception.isSetCode()) {
                oprot.writeI32(exception.code);
            }
            if (exception.isSetErrorString()) {
                oprot.writeString(exception.errorString);
            }
            if (exception.isSetDescription()) {
                oprot.writeString(exception.description);
            }
        }

        @Override
        public void read(TProtocol prot, ServiceException exception) throws TException {
            TTupleProtocol iprot = (TTupleProtocol) prot;
            // Values follow in bit order and must be read in that same order.
            BitSet incoming = iprot.readBitSet(3);
            if (incoming.get(0)) {
                exception.code = iprot.readI32();
                exception.setCodeIsSet(true);
            }
            if (incoming.get(1)) {
                exception.errorString = iprot.readString();
                exception.setErrorStringIsSet(true);
            }
            if (incoming.get(2)) {
                exception.description = iprot.readString();
                exception.setDescriptionIsSet(true);
            }
        }
    }

    private static class ExceptionTupleSchemeFactory implements SchemeFactory {
        private ExceptionTupleSchemeFactory() {
        }

        public ExceptionTupleScheme newScheme() {
            return new ExceptionTupleScheme();
        }

        @Override
        public IScheme getScheme() {
            return newScheme();
        }
    }

    private static class ExceptionStandardScheme extends StandardScheme {
        public void read(TProtocol iprot, ServiceException exception) throws TException {
            iprot.readStructBegin();
            while (true) {
                TField schemeField = iprot.readFieldBegin();
                // Type 0 is the stop marker that ends the struct.
                if (schemeField.type == 0) {
                    iprot.readStructEnd();
                    exception.validate();
                    return;
                }
                // Unknown ids, and known ids with an unexpected type, are skipped rather than
                // failing the read.
                switch (schemeField.id) {
                    case 1:
                        if (schemeField.type == 8) {
                            exception.code = iprot.readI32();
                            exception.setCodeIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 2:
                        if (schemeField.type == 11) {
                            exception.errorString = iprot.readString();
                            exception.setErrorStringIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 3:
                        if (schemeField.type == 11) {
                            exception.description = iprot.readString();
                            exception.setDescriptionIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    default:
                        TProtocolUtil.skip(iprot, schemeField.type);
                }
                iprot.readFieldEnd();
            }
        }

        @Override
        public void write(TProtocol oprot, TBase struct) throws TException {
            write(oprot, (ServiceException) struct);
        }

        public void write(TProtocol oprot, ServiceException exception) throws TException {
            exception.validate();

            oprot.writeStructBegin(STRUCT_DESC);
            // Code is always written, so a standard reader always ends up with code marked set.
            oprot.writeFieldBegin(CODE_FIELD_DESC);
            oprot.writeI32(exception.code);
            oprot.writeFieldEnd();
            // A null string is left out of the output, and the reader keeps that field null.
            if (exception.errorString != null) {
                oprot.writeFieldBegin(ERROR_STRING_FIELD_DESC);
                oprot.writeString(exception.errorString);
                oprot.writeFieldEnd();
            }
            if (exception.description != null) {
                oprot.writeFieldBegin(DESCRIPTION_FIELD_DESC);
                oprot.writeString(exception.description);
                oprot.writeFieldEnd();
            }
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }

        @Override
        public void read(TProtocol iprot, TBase struct) throws TException {
            read(iprot, (ServiceException) struct);
        }
    }

    private static class ExceptionStandardSchemeFactory implements SchemeFactory {
        private ExceptionStandardSchemeFactory() {
        }

        public ExceptionStandardScheme newScheme() {
            return new ExceptionStandardScheme();
        }

        @Override
        public IScheme getScheme() {
            return newScheme();
        }
    }

    public enum ExceptionField {
        CODE((short) 1, "Code"),
        ERROR_STRING((short) 2, "ErrorString"),
        DESCRIPTION((short) 3, "Description");

        /**
         * Maps wire field names to constants. The names must be unique, or a later entry replaces
         * an earlier one.
         */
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
        Map<ExceptionField, FieldMetaData> tmpMap = new EnumMap<ExceptionField, FieldMetaData>(ExceptionField.class);
        // Requirement type 3 is Thrift's default requirement, meaning neither required nor
        // optional.
        tmpMap.put(ExceptionField.CODE, new FieldMetaData("Code", (byte) 3, new FieldValueMetaData((byte) 8)));
        tmpMap.put(ExceptionField.ERROR_STRING, new FieldMetaData("ErrorString", (byte) 3, new FieldValueMetaData((byte) 11)));
        tmpMap.put(ExceptionField.DESCRIPTION, new FieldMetaData("Description", (byte) 3, new FieldValueMetaData((byte) 11)));
        META_DATA_MAP = Collections.unmodifiableMap(tmpMap);
        // Registers the metadata for ServiceException globally when the class is loaded.
        FieldMetaData.addStructMetaDataMap(ServiceException.class, META_DATA_MAP);
    }

}
