/*
 * Gson adapter that turns a JSON value into a BigDecimal by parsing its string form, writes a
 * BigDecimal back as a JSON number, and maps JSON null to null in both directions.
 */
package com.belrorix.camerakit.internal;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import java.math.BigDecimal;

public final class BigDecimalTypeAdapter extends TypeAdapter {
	@Override
	public final Object read(JsonReader reader) throws IOException {
		BigDecimal bigDecimal;
		if (reader.peek() == JsonToken.NULL) {
			reader.nextNull();
			bigDecimal = null;
		} else {
			try {
				// nextString also accepts a number token, so both 1.50 and "1.50" parse to the
				// same BigDecimal.
				bigDecimal = new BigDecimal(reader.nextString());
			} catch (NumberFormatException exception) {
				// A malformed value such as "abc" is rethrown as ParseFailureException wrapping
				// the NumberFormatException.
				throw new ParseFailureException(exception);
			}
		}
		return bigDecimal;
	}

	@Override
	public final void write(JsonWriter writer, Object bigDecimal) throws IOException {
		writer.value((BigDecimal) bigDecimal);
	}
}
