package com.belrorix.camerakit.internal;

public final class BooleanTypeAdapter2 extends TypeAdapter {
  
  // Also accepts booleans written as strings.
  @Override
  public final Object read(JsonReader2 jsonReader) {
    // JSON null yields null rather than false. Any string other than "true" in any letter case
    // parses to false.
    Boolean result;
    JsonToken token = jsonReader.peek();
    if (token == JsonToken.NULL) {
      jsonReader.nextNull();
      result = null;
    } else if (token == JsonToken.STRING) {
      result = Boolean.valueOf(Boolean.parseBoolean(jsonReader.nextString()));
    } else {
      result = Boolean.valueOf(jsonReader.nextBoolean());
    }
    return result;
  }

  @Override
  public final void write(JsonWriter jsonWriter, Object value) {
    jsonWriter.value((Boolean) value);
  }
}
