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
 * Thrift struct that is also passed between Android processes as a Parcelable. A string field
 * counts as present exactly when it is non-null. Port is a primitive, so its presence is kept in
 * bit 0 of issetBitfield instead.
 */
public class Controller implements Parcelable, Serializable, Cloneable, Comparable, TBase {
    private static final TStruct STRUCT_DESC = new TStruct("Controller");
    /**
     * Field ids 1 to 5 and type codes (11 string, 8 i32) must agree with the read switch, with
     * ControllerField and with the peer's definition. Renumbering or retyping a field breaks
     * reading data written with the old layout.
     */
    private static final TField NAME_FIELD_DESC = new TField("Name", (byte) 11, (short) 1);
    private static final TField IP_FIELD_DESC = new TField("IP", (byte) 11, (short) 2);
    private static final TField PORT_FIELD_DESC = new TField("Port", (byte) 8, (short) 3);
    private static final TField TOKEN_FIELD_DESC = new TField("Token", (byte) 11, (short) 4);
    private static final TField SCHEMA_FIELD_DESC = new TField("Schema", (byte) 11, (short) 5);
    private static final SchemeFactory STANDARD_SCHEME_FACTORY = new ControllerStandardSchemeFactory();
    private static final SchemeFactory TUPLE_SCHEME_FACTORY = new ControllerTupleSchemeFactory();
    public static final Parcelable.Creator<Controller> CREATOR = new Parcelable.Creator() {
        public Controller createFromParcel(Parcel parcel) {
            return new Controller(parcel);
        }

        public Controller[] newArray(int size) {
            return new Controller[size];
        }
    };
    public static final Map<ControllerField, FieldMetaData> META_DATA_MAP;
    /**
     * Only bit 0 is used, for port; zero means port has not been marked set.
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
     * Reads in exactly the order writeToParcel writes: isset byte, name, ip, port, token, schema.
     * Changing one side alone shifts every later value.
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
     * Marks port as set even when 0 is passed, so the tuple scheme will send it.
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
    private static <S extends IScheme> S getScheme(TProtocol protocol) {
        // Any protocol whose scheme is not StandardScheme gets the tuple scheme. The cast to S is
        // unchecked.
        return (StandardScheme.class.equals(protocol.getScheme()) ? STANDARD_SCHEME_FACTORY : TUPLE_SCHEME_FACTORY).getScheme();
    }

    @Override
    public void read(TProtocol iprot) throws TException {
        getScheme(iprot).read(iprot, this);
    }

    /**
     * Passing true has no effect, because presence is the non-null value itself. Passing false
     * clears the value.
     */
    public void setNameIsSet(boolean value) {
        if (!value) {
            this.name = null;
        }
    }

    public boolean isSetName() {
        return (name != null);
    }

    /**
     * Strings must match in presence and then in value. Port is compared by value alone and its
     * isset bit is ignored, as in hashCode.
     */
    public boolean equalsTo(Controller that) {
        if (that == null) {
            return false;
        }
        if (this == that) {
            return true;
        }
        boolean thisPresent_name = isSetName();
        boolean thatPresent_name = that.isSetName();
        if ((thisPresent_name != thatPresent_name) || (thisPresent_name && thatPresent_name) && (!name.equals(that.name))) {
            return false;
        }
        boolean thisPresent_ip = isSetIp();
        boolean thatPresent_ip = that.isSetIp();
        if ((thisPresent_ip != thatPresent_ip) || (thisPresent_ip && thatPresent_ip) && (!ip.equals(that.ip))) {
            return false;
        }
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
     * Orders field by field in id order. For each field an unset value sorts before a set one
     * (false before true), and the values decide only when both are set. Objects of different
     * runtime classes are ordered by class name. other must be non-null.
     */
    public int compareWith(Controller other) {
        int lastComparison;
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }
        lastComparison = Boolean.valueOf(isSetName()).compareTo(other.isSetName());
        if (lastComparison == 0) {
            if (isSetName()) {
                lastComparison = TBaseHelper.compareTo(name, other.name);
                if (lastComparison != 0) {
                    return lastComparison;
                }
            }
            lastComparison = Boolean.valueOf(isSetIp()).compareTo(other.isSetIp());
            if (lastComparison == 0) {
                if (isSetIp()) {
                    lastComparison = TBaseHelper.compareTo(ip, other.ip);
                    if (lastComparison != 0) {
                        return lastComparison;
                    }
                }
                lastComparison = Boolean.valueOf(isSetPort()).compareTo(other.isSetPort());
                if (lastComparison == 0) {
                    if (isSetPort()) {
                        lastComparison = TBaseHelper.compareTo(port, other.port);
                        if (lastComparison != 0) {
                            return lastComparison;
                        }
                    }
                    lastComparison = Boolean.valueOf(isSetToken()).compareTo(other.isSetToken());
                    if (lastComparison == 0) {
                        if (isSetToken()) {
                            lastComparison = TBaseHelper.compareTo(token, other.token);
                            if (lastComparison != 0) {
                                return lastComparison;
                            }
                        }
                        lastComparison = Boolean.valueOf(isSetSchema()).compareTo(other.isSetSchema());
                        if (lastComparison == 0) {
                            if (isSetSchema()) {
                                lastComparison = TBaseHelper.compareTo(schema, other.schema);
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

    @Override
    public void write(TProtocol oprot) throws TException {
        getScheme(oprot).write(oprot, this);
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
        // Changes only bit 0 and leaves the rest of issetBitfield as it was.
        this.issetBitfield = EncodingUtils.setBit(this.issetBitfield, 0, value);
    }

    public boolean isSetPort() {
        return EncodingUtils.testBit(this.issetBitfield, 0);
    }

    @Override
    public int compareTo(Object o) {
        // Throws ClassCastException when o is not a Controller.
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
     * No field is required, so there is nothing to check. Still called after every standard read
     * and before every standard write.
     */
    public void validate() {
    }

    @Override
    public int hashCode() {
        // Each string adds a presence marker (131071 when set, 524287 when null) and then its
        // value when set. Example: a set name starts with 1 * 8191 + 131071 = 139262, which is
        // then multiplied by 8191 before name.hashCode() is added. Overflow wraps silently.
        int hash = 1;
        hash = hash * 8191 + (isSetName() ? 131071 : 524287);
        if (isSetName())
            hash = hash * 8191 + name.hashCode();
        hash = hash * 8191 + (isSetIp() ? 131071 : 524287);
        if (isSetIp())
            hash = hash * 8191 + ip.hashCode();
        // Port enters by value whether or not its isset bit is on.
        hash = hash * 8191 + port;
        hash = hash * 8191 + (isSetToken() ? 131071 : 524287);
        if (isSetToken())
            hash = hash * 8191 + token.hashCode();
        hash = hash * 8191 + (isSetSchema() ? 131071 : 524287);
        if (isSetSchema())
            hash = hash * 8191 + schema.hashCode();
        return hash;
    }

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

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order must mirror the Parcel constructor field for field.
        dest.writeByte(issetBitfield);
        dest.writeString(name);
        dest.writeString(ip);
        dest.writeInt(port);
        dest.writeString(token);
        dest.writeString(schema);
    }

    private static class ControllerStandardScheme extends StandardScheme {
        public void read(TProtocol iprot, Controller controller) throws TException {
            iprot.readStructBegin();
            while (true) {
                TField schemeField = iprot.readFieldBegin();
                // Type 0 is the stop marker that ends the struct.
                if (schemeField.type == 0) {
                    iprot.readStructEnd();
                    controller.validate();
                    return;
                }
                // Unknown ids, and known ids arriving with an unexpected type, are skipped. Fields
                // added by a newer peer therefore do not stop the read.
                switch (schemeField.id) {
                    case 1:
                        if (schemeField.type == 11) {
                            controller.name = iprot.readString();
                            controller.setNameIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 2:
                        if (schemeField.type == 11) {
                            controller.ip = iprot.readString();
                            controller.setIpIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 3:
                        if (schemeField.type == 8) {
                            controller.port = iprot.readI32();
                            controller.setPortIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 4:
                        if (schemeField.type == 11) {
                            controller.token = iprot.readString();
                            controller.setTokenIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 5:
                        if (schemeField.type == 11) {
                            controller.schema = iprot.readString();
                            controller.setSchemaIsSet(true);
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
            write(oprot, (Controller) struct);
        }

        public void write(TProtocol oprot, Controller controller) throws TException {
            controller.validate();

            oprot.writeStructBegin(STRUCT_DESC);
            // A null string is left out of the output, and the reader then keeps that field null.
            if (controller.name != null) {
                oprot.writeFieldBegin(NAME_FIELD_DESC);
                oprot.writeString(controller.name);
                oprot.writeFieldEnd();
            }
            if (controller.ip != null) {
                oprot.writeFieldBegin(IP_FIELD_DESC);
                oprot.writeString(controller.ip);
                oprot.writeFieldEnd();
            }
            // Port is always written, even with its isset bit clear, so a standard reader always
            // ends up with port marked set.
            oprot.writeFieldBegin(PORT_FIELD_DESC);
            oprot.writeI32(controller.port);
            oprot.writeFieldEnd();
            if (controller.token != null) {
                oprot.writeFieldBegin(TOKEN_FIELD_DESC);
                oprot.writeString(controller.token);
                oprot.writeFieldEnd();
            }
            if (controller.schema != null) {
                oprot.writeFieldBegin(SCHEMA_FIELD_DESC);
                oprot.writeString(controller.schema);
                oprot.writeFieldEnd();
            }
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }

        @Override
        public void read(TProtocol iprot, TBase struct) throws TException {
            read(iprot, (Controller) struct);
        }
    }

    private static class ControllerStandardSchemeFactory implements SchemeFactory {
        private ControllerStandardSchemeFactory() {
        }

        public Controller.ControllerStandardScheme newScheme() {
            return new Controller.ControllerStandardScheme();
        }

        @Override
        public IScheme getScheme() {
            return newScheme();
        }
    }

    private static class ControllerTupleScheme extends TupleScheme<Controller> {
        @Override
        public void write(TProtocol prot, Controller controller) throws TException {
            TTupleProtocol oprot = (TTupleProtocol) prot;
            // One bit per field, in id order. The reader reads these five bits before any values,
            // so both sides must agree on the bit positions.
            BitSet optionals = new BitSet();
            if (controller.isSetName()) {
                optionals.set(0);
            }
            if (controller.isSetIp()) {
                optionals.set(1);
            }
            if (controller.isSetPort()) {
                optionals.set(2);
            }
            if (controller.isSetToken()) {
                optionals.set(3);
            }
            if (controller.isSetSchema()) {
                optionals.set(4);
            }
            oprot.writeBitSet(optionals, 5);
            if (controller.isSetName()) {
                oprot.writeString(controller.name);
            }
            if (controller.isSetIp()) {
                oprot.writeString(controller.ip);
            }
            // Unlike the standard scheme, port is sent only when its isset bit is on. Otherwise
            // the reader keeps whatever port it already had.
            if (controller.isSetPort()) {
                oprot.writeI32(controller.port);
            }
            if (controller.isSetToken()) {
                oprot.writeString(controller.token);
            }
            if (controller.isSetSchema()) {
                oprot.writeString(controller.schema);
            }
        }

        @Override
        public void read(TProtocol prot, Controller controller) throws TException {
            TTupleProtocol iprot = (TTupleProtocol) prot;
            // Values follow in the same order as the bits. Reading them in any other order would
            // assign them to the wrong fields.
            BitSet incoming = iprot.readBitSet(5);
            if (incoming.get(0)) {
                controller.name = iprot.readString();
                controller.setNameIsSet(true);
            }
            if (incoming.get(1)) {
                controller.ip = iprot.readString();
                controller.setIpIsSet(true);
            }
            if (incoming.get(2)) {
                controller.port = iprot.readI32();
                controller.setPortIsSet(true);
            }
            if (incoming.get(3)) {
                controller.token = iprot.readString();
                controller.setTokenIsSet(true);
            }
            if (incoming.get(4)) {
                controller.schema = iprot.readString();
                controller.setSchemaIsSet(true);
            }
        }
    }

    private static class ControllerTupleSchemeFactory implements SchemeFactory {
        private ControllerTupleSchemeFactory() {
        }

        public Controller.ControllerTupleScheme newScheme() {
            return new Controller.ControllerTupleScheme();
        }

        @Override
        public IScheme getScheme() {
            return newScheme();
        }
    }

    public enum ControllerField {
        NAME((short) 1, "Name"),
        IP((short) 2, "IP"),
        PORT((short) 3, "Port"),
        TOKEN((short) 4, "Token"),
        SCHEMA((short) 5, "Schema");

        /**
         * Maps wire field names to constants. The names must be unique, or a later entry replaces
         * an earlier one.
         */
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
        Map<Controller.ControllerField, FieldMetaData> tmpMap = new EnumMap<Controller.ControllerField, FieldMetaData>(Controller.ControllerField.class);
        // Requirement type 3 is Thrift's default requirement, meaning neither required nor
        // optional.
        tmpMap.put(Controller.ControllerField.NAME, new FieldMetaData("Name", (byte) 3, new FieldValueMetaData((byte) 11)));
        tmpMap.put(Controller.ControllerField.IP, new FieldMetaData("IP", (byte) 3, new FieldValueMetaData((byte) 11)));
        tmpMap.put(Controller.ControllerField.PORT, new FieldMetaData("Port", (byte) 3, new FieldValueMetaData((byte) 8)));
        tmpMap.put(Controller.ControllerField.TOKEN, new FieldMetaData("Token", (byte) 3, new FieldValueMetaData((byte) 11)));
        tmpMap.put(Controller.ControllerField.SCHEMA, new FieldMetaData("Schema", (byte) 3, new FieldValueMetaData((byte) 11)));

        META_DATA_MAP = Collections.unmodifiableMap(tmpMap);
        // Registers the metadata for Controller globally when the class is loaded.
        FieldMetaData.addStructMetaDataMap(Controller.class, META_DATA_MAP);
    }

}
