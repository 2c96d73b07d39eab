/*
 * Writes and reads values in a Parcel as tagged fields, so a reader can skip to a field by id. On
 * write, startField closes the previous field, records where the new header starts, and writes a
 * placeholder size and the id; endField later patches the size in place. On read, skipToField
 * walks headers from position toward endPosition using each stored size. Value methods act at the
 * current data position, so reads must follow the order of the writes.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseIntArray;

import androidx.collection.ArrayMap;

import app.util.StringUtils;

import java.lang.reflect.Method;

public class ParcelStream extends ParcelStreamBase {

    public final int startPosition;
    public final int endPosition;
    /**
     * Maps each started field id to the data position of its size int, which endField reads back.
     */
    public final SparseIntArray offsets = new SparseIntArray();
    public final String prefix;

    public int position = 0;
    /**
     * Id of the header last read by skipToField; -1 before any read.
     */
    public int currentFieldId = -1;
    /**
     * Id of the field being written; -1 means no field is open, so endField does nothing.
     */
    public int currentField = -1;

    public final Parcel parcel;

    @Override
    public void startField(int fieldId) {
        endField();

        currentField = fieldId;
        offsets.put(fieldId, parcel.dataPosition());

        // placeholder for the field size, then the field id
        parcel.writeInt(0);
        parcel.writeInt(fieldId);
    }

    public ParcelStream(Parcel parcel) {
        this(
                parcel,
                parcel.dataPosition(),
                parcel.dataSize(),
                "",
                new ArrayMap<String, Method>(),
                new ArrayMap<String, Method>(),
                new ArrayMap<String, Class>());
    }

    public ParcelStream(
            Parcel parcel,
            int startPosition,
            int endPosition,
            String prefix,
            ArrayMap<String, Method> getters,
            ArrayMap<String, Method> setters,
            ArrayMap<String, Class> defaultImpls) {

        super(getters, setters, defaultImpls);

        this.parcel = parcel;
        this.startPosition = startPosition;
        this.endPosition = endPosition;
        this.position = startPosition;
        this.prefix = prefix;
    }

    @Override
    public void endField() {
        // Stores the size as end minus header offset, so it covers the 8 header bytes. For
        // example, a header at 100 followed by one int ends at 112 and stores 12. The data
        // position is then restored so writing continues after the field.
        if (currentField >= 0) {

            // get offset value
            int offset = offsets.get(currentField);

            // store current position
            int end = parcel.dataPosition();

            // move to the start of field
            parcel.setDataPosition(offset);

            // write data end
            parcel.writeInt(end - offset);

            // reset position to end
            parcel.setDataPosition(end);
        }
    }

    @Override
    public ParcelStreamBase createNested() {
        // The nested stream starts at the current data position. It ends at endPosition if no
        // header has been read yet, or else at position, which skipToField left at the end of the
        // field just read.
        return new ParcelStream(
                parcel,
                parcel.dataPosition(),
                position == startPosition
                        ? endPosition
                        : position,
                StringUtils.appendTwoAndBuild(new StringBuilder(), prefix, "  "),
                getters,
                setters,
                defaultImpls
        );
    }

    @Override
    public boolean readBoolean() {
        return parcel.readInt() != 0;
    }

    @Override
    public byte[] readByteArray() {
        int len = parcel.readInt();
        if (len < 0) {
            return null;
        }

        byte[] buffer = new byte[len];
        parcel.readByteArray(buffer);
        return buffer;
    }

    @Override
    public CharSequence readCharSequence() {
        return TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel);
    }

    @Override
    public boolean skipToField(int fieldId) {
        for (; position < endPosition; ) {
            if (currentFieldId == fieldId) {
                return true;

            } else if (String.valueOf(currentFieldId).compareTo(String.valueOf(fieldId)) > 0) {
                return false;
            }

            parcel.setDataPosition(position);

            int size = parcel.readInt();
            currentFieldId = parcel.readInt();

            // Adding the size moves position to the next header, while the parcel stays just past
            // this header, at the field's data.
            position += size;
        }

        return currentFieldId == fieldId;
    }

    @Override
    public int readInt() {
        return parcel.readInt();
    }

    @Override
    public <T extends Parcelable> T readParcelable() {
        return parcel.readParcelable(ParcelStream.class.getClassLoader());
    }

    @Override
    public String readString() {
        return parcel.readString();
    }

    @Override
    public void writeBoolean(boolean value) {
        parcel.writeInt(value ? 1 : 0);
    }

    @Override
    public void writeByteArray(byte[] value) {
        if (value != null) {
            parcel.writeInt(value.length);
            parcel.writeByteArray(value);
        } else {
            // -1 marks null, and readByteArray returns null for any negative length.
            parcel.writeInt(-1);
        }
    }

    @Override
    public void writeCharSequence(CharSequence value) {
        TextUtils.writeToParcel(value, parcel, 0);
    }

    @Override
    public void writeInt(int value) {
        parcel.writeInt(value);
    }

    @Override
    public void writeParcelable(Parcelable value) {
        parcel.writeParcelable(value, 0);
    }

    @Override
    public void writeString(String value) {
        parcel.writeString(value);
    }
}
