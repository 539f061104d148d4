/*
 * Gson TypeAdapter that maps URL values to and from their external-form strings. Reading treats
 * both JSON null and the literal string "null" as null; writing emits JSON null for a null URL.
 */
package com.belrorix.camerakit.internal;

import java.io.IOException;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.google.gson.TypeAdapter;

import java.net.URL;

public final class UrlTypeAdapter extends TypeAdapter {
    @Override
    public final Object read(JsonReader jsonReader2) throws IOException {
        try {
            if (jsonReader2.peek() == JsonToken.NULL) {
                jsonReader2.nextNull();
                return null;
            }
            String nextString = jsonReader2.nextString();
            if ("null".equals(nextString)) {
                return null;
            }
            // A malformed string throws MalformedURLException from the URL constructor.
            return new URL(nextString);
        } catch (Throwable undeclared) {
            // sneakyThrow always throws, so any exception, checked or not, leaves read unwrapped
            // and the outer throw is never reached.
            throw sneakyThrow(undeclared);
        }
    }

    @Override
    public final void write(JsonWriter jsonWriter, Object obj) throws IOException {
        URL url = (URL) obj;
        jsonWriter.value(url == null ? null : url.toExternalForm());
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
