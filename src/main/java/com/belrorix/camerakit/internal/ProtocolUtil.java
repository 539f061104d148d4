/*
 * Turns a list of zg4 protocol values into strings and into a byte array. Every HTTP_1_0 entry is
 * dropped and the rest are converted with toString. toByteArray then writes each string into an
 * rz1 buffer, passing its length before its characters.
 */
package com.belrorix.camerakit.internal;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ProtocolUtil {

    public static ArrayList toProtocolStrings(List list) {
        Preconditions2.checkNotNullParameter(list, "protocols");
        ArrayList arrayList = new ArrayList();
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            Object next = iterator.next();
            // Only HTTP_1_0 is skipped and the other entries keep their order. A list holding only
            // HTTP_1_0 gives an empty result.
            if (((zg4) next) != zg4.HTTP_1_0) {
                arrayList.add(next);
            }
        }
        ArrayList arrayList2 = new ArrayList(arrayList.size());
        Iterator iterator2 = arrayList.iterator();
        while (iterator2.hasNext()) {
            arrayList2.add(((zg4) iterator2.next()).toString());
        }
        return arrayList2;
    }

    public static byte[] toByteArray(List list) {
        Preconditions2.checkNotNullParameter(list, "protocols");
        rz1 buffer = new rz1();
        Iterator it = toProtocolStrings(list).iterator();
        while (it.hasNext()) {
            String str = (String) it.next();
            // The length call comes before the characters for each string, so the entries appear
            // in the buffer in list order.
            buffer.K(str.length());
            buffer.i(0, str.length(), str);
        }
        // Read out once, after the loop, so the array holds every written entry.
        return buffer.O(buffer.b);
    }
}
