/*
 * JSON adapter for a nullable Long. It writes the value as a number and reads either a JSON null
 * or a long.
 */
package com.belrorix.camerakit.internal;

import com.google.gson.stream.JsonReader;

public final class NullableLongAdapter extends ValueAdapter {
    public final void write(JsonOutput jsonOutput, Object obj) {
        jsonOutput.value((Number) obj);
    }

    public final Object read(JsonReader jsonReader2) {
        Long value;
        // The null token must be consumed with nextNull before null is returned; otherwise the
        // reader would stay positioned on it.
        if (jsonReader2.peek() == JsonTokenKind.NULL) {
            jsonReader2.nextNull();
            value = null;
        } else {
            try {
                value = jsonReader2.nextLong();
            } catch (NumberFormatException e) {
                throw new JsonFormatException(e);
            }
        }
        return value;
    }
}
