/*
 * Gson type adapter that reads and writes enum constants as JSON strings. The constructor scans
 * the enum class once by reflection and fills two maps: every accepted name, including
 * SerializedName alternates, to its constant, and each constant to the single name it is written
 * as. Reading and writing are then plain map lookups, with JSON null mapped to Java null both
 * ways.
 */
package com.belrorix.camerakit.internal;

import java.io.IOException;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.google.gson.TypeAdapter;

import java.lang.reflect.Field;
import java.security.AccessController;
import java.util.HashMap;

public final class EnumNameAdapter extends TypeAdapter {
   /**
    * Holds primary and alternate names, so several strings can map to one constant.
    */
   public final HashMap nameToConstant = new HashMap();
   /**
    * Holds one entry per constant: the SerializedName value if present, else the constant's
    * name().
    */
   public final HashMap constantToName = new HashMap();

   public EnumNameAdapter(Class enumClass) {
      try {
         // Declared fields include non-constant members such as static fields, which the
         // isEnumConstant check skips.
         Field[] fields = enumClass.getDeclaredFields();
         int index = 0;

         while(true) {
            int fieldCount = fields.length;
            if (index >= fieldCount) {
               return;
            }

            Field field = fields[index];
            if (field.isEnumConstant()) {
               AccessController.doPrivileged(new SetAccessibleAction(field));
               // Enum constants are static fields, so the get is done without a receiver.
               Enum constant = (Enum)field.get((Object)null);
               String name = constant.name();
               SerializedName annotation = (SerializedName)field.getAnnotation(SerializedName.class);
               String serializedName = name;
               if (annotation != null) {
                  serializedName = annotation.value();
                  String[] alternates = annotation.alternate();
                  int alternateCount = alternates.length;
                  int alternateIndex = 0;

                  while(true) {
                     if (alternateIndex >= alternateCount) {
                        break;
                     }

                     String alternate = alternates[alternateIndex];
                     // Alternates are stored before the primary name, so if an alternate repeats
                     // this constant's primary name the primary put below still leaves the same
                     // mapping; a later constant's alternate can overwrite an earlier constant's
                     // name.
                     this.nameToConstant.put(alternate, constant);
                     ++alternateIndex;
                  }
               }

               this.nameToConstant.put(serializedName, constant);
               this.constantToName.put(constant, serializedName);
            }

            ++index;
         }
      } catch (IllegalAccessException e) {
         // Reflection access failure here is treated as impossible and rethrown unchecked.
         throw new AssertionError(e);
      }
   }

   @Override
   public final Object read(JsonReader reader) throws IOException {
      Enum constant;
      if (reader.peek() == JsonToken.NULL) {
         reader.nextNull();
         constant = null;
      } else {
         // A string with no mapping yields null rather than an exception, since HashMap.get
         // returns null for unknown keys.
         constant = (Enum)this.nameToConstant.get(reader.nextString());
      }

      return constant;
   }

   @Override
   public final void write(JsonWriter writer, Object value) throws IOException {
      Enum constant = (Enum)value;
      String name;
      if (constant == null) {
         name = null;
      } else {
         // A constant missing from the map would also give null here.
         name = (String)this.constantToName.get(constant);
      }

      // A null name makes the writer emit a JSON null.
      writer.value(name);
   }
}
