/*
 * Gives every subclass a toString that writes the object as JSON into an in-memory string.
 */
package com.belrorix.camerakit.internal;

import java.io.IOException;
import java.io.StringWriter;

public abstract class JsonObject {

    @Override
    public final String toString() {
        String result;
        try {
            // Keeps the IOException handler reachable for the compiler.
            if (false) {
                throw (IOException) null;
            }
            StringWriter stringwriter = new StringWriter();
            JsonWriter jsonwriter = new JsonWriter(stringwriter);
            // The lenient flag is set before anything is written, so it applies to the whole
            // output.
            jsonwriter.lenient = true;
            JsonTypeAdapter adapter = TypeAdapters.DEFAULT;
            JsonElementWriter.write(jsonwriter, this);
            result = stringwriter.toString();
        } catch (IOException e) {
            // Writing goes to an in-memory StringWriter, so an IOException here is not expected
            // and is rethrown as AssertionError rather than declared.
            throw new AssertionError(e);
        }
        return result;
    }
}
