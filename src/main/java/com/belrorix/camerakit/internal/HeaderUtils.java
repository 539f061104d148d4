/*
 * Validates and builds header lists from alternating name and value strings, trimming each entry
 * and rejecting bad characters before wrapping them in NameValueHeaders.
 */
package com.belrorix.camerakit.internal;

public abstract class HeaderUtils {
    public static NameValueHeaders headersOf(String... strArr) {
        int length = strArr.length;
        if (length % 2 != 0) {
            throw new IllegalArgumentException("Expected alternating header names and values");
        }
        // Working on a clone keeps the caller's array untouched while entries are trimmed in
        // place.
        String[] strArr2 = (String[]) strArr.clone();
        int length2 = strArr2.length;
        for (int i = 0; i < length2; i++) {
            String str2 = strArr2[i];
            if (str2 == null) {
                throw new IllegalArgumentException("Headers cannot be null");
            }
            strArr2[i] = StringsKt.trim(str2).toString();
        }
        // Pairs are visited at even indexes, with the name at i2 and the value at i2+1; with four
        // strings the loop checks indexes 0 and 2.
        int progressionLastElement = IntProgressions.getProgressionLastElement(0, strArr2.length - 1, 2);
        if (progressionLastElement >= 0) {
            int i2 = 0;
            while (true) {
                String str3 = strArr2[i2];
                String str4 = strArr2[i2 + 1];
                checkName(str3);
                checkValue(str4, str3);
                if (i2 == progressionLastElement) {
                    break;
                }
                i2 += 2;
            }
        }
        return new NameValueHeaders(strArr2);
    }

    public static void checkName(String str) {
        if (str.length() <= 0) {
            throw new IllegalArgumentException("name is empty");
        }
        int length = str.length();
        for (int i = 0; i < length; i++) {
            char charAt = str.charAt(i);
            // Names allow only printable ASCII from '!' to '~', so spaces, tabs, control and
            // non-ASCII characters are rejected, and an empty name has already failed above.
            if ('!' <= charAt && charAt < 127) {
            } else {
                throw new IllegalArgumentException(Util.format("Unexpected char %#04x at %d in header name: %s", (int) charAt, Integer.valueOf(i), str).toString());
            }
        }
    }

    public static void checkValue(String str, String str2) {
        int length = str.length();
        for (int i = 0; i < length; i++) {
            char charAt = str.charAt(i);
            // Values also allow space and tab; a newline at index 3 fails with a message like
            // "Unexpected char 0x0a at 3 in X value".
            if (charAt != '\t' && (' ' > charAt || charAt >= 127)) {
                // When Util.isSensitive flags the name, the value is left out of the message.
                throw new IllegalArgumentException(((Object) new StringBuilder().append(Util.format("Unexpected char %#04x at %d in %s value", Integer.valueOf(charAt), Integer.valueOf(i), str2)).append((Object) (Util.isSensitive(str2) ? "" : ": ".concat(str)))).toString());
            }
        }
    }
}
