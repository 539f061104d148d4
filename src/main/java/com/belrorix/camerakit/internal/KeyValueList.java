/*
 * Immutable snapshot of a builder's alternating name and value strings, printable as one "name:
 * value" line per pair.
 */
package com.belrorix.camerakit.internal;

import java.util.ArrayList;

public final class KeyValueList {
    // Names and values alternate: name, value, name, value, ...
    public final String[] pairs;

    public KeyValueList(KeyValueListBuilder builder) {
        ArrayList arrayList = builder.entries;
        // The entries are copied into an array, so later changes to the builder's list do not
        // reach this instance.
        this.pairs = (String[]) arrayList.toArray(new String[arrayList.size()]);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        String[] strArr = this.pairs;
        // Integer division drops an unpaired trailing name, so five entries print two lines.
        int length = strArr.length / 2;
        for (int i = 0; i < length; i++) {
            int i2 = i * 2;
            String str = null;
            sb.append((i2 < 0 || i2 >= strArr.length) ? null : strArr[i2]);
            sb.append(": ");
            int i3 = i2 + 1;
            if (i3 >= 0 && i3 < strArr.length) {
                str = strArr[i3];
            }
            sb.append(str);
            sb.append("\n");
        }
        return sb.toString();
    }
}
