/*
 * Gson adapter that reads a Boolean from a JSON null, string or boolean token and writes the value
 * back as a JSON boolean.
 */
package com.belrorix.camerakit.internal;

import java.io.IOException;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.google.gson.TypeAdapter;

public final class BooleanTypeAdapter2 extends TypeAdapter {
  
  // Also accepts booleans written as strings.
  @Override
  public final Object read(JsonReader jsonReader) throws IOException {
    Boolean result;
    JsonToken token = jsonReader.peek();
    if (token == JsonToken.NULL) {
      jsonReader.nextNull();
      result = null;
    } else if (token == JsonToken.STRING) {
      // parseBoolean ignores case and gives false for any other text, so "yes" or "1" reads as
      // false.
      result = Boolean.valueOf(Boolean.parseBoolean(jsonReader.nextString()));
    } else {
      result = Boolean.valueOf(jsonReader.nextBoolean());
    }
    return result;
  }

  @Override
  public final void write(JsonWriter jsonWriter, Object value) throws IOException {
    jsonWriter.value((Boolean) value);
  }
}
