/*
 * Reads a whole file into a String in the given charset, copying 8192 characters at a time, and
 * closes the reader on both the normal and the failing path.
 */
package com.belrorix.camerakit.internal;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.nio.charset.Charset;

public abstract class FileTextReader {
    public static String readText(File file, Charset charset) throws IOException {
        Preconditions2.checkNotNull(charset, "charset");
        Reader reader = new InputStreamReader(new FileInputStream(file), charset);
        String result;
        try {
            StringWriter writer = new StringWriter();
            char[] buffer = new char[8192];
            // read returns -1 at end of stream, which ends the loop.
            for (int read = reader.read(buffer); read >= 0; read = reader.read(buffer)) {
                writer.write(buffer, 0, read);
            }
            result = writer.toString();
            Preconditions2.checkNotNullExpressionValue(result, "buffer.toString()");
        } catch (Throwable e) {
            try {
                throw e;
            } finally {
                // Passing the caught exception lets closeFinally attach any close failure to it as
                // suppressed instead of hiding the original error.
                kotlin.io.CloseableKt.closeFinally(reader, e);
            }
        }
        kotlin.io.CloseableKt.closeFinally(reader, null);
        return result;
    }
}
