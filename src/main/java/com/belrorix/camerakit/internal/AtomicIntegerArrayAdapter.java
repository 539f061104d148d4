/*
 * Gson type adapter that reads a JSON array of integers into an AtomicIntegerArray and writes one
 * back as a flat JSON array of its elements.
 */
package com.belrorix.camerakit.internal;

import java.io.IOException;
import com.google.gson.stream.JsonWriter;
import com.google.gson.stream.JsonReader;
import com.google.gson.TypeAdapter;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicIntegerArray;

public final class AtomicIntegerArrayAdapter extends TypeAdapter {
    @Override
    public final Object read(JsonReader in) throws IOException {
        // Values are buffered in a list first because the array length is only known after
        // endArray.
        ArrayList<Integer> list = new ArrayList<>();
        in.beginArray();
        while (in.hasNext()) {
            try {
                int intValue = in.nextInt();
                list.add(Integer.valueOf(intValue));
            } catch (NumberFormatException e) {
                // A number the reader cannot return as an int surfaces as ParseFailureException
                // wrapping the NumberFormatException.
                throw new ParseFailureException(e);
            }
        }
        in.endArray();
        int length = list.size();
        AtomicIntegerArray array = new AtomicIntegerArray(length);
        for (int i = 0; i < length; i++) {
            array.set(i, list.get(i).intValue());
        }
        return array;
    }

    @Override
    public final void write(JsonWriter out, Object value) throws IOException {
        AtomicIntegerArray value2 = (AtomicIntegerArray) value;
        out.beginArray();
        int length = value2.length();
        for (int i = 0; i < length; i++) {
            // Elements are read one at a time with get, so e.g. an array of 3 and 7 is written as
            // [3,7].
            out.value(value2.get(i));
        }
        out.endArray();
    }
}
