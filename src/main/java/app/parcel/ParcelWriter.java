package app.parcel;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Each field is a header int followed by its payload. The header holds the field id in the low 16
 * bits and the payload size in the high 16 bits.
 */
public class ParcelWriter {
    private ParcelWriter() {
    }

    public static void writeBoolean(Parcel parcel, int i, boolean z) {
        // 262144 is 4 << 16, meaning a four-byte payload follows. The field id must fit in 16
        // bits, or it spills into the size bits.
        parcel.writeInt(i | 262144);
        parcel.writeInt(z ? 1 : 0);
    }

    public static void writeBundle(Parcel parcel, int i, Bundle bundle) {
        if (bundle != null) {
            int beginVariableHeader = beginVariableHeader(i, parcel);
            parcel.writeBundle(bundle);
            finishVariableHeader(beginVariableHeader, parcel);
        }
    }

    public static void writeByte(Parcel parcel, int i, byte b) {
        parcel.writeInt(i | 262144);
        // The byte is widened and written as a full four-byte int.
        parcel.writeInt(b);
    }

    public static void writeFloat(Parcel parcel, int i, float f) {
        parcel.writeInt(i | 262144);
        parcel.writeFloat(f);
    }

    public static void writeFloatObject(Parcel parcel, int i, Float f) {
        // A null value writes nothing, so the field is absent rather than encoded as null.
        if (f != null) {
            parcel.writeInt(i | 262144);
            parcel.writeFloat(f.floatValue());
        }
    }

    public static void writeBinder(Parcel parcel, int i, IBinder iBinder) {
        if (iBinder != null) {
            int beginVariableHeader = beginVariableHeader(i, parcel);
            parcel.writeStrongBinder(iBinder);
            finishVariableHeader(beginVariableHeader, parcel);
        }
    }

    public static void writeInt(Parcel parcel, int i, int i2) {
        parcel.writeInt(i | 262144);
        parcel.writeInt(i2);
    }

    public static void writeIntArray(Parcel parcel, int i, int[] iArr) {
        if (iArr != null) {
            int beginVariableHeader = beginVariableHeader(i, parcel);
            parcel.writeIntArray(iArr);
            finishVariableHeader(beginVariableHeader, parcel);
        }
    }

    public static void writeLong(Parcel parcel, int i, long j) {
        // 524288 is 8 << 16, matching the eight bytes written by writeLong.
        parcel.writeInt(i | 524288);
        parcel.writeLong(j);
    }

    public static void writeParcelable(Parcel parcel, int i, Parcelable parcelable, int i2) {
        if (parcelable != null) {
            int beginVariableHeader = beginVariableHeader(i, parcel);
            parcelable.writeToParcel(parcel, i2);
            finishVariableHeader(beginVariableHeader, parcel);
        }
    }

    public static void writeString(Parcel parcel, int i, String str) {
        if (str != null) {
            int beginVariableHeader = beginVariableHeader(i, parcel);
            parcel.writeString(str);
            finishVariableHeader(beginVariableHeader, parcel);
        }
    }

    public static void writeParcelableArray(Parcel parcel, int i, Parcelable[] parcelables, int i2) {
        if (parcelables != null) {
            int beginVariableHeader = beginVariableHeader(i, parcel);
            int length = parcelables.length;
            parcel.writeInt(length);
            for (int i4 = 0; i4 < length; i4++) {
                Parcelable parcelable = parcelables[i4];
                if (parcelable == null) {
                    parcel.writeInt(0);
                } else {
                    writeSizedParcelable(parcel, parcelable, i2);
                }
            }
            finishVariableHeader(beginVariableHeader, parcel);
        }
    }

    public static void writeParcelableList(Parcel parcel, int i, List list) {
        if (list != null) {
            int beginVariableHeader = beginVariableHeader(i, parcel);
            int size = list.size();
            parcel.writeInt(size);
            for (int i3 = 0; i3 < size; i3++) {
                Parcelable parcelable = (Parcelable) list.get(i3);
                if (parcelable == null) {
                    parcel.writeInt(0);
                } else {
                    // Unlike writeParcelableArray, elements always get flags 0, and an element
                    // that is not a Parcelable throws ClassCastException.
                    writeSizedParcelable(parcel, parcelable, 0);
                }
            }
            finishVariableHeader(beginVariableHeader, parcel);
        }
    }

    // Writes the field header with a zero size placeholder and returns the position after it.
    public static int beginVariableHeader(int i, Parcel parcel) {
        // -65536 sets all 16 high bits, which means the real size is in the int that follows.
        parcel.writeInt(i | -65536);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    // Fills in the size placeholder written by beginVariableHeader.
    public static void finishVariableHeader(int i, Parcel parcel) {
        int dataPosition = parcel.dataPosition();
        // Example: header at 100, placeholder at 104, payload from 108 to 128. This writes 20 at
        // 104 and then returns to 128.
        parcel.setDataPosition(i - 4);
        parcel.writeInt(dataPosition - i);
        parcel.setDataPosition(dataPosition);
    }

    public static void writeSizedParcelable(Parcel parcel, Parcelable parcelable, int i) {
        int dataPosition = parcel.dataPosition();
        // This placeholder is overwritten below with the payload length. Null entries write 0 in
        // this slot instead.
        parcel.writeInt(1);
        int dataPosition2 = parcel.dataPosition();
        parcelable.writeToParcel(parcel, i);
        int dataPosition3 = parcel.dataPosition();
        parcel.setDataPosition(dataPosition);
        parcel.writeInt(dataPosition3 - dataPosition2);
        parcel.setDataPosition(dataPosition3);
    }
}
