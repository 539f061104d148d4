/*
 * Reads one JSON value of any kind from a Gson JsonReader and recurses into arrays and objects. It
 * returns plain Java values: unmodifiable lists, unmodifiable maps in insertion order, strings,
 * numbers, booleans or null.
 */
package com.belrorix.camerakit.internal;

import com.google.gson.stream.JsonReader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.logging.Logger;

public abstract class JsonValueParser {
    public static final Logger logger = Logger.getLogger(JsonValueParser.class.getName());

    public static Object readJsonValue(JsonReader reader) throws java.io.IOException {
        // Fails early when the reader has no value left at this level, for example right after the
        // last element of an array.
        Checks.checkState("unexpected end of JSON", reader.hasNext());
        boolean z = true;
        switch (reader.peek()) {
            case BEGIN_ARRAY:
                reader.beginArray();
                ArrayList arrayList = new ArrayList();
                while (reader.hasNext()) {
                    arrayList.add(readJsonValue(reader));
                }
                // hasNext has turned false, so the next token must close the array; otherwise the
                // check fails with the reader's location.
                if (reader.peek() != com.google.gson.stream.JsonToken.END_ARRAY) {
                    z = false;
                }
                Checks.checkState("Bad token: " + reader.location(), z);
                reader.endArray();
                return Collections.unmodifiableList(arrayList);
            case BEGIN_OBJECT:
                reader.beginObject();
                LinkedHashMap linkedHashMap = new LinkedHashMap();
                while (reader.hasNext()) {
                    // A repeated key keeps its first position but takes the later value, because
                    // LinkedHashMap.put replaces the value in place.
                    linkedHashMap.put(reader.nextName(), readJsonValue(reader));
                }
                if (reader.peek() != com.google.gson.stream.JsonToken.END_OBJECT) {
                    z = false;
                }
                Checks.checkState("Bad token: " + reader.location(), z);
                reader.endObject();
                return Collections.unmodifiableMap(linkedHashMap);
            case STRING:
                return reader.nextString();
            case NUMBER:
                return reader.nextNumber();
            case BOOLEAN:
                return reader.nextBoolean();
            case NULL:
                reader.nextNull();
                return null;
            // Any other token, such as a property NAME, is rejected with the reader's location.
            default:
                throw new IllegalStateException("Bad token: " + reader.location());
        }
    }
}
