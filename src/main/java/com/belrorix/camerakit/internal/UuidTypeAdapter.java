/*
 * Reads and writes UUID values as JSON strings, with JSON null standing for a null UUID in both
 * directions.
 */
package com.belrorix.camerakit.internal;

import com.google.gson.stream.JsonReader;

import java.util.UUID;

public final class UuidTypeAdapter extends JsonValueAdapter {
    @Override
    public final Object read(JsonReader reader) {
        UUID uuid = null;
        // The null token must be consumed, or the reader would stay on it.
        if (reader.peekToken() == JsonTokenKind.NULL) {
            reader.skipNull();
        } else {
            // UUID.fromString throws IllegalArgumentException for a string that is not in UUID
            // form.
            uuid = UUID.fromString(reader.readString());
        }
        return uuid;
    }

    @Override
    public final void write(JsonWriter2 writer, Object obj) {
        UUID uuid = (UUID) obj;
        // A null UUID is written as a null string value.
        writer.writeString(uuid == null ? null : uuid.toString());
    }
}
