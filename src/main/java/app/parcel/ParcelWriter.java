/*
 * Writes tagged fields into a Parcel, each starting with an int header that keeps the field id in
 * its low 16 bits. Fixed-size writers put a byte count in the high 16 bits and then the value.
 * Variable-size writers call beginVariableHeader, write the payload, then call
 * finishVariableHeader to patch in the real size. Arrays and lists give each element its own size
 * prefix through writeSizedParcelable. Every writer that takes an object writes nothing at all
 * when it is null, so the field is simply absent.
 */
package app.parcel;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ParcelWriter {
    private ParcelWriter() {
    }

    /**
     * Always writes the field; false becomes the int 0 and true becomes 1.
     */
    public static void writeBoolean(Parcel parcel, int fieldId, boolean value) {
        // 262144 is 4 << 16, matching the four bytes of the int written next; fieldId must stay
        // below 65536 or it would spill into those bits.
        parcel.writeInt(fieldId | 262144);
        parcel.writeInt(value ? 1 : 0);
    }

    public static void writeBundle(Parcel parcel, int fieldId, Bundle bundle) {
        if (bundle != null) {
            int payloadStart = beginVariableHeader(fieldId, parcel);
            parcel.writeBundle(bundle);
            finishVariableHeader(payloadStart, parcel);
        }
    }

    /**
     * The byte is widened and written as a full four-byte int, which is why it uses the same 4 <<
     * 16 header.
     */
    public static void writeByte(Parcel parcel, int fieldId, byte value) {
        parcel.writeInt(fieldId | 262144);
        parcel.writeInt(value);
    }

    public static void writeFloat(Parcel parcel, int fieldId, float value) {
        parcel.writeInt(fieldId | 262144);
        parcel.writeFloat(value);
    }

    /**
     * Unlike writeFloat, a null Float leaves the field out entirely.
     */
    public static void writeFloatObject(Parcel parcel, int fieldId, Float value) {
        if (value != null) {
            parcel.writeInt(fieldId | 262144);
            parcel.writeFloat(value.floatValue());
        }
    }

    public static void writeBinder(Parcel parcel, int fieldId, IBinder iBinder) {
        if (iBinder != null) {
            int payloadStart = beginVariableHeader(fieldId, parcel);
            parcel.writeStrongBinder(iBinder);
            finishVariableHeader(payloadStart, parcel);
        }
    }

    public static void writeInt(Parcel parcel, int fieldId, int value) {
        parcel.writeInt(fieldId | 262144);
        parcel.writeInt(value);
    }

    public static void writeIntArray(Parcel parcel, int fieldId, int[] values) {
        if (values != null) {
            int payloadStart = beginVariableHeader(fieldId, parcel);
            parcel.writeIntArray(values);
            finishVariableHeader(payloadStart, parcel);
        }
    }

    public static void writeLong(Parcel parcel, int fieldId, long value) {
        // 524288 is 8 << 16, matching the eight bytes of a long.
        parcel.writeInt(fieldId | 524288);
        parcel.writeLong(value);
    }

    public static void writeParcelable(Parcel parcel, int fieldId, Parcelable parcelable, int flags) {
        if (parcelable != null) {
            int payloadStart = beginVariableHeader(fieldId, parcel);
            parcelable.writeToParcel(parcel, flags);
            finishVariableHeader(payloadStart, parcel);
        }
    }

    public static void writeString(Parcel parcel, int fieldId, String value) {
        if (value != null) {
            int payloadStart = beginVariableHeader(fieldId, parcel);
            parcel.writeString(value);
            finishVariableHeader(payloadStart, parcel);
        }
    }

    /**
     * The payload is the element count followed by, for each element, either a single 0 int for
     * null or a size-prefixed payload.
     */
    public static void writeParcelableArray(Parcel parcel, int fieldId, Parcelable[] parcelables, int flags) {
        if (parcelables != null) {
            int payloadStart = beginVariableHeader(fieldId, parcel);
            int length = parcelables.length;
            parcel.writeInt(length);
            for (int index = 0; index < length; index++) {
                Parcelable parcelable = parcelables[index];
                if (parcelable == null) {
                    parcel.writeInt(0);
                } else {
                    writeSizedParcelable(parcel, parcelable, flags);
                }
            }
            finishVariableHeader(payloadStart, parcel);
        }
    }

    /**
     * Same layout as writeParcelableArray, but each element is written with flags 0.
     */
    public static void writeParcelableList(Parcel parcel, int fieldId, List list) {
        if (list != null) {
            int payloadStart = beginVariableHeader(fieldId, parcel);
            int size = list.size();
            parcel.writeInt(size);
            for (int index = 0; index < size; index++) {
                // Any element that is not a Parcelable fails this cast with a ClassCastException.
                Parcelable parcelable = (Parcelable) list.get(index);
                if (parcelable == null) {
                    parcel.writeInt(0);
                } else {
                    writeSizedParcelable(parcel, parcelable, 0);
                }
            }
            finishVariableHeader(payloadStart, parcel);
        }
    }

    // Writes the field header with a zero size placeholder and returns the position after it.
    public static int beginVariableHeader(int fieldId, Parcel parcel) {
        // -65536 sets all high 16 bits, marking that the size comes in the next int rather than in
        // the header itself.
        parcel.writeInt(fieldId | -65536);
        parcel.writeInt(0);
        // The returned position is where the payload begins, and finishVariableHeader needs it to
        // find the placeholder and measure the payload.
        return parcel.dataPosition();
    }

    // Fills in the size placeholder written by beginVariableHeader.
    public static void finishVariableHeader(int payloadStart, Parcel parcel) {
        int dataPosition = parcel.dataPosition();
        // The placeholder sits in the four bytes just before payloadStart. For example, with the
        // header at 100, the placeholder at 104 and payloadStart 108, a payload ending at 120
        // stores 12 at 104.
        parcel.setDataPosition(payloadStart - 4);
        parcel.writeInt(dataPosition - payloadStart);
        // Restores the end position so the next field is appended after the payload rather than
        // over it.
        parcel.setDataPosition(dataPosition);
    }

    /**
     * Writes a size int followed by the element's own writeToParcel output, then goes back and
     * patches the size.
     */
    public static void writeSizedParcelable(Parcel parcel, Parcelable parcelable, int flags) {
        int sizePosition = parcel.dataPosition();
        // The 1 is only a placeholder, overwritten below by the measured byte count.
        parcel.writeInt(1);
        int payloadStart = parcel.dataPosition();
        parcelable.writeToParcel(parcel, flags);
        int payloadEnd = parcel.dataPosition();
        // Goes back to the size slot and writes payloadEnd minus payloadStart, then returns to
        // payloadEnd so the next element follows.
        parcel.setDataPosition(sizePosition);
        parcel.writeInt(payloadEnd - payloadStart);
        parcel.setDataPosition(payloadEnd);
    }
}
