/*
 * Writes a record to an Android Parcel through ParcelStream in tagged fields, then reads it back
 * by field id from the start of the same parcel. It checks several things: values within a field
 * come back in write order, a null byte array survives, and a stream nested in field 3 can be read
 * by skipping straight to its second field. It also checks that asking for field 4, which was
 * never written, returns false without losing field 5.
 */
package app.parcel;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParcelStreamTest {

    @Test
    public void readsBackFieldsByIdIncludingNestedNullAndAbsent() {
        Parcel parcel = Parcel.obtain();
        ParcelStream out = new ParcelStream(parcel);
        out.startField(1);
        out.writeInt(42);
        out.writeString("name");
        out.startField(2);
        out.writeByteArray(new byte[] {1, 2, 3});
        out.writeByteArray(null);
        out.startField(3);
        ParcelStreamBase nestedOut = out.createNested();
        nestedOut.startField(1);
        nestedOut.writeInt(7);
        nestedOut.startField(2);
        nestedOut.writeString("inner");
        // Closes the nested stream's last field; the outer stream then goes on with field 5.
        nestedOut.endField();
        out.startField(5);
        out.writeBoolean(true);
        out.endField();

        // Rewinds the parcel so a new stream reads what was written.
        parcel.setDataPosition(0);
        ParcelStream in = new ParcelStream(parcel);
        assertTrue(in.skipToField(1));
        assertEquals(42, in.readInt());
        assertEquals("name", in.readString());
        assertTrue(in.skipToField(2));
        assertArrayEquals(new byte[] {1, 2, 3}, in.readByteArray());
        assertNull(in.readByteArray());
        assertTrue(in.skipToField(3));
        ParcelStreamBase nestedIn = in.createNested();
        // Field 1 of the nested stream is passed over unread.
        assertTrue(nestedIn.skipToField(2));
        assertEquals("inner", nestedIn.readString());
        // No field 4 exists, so false is returned and the following skip still finds 5.
        assertFalse(in.skipToField(4));
        assertTrue(in.skipToField(5));
        assertTrue(in.readBoolean());
        parcel.recycle();
    }
}
