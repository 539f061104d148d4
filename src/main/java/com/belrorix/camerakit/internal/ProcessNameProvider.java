/*
 * One scan first moves the start index past leading characters that are not above ' ', then
 * switches to moving the end index back. The text between the two indexes is returned. If reading
 * fails, the error is logged and null is returned.
 */
package com.belrorix.camerakit.internal;

import java.io.File;
import java.io.IOException;

/**
 * Reads the current process name from {@code /proc/self/cmdline}, trimmed of leading and trailing
 * whitespace and control characters.
 */
public final class ProcessNameProvider extends LambdaBase implements Supplier {

    public static final ProcessNameProvider INSTANCE = new ProcessNameProvider();

    public ProcessNameProvider() {
        super(0);
    }

    @Override
    public final Object get() {
        try {
            String s = FileTextReader.readText(new File("/proc/self/cmdline"), java.nio.charset.StandardCharsets.UTF_8);

            int startIndex = 0;
            int endIndex = s.length() - 1;
            boolean startFound = false;

            while (startIndex <= endIndex) {
                // Once startFound is set, the same loop checks the end character instead. For "
                // app\0", start stops at 'a' and end drops the NUL, giving "app".
                boolean match = Preconditions2.compare(s.charAt(startFound ? endIndex : startIndex), ' ') <= 0;

                if (startFound) {
                    if (!match) {
                        break;
                    } else {
                        endIndex--;
                    }
                } else if (!match) {
                    startFound = true;
                } else {
                    startIndex++;
                }
            }

            // An empty or all-blank text leaves start past end, which gives an empty string.
            return s.subSequence(startIndex, endIndex + 1).toString();
        } catch (IOException e) {
            SharedState.lock.error("AbuseMonitoring", "Failed to read process name from: /proc/self/cmdline", e);
            return null;
        }
    }
}
