/*
 * Holds a record of an id, a name, four int counters (sliceIndex, sliceCount, fileIndex,
 * fileCount) and an optional byte buffer, and moves it through an Android Parcel or through a
 * protocol object via two scheme classes. writeToParcel and the Parcel constructor must keep the
 * same field order, because the Parcel is read back positionally. The instance method a(g) reads
 * into this object and b(g) writes it out; both go through getScheme, which chooses the standard
 * or the tuple scheme. Strings and data count as set when non-null, while the four ints keep their
 * set flags in bits 0 to 3 of issetBitfield.
 */
package com.zalvora.pa.rpc;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.nio.ByteBuffer;
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Iterator;
import java.util.Map;

import org.apache.a.a_2;
import org.apache.a.b.g;
import org.apache.a.b.l;
import org.apache.a.b.m;
import org.apache.a.e_2;
import org.apache.a.h;

public class FileInfo implements Parcelable, Serializable, Cloneable, Comparable, e_2 {
    /**
     * Each descriptor carries a field name, a type code and a field id; the string and buffer
     * fields use type code 11, the int fields use 8, and ids 1 to 7 match FileInfoField and the
     * case labels in the standard read.
     */
    private static final l STRUCT_DESC = new l("FileInfo");
    private static final org.apache.a.b.c ID_FIELD_DESC = new org.apache.a.b.c("id", (byte) 11, (short) 1);
    private static final org.apache.a.b.c NAME_FIELD_DESC = new org.apache.a.b.c("name", (byte) 11, (short) 2);
    private static final org.apache.a.b.c SLICE_INDEX_FIELD_DESC = new org.apache.a.b.c("sliceIndex", (byte) 8, (short) 3);
    private static final org.apache.a.b.c SLICE_COUNT_FIELD_DESC = new org.apache.a.b.c("sliceCount", (byte) 8, (short) 4);
    private static final org.apache.a.b.c FILE_INDEX_FIELD_DESC = new org.apache.a.b.c("fileIndex", (byte) 8, (short) 5);
    private static final org.apache.a.b.c FILE_COUNT_FIELD_DESC = new org.apache.a.b.c("fileCount", (byte) 8, (short) 6);
    private static final org.apache.a.b.c DATA_FIELD_DESC = new org.apache.a.b.c("data", (byte) 11, (short) 7);
    /**
     * These two factories are shared by every instance; each call to getScheme asks one of them
     * for a fresh scheme object.
     */
    private static final org.apache.a.c.b STANDARD_SCHEME_FACTORY = new FileInfoStandardSchemeFactory();
    private static final org.apache.a.c.b TUPLE_SCHEME_FACTORY = new FileInfoTupleSchemeFactory();
    /**
     * Android uses this to rebuild objects from a Parcel through the Parcel constructor; newArray
     * returns an array of the requested size whose slots are all null.
     */
    public static final Creator<FileInfo> CREATOR = new Creator() {
        public FileInfo fromParcel(Parcel parcel) {
            return new FileInfo(parcel);
        }
        public FileInfo[] arrayOf(int size) {
            return new FileInfo[size];
        }
        @Override
        public FileInfo createFromParcel(Parcel parcel) {
            return this.fromParcel(parcel);
        }
        @Override
        public FileInfo[] newArray(int size) {
            return this.arrayOf(size);
        }
    };
    public String id;
    public String name;
    public int sliceIndex;
    public int sliceCount;
    public int fileIndex;
    public int fileCount;
    public ByteBuffer data;
    /**
     * Bit 0 marks sliceIndex, bit 1 sliceCount, bit 2 fileIndex and bit 3 fileCount as set; the
     * id, name and data fields need no bit because null already means unset.
     */
    private byte issetBitfield = 0;

    /**
     * Leaves id, name and data null, every int 0 and all four set bits clear, so every isSet check
     * returns false.
     */
    public FileInfo() {}

    /**
     * Reads in exactly the order writeToParcel writes; the bitfield comes first so the int set
     * flags survive the round trip.
     */
    public FileInfo(Parcel parcel) {
        this.issetBitfield = parcel.readByte();
        this.id = parcel.readString();
        this.name = parcel.readString();
        this.sliceIndex = parcel.readInt();
        this.sliceCount = parcel.readInt();
        this.fileIndex = parcel.readInt();
        this.fileCount = parcel.readInt();
        // A 1 means a byte array follows; any other value leaves data null.
        int hasData = parcel.readInt();
        if (hasData == 1) {
            this.data = ByteBuffer.wrap(parcel.createByteArray());
        }
    }

    /**
     * Marks all four ints as set even when a passed value is 0, so the tuple scheme will write
     * them.
     */
    public FileInfo(String id, String name, int sliceIndex, int sliceCount, int fileIndex, int fileCount, ByteBuffer data) {
        this();
        this.id = id;
        this.name = name;
        this.sliceIndex = sliceIndex;
        this.setSliceIndexIsSet(true);
        this.sliceCount = sliceCount;
        this.setSliceCountIsSet(true);
        this.fileIndex = fileIndex;
        this.setFileIndexIsSet(true);
        this.fileCount = fileCount;
        this.setFileCountIsSet(true);
        this.data = org.apache.a.f.a(data);
    }

    /**
     * One entry per field, keyed by FileInfoField; the type codes match the field descriptors
     * above, and the data entry passes an extra true flag.
     */
    public static final Map<FileInfoField, org.apache.a.a.b> metaDataMap;
    static {
        Map map = new EnumMap(FileInfoField.class);
        map.put(FileInfoField.ID, new org.apache.a.a.b("id", (byte) 3, new org.apache.a.a.c((byte) 11)));
        map.put(FileInfoField.NAME, new org.apache.a.a.b("name", (byte) 3, new org.apache.a.a.c((byte) 11)));
        map.put(FileInfoField.SLICE_INDEX, new org.apache.a.a.b("sliceIndex", (byte) 3, new org.apache.a.a.c((byte) 8)));
        map.put(FileInfoField.SLICE_COUNT, new org.apache.a.a.b("sliceCount", (byte) 3, new org.apache.a.a.c((byte) 8)));
        map.put(FileInfoField.FILE_INDEX, new org.apache.a.a.b("fileIndex", (byte) 3, new org.apache.a.a.c((byte) 8)));
        map.put(FileInfoField.FILE_COUNT, new org.apache.a.a.b("fileCount", (byte) 3, new org.apache.a.a.c((byte) 8)));
        map.put(FileInfoField.DATA, new org.apache.a.a.b("data", (byte) 3, new org.apache.a.a.c((byte) 11, true)));
        metaDataMap = Collections.unmodifiableMap(map);
        // Registers the finished map under FileInfo.class during class initialization, so it is in
        // place before any instance exists.
        org.apache.a.a.b.a(FileInfo.class, metaDataMap);
    }

    // Picks the standard or the tuple scheme, depending on the protocol's scheme.
    private static <S extends org.apache.a.c.a> S getScheme(g protocol) {
        return (org.apache.a.c.c.class.equals(protocol.A()) ? STANDARD_SCHEME_FACTORY : TUPLE_SCHEME_FACTORY).b();
    }

    @Override
    public void a(g protocol) throws h {
        // Reads into this object: both schemes route their b(...) method to a read.
        getScheme(protocol).b(protocol, this);
    }

    /**
     * Only false has an effect, clearing the id to null; passing true does nothing, since an id
     * counts as set as soon as it is assigned a non-null value.
     */
    public void setIdIsSet(boolean isSet) {
        if (!isSet) {
            this.id = null;
        }
    }

    public boolean isSetId() {
        return this.id != null;
    }

    /**
     * Strings and data match when both are null or both are non-null and equal; the four ints are
     * compared by value only, so objects whose ints are equal but whose set bits differ still
     * count as equal.
     */
    public boolean isEqualTo(FileInfo that) {
        boolean dataEqual = false, idEqual = false;
        if (that == null) {
            return false;
        }
        if (this == that) {
            return true;
        }
        boolean this_present_id = this.isSetId(),
                that_present_id = that.isSetId();
        if (this_present_id || that_present_id) {
            if (this_present_id && that_present_id) {
                idEqual = this.id.equals(that.id);
            }
            if (!idEqual) {
                return false;
            }
        }
        boolean this_present_name = this.isSetName(),
                that_present_name = that.isSetName();
        if ((this_present_name || that_present_name) && !(this_present_name && that_present_name && this.name.equals(that.name))) {
            return false;
        }
        if (this.sliceIndex != that.sliceIndex) {
            return false;
        }
        if (this.sliceCount != that.sliceCount) {
            return false;
        }
        if (this.fileIndex != that.fileIndex) {
            return false;
        }
        if (this.fileCount != that.fileCount) {
            return false;
        }
        boolean this_present_data = this.isSetData(),
                that_present_data = that.isSetData();
        if (this_present_data || that_present_data) {
            if (this_present_data && that_present_data) {
                dataEqual = this.data.equals(that.data);
            }
            if (!dataEqual) {
                return false;
            }
        }
        return true;
    }

    /**
     * Compares field by field in id order, returning the first non-zero result; for each field an
     * unset value sorts before a set one, and only when both are set are the values compared.
     */
    public int compareWith(FileInfo other) {
        int comparable = 0;
        // Objects of different runtime classes are ordered by class name before any field is
        // looked at.
        if (!this.getClass().equals(other.getClass())) {
            return this.getClass().getName().compareTo((other.getClass()).getName());
        }
        boolean this_present_id = this.isSetId(),
                that_present_id = other.isSetId();
        // Example: this has an id and other does not, so true.compareTo(false) gives 1 and this
        // sorts after other.
        comparable = (Boolean.valueOf(this_present_id)).compareTo(that_present_id);
        if (comparable != 0) {
            return comparable;
        } else if (this_present_id && (comparable = org.apache.a.f.a(this.id, other.id)) != 0) {
            return comparable;
        }
        boolean this_present_name = this.isSetName(),
                that_present_name = other.isSetName();
        comparable = (Boolean.valueOf(this_present_name)).compareTo(that_present_name);
        if (comparable != 0) {
            return comparable;
        } else if (this_present_name && (comparable = org.apache.a.f.a(this.name, other.name)) != 0) {
            return comparable;
        }
        boolean this_present_sliceIndex = this.isSetSliceIndex(),
                that_present_sliceIndex = other.isSetSliceIndex();
        comparable = (Boolean.valueOf(this_present_sliceIndex)).compareTo(that_present_sliceIndex);
        if (comparable != 0) {
            return comparable;
        } else if (this_present_sliceIndex && (comparable = org.apache.a.f.a(this.sliceIndex, other.sliceIndex)) != 0) {
            return comparable;
        }
        boolean this_present_sliceCount = this.isSetSliceCount(),
                that_present_sliceCount = other.isSetSliceCount();
        comparable = (Boolean.valueOf(this_present_sliceCount)).compareTo(that_present_sliceCount);
        if (comparable != 0) {
            return comparable;
        } else if (this_present_sliceCount && (comparable = org.apache.a.f.a(this.sliceCount, other.sliceCount)) != 0) {
            return comparable;
        }
        boolean this_present_fileIndex = this.isSetFileIndex(),
                that_present_fileIndex = other.isSetFileIndex();
        comparable = (Boolean.valueOf(this_present_fileIndex)).compareTo(that_present_fileIndex);
        if (comparable != 0) {
            return comparable;
        } else if (this_present_fileIndex && (comparable = org.apache.a.f.a(this.fileIndex, other.fileIndex)) != 0) {
            return comparable;
        }
        boolean this_present_fileCount = this.isSetFileCount(),
                that_present_fileCount = other.isSetFileCount();
        comparable = (Boolean.valueOf(this_present_fileCount)).compareTo(that_present_fileCount);
        if (comparable != 0) {
            return comparable;
        } else if (this_present_fileCount && (comparable = org.apache.a.f.a(this.fileCount, other.fileCount)) != 0) {
            return comparable;
        }
        boolean this_present_data = this.isSetData(),
                that_present_data = other.isSetData();
        comparable = (Boolean.valueOf(this_present_data)).compareTo(that_present_data);
        if (comparable != 0) {
            return comparable;
        } else if (this_present_data && (comparable = org.apache.a.f.a(this.data, other.data)) != 0) {
            return comparable;
        }
        // Reaching this point means every field tied, so the result is 0.
        return comparable;
    }

    @Override
    public void b(g protocol) throws h {
        // Writes this object out: both schemes route their a(...) method to a write.
        getScheme(protocol).a(protocol, this);
    }

    public void setNameIsSet(boolean isSet) {
        if (!isSet) {
            this.name = null;
        }
    }

    public boolean isSetName() {
        return this.name != null;
    }

    public void setSliceIndexIsSet(boolean isSet) {
        // Rewrites bit 0 of the bitfield and stores the result back, leaving the other bits
        // unchanged.
        this.issetBitfield = a_2.a(this.issetBitfield, 0, isSet);
    }

    public boolean isSetSliceIndex() {
        return a_2.a(this.issetBitfield, 0);
    }

    @Override
    public int compareTo(Object object) {
        // Anything that is not a FileInfo makes the cast throw ClassCastException.
        return this.compareWith((FileInfo) object);
    }

    public void setSliceCountIsSet(boolean isSet) {
        this.issetBitfield = a_2.a(this.issetBitfield, 1, isSet);
    }

    public boolean isSetSliceCount() {
        return a_2.a(this.issetBitfield, 1);
    }

    @Override
    public int describeContents() {
        // The Parcel carries no file descriptors, so no content flags are reported.
        return 0;
    }

    public void setFileIndexIsSet(boolean isSet) {
        this.issetBitfield = a_2.a(this.issetBitfield, 2, isSet);
    }

    public boolean isSetFileIndex() {
        return a_2.a(this.issetBitfield, 2);
    }

    @Override
    public boolean equals(Object object) {
        if (object != null && object instanceof FileInfo) {
            // Delegates to isEqualTo, so the equality rules described there apply to equals as
            // well.
            return this.isEqualTo((FileInfo) object);
        }
        return false;
    }

    public void setFileCountIsSet(boolean isSet) {
        this.issetBitfield = a_2.a(this.issetBitfield, 3, isSet);
    }

    public boolean isSetFileCount() {
        return a_2.a(this.issetBitfield, 3);
    }

    public void setDataIsSet(boolean isSet) {
        if (!isSet) {
            this.data = null;
        }
    }

    public boolean isSetData() {
        return this.data != null;
    }

    /**
     * Checks nothing; it runs at the end of the standard read and at the start of the standard
     * write.
     */
    public void validate() {}

    @Override
    public int hashCode() {
        // Each string or data field first adds a presence marker (131071 when set, 0x7ffff when
        // absent) and then its own hash; the ints are added directly, regardless of their set
        // bits, which keeps the hash in line with isEqualTo. Example: with no id the first step
        // gives 1 * 8191 + 524287 = 532478. Overflow simply wraps in int arithmetic.
        int presentMarker = 131071, result = 1;
        result = result * 8191 + ((isSetId()) ? presentMarker : 0x7ffff);
        if (isSetId()) {
            result = result * 8191 + id.hashCode();
        }
        result = result * 8191 + ((isSetName()) ? presentMarker : 0x7ffff);
        if (isSetName()) {
            result = result * 8191 + name.hashCode();
        }
        result = result * 8191 + sliceIndex;
        result = result * 8191 + sliceCount;
        result = result * 8191 + fileIndex;
        result = result * 8191 + fileCount;
        result = result * 8191 + ((isSetData()) ? presentMarker : 0x7ffff);
        if (isSetData()) {
            result = result * 8191 + data.hashCode();
        }
        return result;
    }

    @Override
    public String toString() {
        // Unset strings and data print as "null"; the ints are always printed with their current
        // values.
        StringBuilder stringBuilder = new StringBuilder("FileInfo(");
        stringBuilder.append("id:");
        if (id == null) {
            stringBuilder.append("null");
        } else {
            stringBuilder.append(id);
        }
        stringBuilder.append(", ");
        stringBuilder.append("name:");
        if (name == null) {
            stringBuilder.append("null");
        } else {
            stringBuilder.append(name);
        }
        stringBuilder.append(", ");
        stringBuilder.append("sliceIndex:");
        stringBuilder.append(sliceIndex);
        stringBuilder.append(", ");
        stringBuilder.append("sliceCount:");
        stringBuilder.append(sliceCount);
        stringBuilder.append(", ");
        stringBuilder.append("fileIndex:");
        stringBuilder.append(fileIndex);
        stringBuilder.append(", ");
        stringBuilder.append("fileCount:");
        stringBuilder.append(fileCount);
        stringBuilder.append(", ");
        stringBuilder.append("data:");
        if (data == null) {
            stringBuilder.append("null");
        } else {
            org.apache.a.f.a(this.data, stringBuilder);
        }
        stringBuilder.append(")");
        return stringBuilder.toString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The order here must match the Parcel constructor.
        parcel.writeByte(this.issetBitfield);
        parcel.writeString(this.id);
        parcel.writeString(this.name);
        parcel.writeInt(this.sliceIndex);
        parcel.writeInt(this.sliceCount);
        parcel.writeInt(this.fileIndex);
        parcel.writeInt(this.fileCount);
        // This flag tells the Parcel constructor whether a byte array follows.
        parcel.writeInt((this.data != null) ? 1 : 0);
        if (this.data != null) {
            // Only the bytes between position and limit are written, offset into the backing
            // array. Example: arrayOffset 4, position 2 and limit 10 send 8 bytes starting at
            // array index 6. The buffer must have an accessible backing array, because array()
            // throws otherwise.
            parcel.writeByteArray(this.data.array(), this.data.position() + this.data.arrayOffset(), this.data.limit() - this.data.position());
        }
    }

    /**
     * Hands out a new standard scheme on each request.
     */
    private static class FileInfoStandardSchemeFactory implements org.apache.a.c.b {
        public FileInfoStandardScheme getStandardScheme() {
            return new FileInfoStandardScheme();
        }
        @Override
        public org.apache.a.c.a b() {
            return this.getStandardScheme();
        }
    }

    private static class FileInfoStandardScheme extends org.apache.a.c.c {
        /**
         * Loops over field headers until one whose b is 0 ends the struct, then calls validate. A
         * field is taken only when its id is 1 to 7 and its b equals the declared type code; any
         * other header goes to the same handling as unknown ids. Fields missing from the input
         * keep whatever value the object already held.
         */
        public void read(g protocol, FileInfo fileInfo) throws h {
            protocol.h();
            while (true) {
                org.apache.a.b.c field = protocol.j();
                if (field.b == 0) {
                    protocol.i();
                    fileInfo.validate();
                    return;
                }
                switch (field.c) {
                    case 1:
                        if (field.b == 11) {
                            fileInfo.id = protocol.x();
                            fileInfo.setIdIsSet(true);
                            break;
                        }
                        org.apache.a.b.j.a(protocol, field.b);
                        break;
                    case 2:
                        if (field.b == 11) {
                            fileInfo.name = protocol.x();
                            fileInfo.setNameIsSet(true);
                            break;
                        }
                        org.apache.a.b.j.a(protocol, field.b);
                        break;
                    case 3:
                        if (field.b == 8) {
                            fileInfo.sliceIndex = protocol.u();
                            fileInfo.setSliceIndexIsSet(true);
                            break;
                        }
                        org.apache.a.b.j.a(protocol, field.b);
                        break;
                    case 4:
                        if (field.b == 8) {
                            fileInfo.sliceCount = protocol.u();
                            fileInfo.setSliceCountIsSet(true);
                            break;
                        }
                        org.apache.a.b.j.a(protocol, field.b);
                        break;
                    case 5:
                        if (field.b == 8) {
                            fileInfo.fileIndex = protocol.u();
                            fileInfo.setFileIndexIsSet(true);
                            break;
                        }
                        org.apache.a.b.j.a(protocol, field.b);
                        break;
                    case 6:
                        if (field.b == 8) {
                            fileInfo.fileCount = protocol.u();
                            fileInfo.setFileCountIsSet(true);
                            break;
                        }
                        org.apache.a.b.j.a(protocol, field.b);
                        break;
                    case 7:
                        if (field.b == 11) {
                            fileInfo.data = protocol.y();
                            fileInfo.setDataIsSet(true);
                            break;
                        }
                        org.apache.a.b.j.a(protocol, field.b);
                    break;
                    default:
                        org.apache.a.b.j.a(protocol, field.b);
                    break;
                }
                protocol.k();
            }
        }

        @Override
        public void a(g protocol, e_2 struct) throws h {
            write(protocol, (FileInfo) struct);
        }

        /**
         * Writes id, name and data only when they are non-null, but always writes all four ints
         * whatever their set bits, in descriptor order 1 to 7.
         */
        public void write(g protocol, FileInfo fileInfo) throws h {
            fileInfo.validate();
            protocol.a(STRUCT_DESC);
            if (fileInfo.id != null) {
                protocol.a(ID_FIELD_DESC);
                protocol.a(fileInfo.id);
                protocol.c();
            }
            if (fileInfo.name != null) {
                protocol.a(NAME_FIELD_DESC);
                protocol.a(fileInfo.name);
                protocol.c();
            }
            protocol.a(SLICE_INDEX_FIELD_DESC);
            protocol.a(fileInfo.sliceIndex);
            protocol.c();
            protocol.a(SLICE_COUNT_FIELD_DESC);
            protocol.a(fileInfo.sliceCount);
            protocol.c();
            protocol.a(FILE_INDEX_FIELD_DESC);
            protocol.a(fileInfo.fileIndex);
            protocol.c();
            protocol.a(FILE_COUNT_FIELD_DESC);
            protocol.a(fileInfo.fileCount);
            protocol.c();
            if (fileInfo.data != null) {
                protocol.a(DATA_FIELD_DESC);
                protocol.a(fileInfo.data);
                protocol.c();
            }
            protocol.d();
            protocol.b();
        }

        @Override
        public void b(g protocol, e_2 struct) throws h {
            read(protocol, (FileInfo) struct);
        }
    }

    /**
     * Hands out a new tuple scheme on each request.
     */
    private static class FileInfoTupleSchemeFactory implements org.apache.a.c.b {
        public FileInfoTupleScheme getTupleScheme() {
            return new FileInfoTupleScheme();
        }

        @Override
        public org.apache.a.c.a b() {
            return this.getTupleScheme();
        }
    }

    /**
     * Writes a 7-bit presence mask and then only the present values in the same fixed order; the
     * reader must use the same bit positions. Unlike the standard write, the ints are written only
     * when their set bits are on.
     */
    private static class FileInfoTupleScheme extends org.apache.a.c.d<FileInfo> {
        @Override
        public void a(g protocol, FileInfo fileInfo) throws h {
            m tupleProtocol = (m) protocol;
            BitSet optionals = new BitSet();
            // Example: with only id and fileCount set, bits 0 and 5 are on and exactly two values
            // follow the mask.
            if (fileInfo.isSetId()) {
                optionals.set(0);
            }
            if (fileInfo.isSetName()) {
                optionals.set(1);
            }
            if (fileInfo.isSetSliceIndex()) {
                optionals.set(2);
            }
            if (fileInfo.isSetSliceCount()) {
                optionals.set(3);
            }
            if (fileInfo.isSetFileIndex()) {
                optionals.set(4);
            }
            if (fileInfo.isSetFileCount()) {
                optionals.set(5);
            }
            if (fileInfo.isSetData()) {
                optionals.set(6);
            }
            tupleProtocol.a(optionals, 7);
            if (fileInfo.isSetId()) {
                tupleProtocol.a(fileInfo.id);
            }
            if (fileInfo.isSetName()) {
                tupleProtocol.a(fileInfo.name);
            }
            if (fileInfo.isSetSliceIndex()) {
                tupleProtocol.a(fileInfo.sliceIndex);
            }
            if (fileInfo.isSetSliceCount()) {
                tupleProtocol.a(fileInfo.sliceCount);
            }
            if (fileInfo.isSetFileIndex()) {
                tupleProtocol.a(fileInfo.fileIndex);
            }
            if (fileInfo.isSetFileCount()) {
                tupleProtocol.a(fileInfo.fileCount);
            }
            if (fileInfo.isSetData()) {
                tupleProtocol.a(fileInfo.data);
            }
        }

        @Override
        public void b(g protocol, FileInfo fileInfo) throws h {
            m tupleProtocol = (m) protocol;
            // The 7 bits are read back in the same positions the write used; fields whose bit is
            // clear are left untouched.
            BitSet optionals = tupleProtocol.b(7);
            if (optionals.get(0)) {
                fileInfo.id = tupleProtocol.x();
                fileInfo.setIdIsSet(true);
            }
            if (optionals.get(1)) {
                fileInfo.name = tupleProtocol.x();
                fileInfo.setNameIsSet(true);
            }
            if (optionals.get(2)) {
                fileInfo.sliceIndex = tupleProtocol.u();
                fileInfo.setSliceIndexIsSet(true);
            }
            if (optionals.get(3)) {
                fileInfo.sliceCount = tupleProtocol.u();
                fileInfo.setSliceCountIsSet(true);
            }
            if (optionals.get(4)) {
                fileInfo.fileIndex = tupleProtocol.u();
                fileInfo.setFileIndexIsSet(true);
            }
            if (optionals.get(5)) {
                fileInfo.fileCount = tupleProtocol.u();
                fileInfo.setFileCountIsSet(true);
            }
            if (optionals.get(6)) {
                fileInfo.data = tupleProtocol.y();
                fileInfo.setDataIsSet(true);
            }
        }
    }

    /**
     * Maps each field id 1 to 7 to its field name; the ids match the descriptors and the metadata
     * keys.
     */
    public static enum FileInfoField {
        ID((short) 1, "id"),
        NAME((short) 2, "name"),
        SLICE_INDEX((short) 3, "sliceIndex"),
        SLICE_COUNT((short) 4, "sliceCount"),
        FILE_INDEX((short) 5, "fileIndex"),
        FILE_COUNT((short) 6, "fileCount"),
        DATA((short) 7, "data");

        private static final java.util.Map<String, FileInfoField> byName = new java.util.HashMap();

        public String getFieldName() {
            return this.fieldName;
        }

        static {
            // Runs after all the constants exist and files each of them in byName under its field
            // name.
            EnumSet allFields = EnumSet.allOf(FileInfoField.class);
            Iterator iter = allFields.iterator();
            while(iter.hasNext()) {
                FileInfoField field = (FileInfoField) iter.next();
                byName.put(field.getFieldName(), field);
            }
        }

        private final short thriftId;
        private final String fieldName;
        private FileInfoField(short thriftId, String fieldName) {
            this.thriftId = thriftId;
            this.fieldName = fieldName;
        }
    }
}
