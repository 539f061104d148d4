package com.belrorix.camerakit.internal;

import com.google.gson.stream.JsonReader;

import java.math.BigDecimal;

public final class BigDecimalTypeAdapter extends JsonTypeAdapter {
	@Override
	public final Object read(JsonReader reader) {
		BigDecimal bigDecimal;
		// A JSON null token is consumed and read as null.
		if (reader.peek() == JsonTokenType.NULL) {
			reader.nextNull();
			bigDecimal = null;
		} else {
			try {
				bigDecimal = new BigDecimal(reader.nextString());
			} catch (NumberFormatException exception) {
				// Malformed numbers surface as ParseFailureException rather than
				// NumberFormatException.
				throw new ParseFailureException(exception);
			}
		}
		return bigDecimal;
	}

	@Override
	public final void write(JsonWriter2 writer, Object bigDecimal) {
		writer.value((BigDecimal) bigDecimal);
	}
}
