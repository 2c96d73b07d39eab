package app.parcel;

import android.os.Parcelable;

import androidx.collection.ArrayMap;

import java.lang.reflect.Method;

/**
 * A stream of field-tagged values: a writer opens a field with startField, writes its values and
 * closes it with endField; a reader moves to a field with skipToField, then reads its values.
 */
public abstract class ParcelStreamBase {

    // Caches handed on unchanged to nested streams.
    protected final ArrayMap<String, Method> getters;
    protected final ArrayMap<String, Method> setters;
    protected final ArrayMap<String, Class> defaultImpls;

    public ParcelStreamBase(
            ArrayMap<String, Method> getters,
            ArrayMap<String, Method> setters,
            ArrayMap<String, Class> defaultImpls) {
        this.getters = getters;
        this.setters = setters;
        this.defaultImpls = defaultImpls;
    }

    /**
     * Each startField needs its endField before the next field opens.
     */
    public abstract void startField(int fieldId);

    public abstract void endField();

    public abstract ParcelStreamBase createNested();

    // Returns whether the field is present; if so, its values are read next.
    public abstract boolean skipToField(int fieldId);

    public abstract boolean readBoolean();

    public abstract byte[] readByteArray();

    public abstract CharSequence readCharSequence();

    public abstract int readInt();

    /**
     * The type comes from the call site, so a mismatch fails at the caller's cast.
     */
    public abstract <T extends Parcelable> T readParcelable();

    public abstract String readString();

    public abstract void writeBoolean(boolean value);

    public abstract void writeByteArray(byte[] value);

    public abstract void writeCharSequence(CharSequence value);

    public abstract void writeInt(int value);

    public abstract void writeParcelable(Parcelable value);

    public abstract void writeString(String value);
}
