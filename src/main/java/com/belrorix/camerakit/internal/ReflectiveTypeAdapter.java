/*
 * Converts objects to and from JSON objects with Gson by field reflection, using a map from JSON
 * name to FieldInfo. Reading constructs an instance first and then fills matching fields one by
 * one with each field's converter; writing emits each serialized field under its name. Reflection
 * access failures become AssertionError, and IllegalStateException during reading becomes
 * ParseFailureException.
 */
package com.belrorix.camerakit.internal;

import java.io.IOException;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.google.gson.stream.JsonReader;
import com.google.gson.TypeAdapter;

import java.util.LinkedHashMap;

public final class ReflectiveTypeAdapter extends TypeAdapter {
  public final ObjectConstructor constructorFactory;
  public final LinkedHashMap boundFields;

  public ReflectiveTypeAdapter(ObjectConstructor constructorConstructor, LinkedHashMap boundFields) {
    this.constructorFactory = constructorConstructor;
    this.boundFields = boundFields;
  }

  @Override
  public Object read(JsonReader in) throws IOException {
    // A JSON null reads as a null object without constructing an instance.
    if (in.peek() == JsonToken.NULL) {
      in.nextNull();
      return null;
    }

    Object instance = constructorFactory.construct();

    try {
      in.beginObject();
      while (in.hasNext()) {
        String name = in.nextName();
        FieldInfo field = (FieldInfo) boundFields.get(name);
        // A name with no bound field, or whose field has deprecated false, has its value skipped,
        // and reading moves on to the next name.
        if (field == null || !field.deprecated) {
          in.skipValue();
          continue;
        }
        Object fieldValue = field.converter.read(in);
        // The value is assigned when it is non-null or when nullable is false; a null value with
        // nullable true leaves the constructed default in place.
        if (fieldValue != null || !field.nullable) {
          field.field.set(instance, fieldValue);
        }
      }
    } catch (IllegalStateException e) {
      throw new ParseFailureException(e);
    } catch (IllegalAccessException e) {
      throw new AssertionError(e);
    }
    in.endObject();
    return instance;
  }

  @Override
  public void write(JsonWriter out, Object value) throws IOException {
    if (value == null) {
      out.nullValue();
      return;
    }

    out.beginObject();
    try {
      for (Object o : boundFields.values()) {
        FieldInfo field = (FieldInfo) o;
        // Only fields whose serialized flag is true are written.
        if (!field.serialized) {
          continue;
        } else if (field.field.get(value) == value) {
          // A field that refers back to the object itself is skipped.
          continue;
        }
        out.name(field.name);
        Object fieldValue = field.field.get(value);
        boolean optional = field.optional;
        TypeAdapter typeAdapter = field.converter;
        // Fields whose optional flag is false get their converter wrapped in a
        // RuntimeTypeAdapterWrapper with the field's mapper and the validator type.
        if (!optional) {
          typeAdapter = new RuntimeTypeAdapterWrapper(field.mapper, typeAdapter, field.validator.type);
        }
        typeAdapter.write(out, fieldValue);
      }
    } catch (IllegalAccessException e) {
      throw new AssertionError(e);
    }
    out.endObject();
  }
}
