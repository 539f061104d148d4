/*
 * Gson adapter that converts between Timestamp and Date through a delegate adapter.
 */
package com.belrorix.camerakit.internal;

import java.io.IOException;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.google.gson.TypeAdapter;

import java.sql.Timestamp;
import java.util.Date;

public final class TimestampTypeAdapter extends TypeAdapter {

    public static final TimestampTypeAdapterFactory FACTORY = new TimestampTypeAdapterFactory();

    public final TypeAdapter delegate;

    public TimestampTypeAdapter(TypeAdapter typeAdapter) {
        this.delegate = typeAdapter;
    }

    @Override
    public final void write(JsonWriter jsonWriter, Object obj) throws IOException {
        Timestamp timestamp = (Timestamp) obj;
        // A Timestamp is a Date, so the delegate writes it unchanged.
        this.delegate.write(jsonWriter, timestamp);
    }

    @Override
    public final Object read(JsonReader jsonReader2) throws IOException {
        // The delegate's Date is rebuilt as a Timestamp from its millisecond time, and a null read
        // stays null.
        Date date = (Date) this.delegate.read(jsonReader2);
        if (date != null) {
            return new Timestamp(date.getTime());
        }
        return null;
    }
}
