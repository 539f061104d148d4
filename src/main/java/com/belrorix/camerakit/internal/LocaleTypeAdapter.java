/*
 * Gson adapter that writes a Locale as its toString text and reads text back by splitting on
 * underscores into language, country and variant.
 */
package com.belrorix.camerakit.internal;

import com.google.gson.stream.JsonReader;

import java.util.Locale;
import java.util.StringTokenizer;

public final class LocaleTypeAdapter extends JsonValueAdapter {
    @Override
    public final Object read(JsonReader jsonReader) {
        String language;
        // A JSON null is consumed and read as a null Locale.
        if (jsonReader.peek() == JsonTokenKind.NULL) {
            jsonReader.nextNull();
            return null;
        }
        // Consecutive underscores count as one separator, and tokens after the third are ignored.
        // For example, "en_US_POSIX" gives en, US, POSIX, while "en__X" gives country X.
        StringTokenizer stringTokenizer = new StringTokenizer(jsonReader.nextString(), "_");
        if (stringTokenizer.hasMoreElements()) {
            language = stringTokenizer.nextToken();
        } else {
            // An empty string has no tokens, so language is empty.
            language = "";
        }
        String country = stringTokenizer.hasMoreElements() ? stringTokenizer.nextToken() : null;
        String variant = stringTokenizer.hasMoreElements() ? stringTokenizer.nextToken() : null;
        if (country == null && variant == null) {
            return new Locale(language);
        }
        if (variant == null) {
            return new Locale(language, country);
        }
        return new Locale(language, country, variant);
    }

    @Override
    public final void write(JsonOutput jsonWriter, Object obj) {
        Locale locale = (Locale) obj;
        // A null Locale is written as a JSON null.
        jsonWriter.value(locale == null ? null : locale.toString());
    }
}
