/*
 * Adapts a LensLibraryLog into one write method per protobuf field type; each method converts the
 * value if needed and forwards it with its field number. The constructor links the output back to
 * this writer, and writeGroup relies on that link so nested schemas write through the same
 * adapter. Floats and doubles are written as raw IEEE bits in fixed-width fields, signed types use
 * zigzag, and groups are framed by start and end tags.
 */
package com.belrorix.camerakit.internal;

import java.nio.charset.StandardCharsets;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.logging.Logger;

/**
 * Maps typed protobuf field writes onto the LensLibraryLog output.
 */
public final class ProtoWriter2 {
   public final LensLibraryLog output;

   public ProtoWriter2(LensLibraryLog output) {
      // reads the charset holder before the output is checked
      Charset utf8 = StandardCharsets.UTF_8;
      // A null output is rejected before the back-link below is set.
      if(output == null) {
         throw new NullPointerException("output");
      }
      this.output = output;
      // writeGroup reads this back-link; a later ProtoWriter2 built on the same output replaces
      // it.
      output.wrapper = this;
   }

   /**
    * The arguments are value first, then field number, unlike the other methods here.
    */
   public final void writeFloat(float value, int fieldNumber) throws IOException {
      // Raw bits keep NaN payloads unchanged; for example, 1.0f is written as 0x3F800000.
      this.output.writeFixed32(fieldNumber, Float.floatToRawIntBits(value));
   }

   public final void writeDouble(int fieldNumber, double value) throws IOException {
      this.output.writeFixed64(fieldNumber, Double.doubleToRawLongBits(value));
   }

   public final void writeInt32(int fieldNumber, int value) throws IOException {
      this.output.writeInt32(fieldNumber, value);
   }

   public final void writeFixed64(int fieldNumber, long value) throws IOException {
      this.output.writeFixed64(fieldNumber, value);
   }

   public final void writeBytes(int fieldNumber, ByteSequence value) throws IOException {
      this.output.writeBytes(fieldNumber, value);
   }

   public final void writeGroup(int fieldNumber, Object value, WriterSchema schema) throws IOException {
      SerializableMessage message = (SerializableMessage)value;
      LensLibraryLog output = this.output;
      // Wire types 3 and 4 are the protobuf start-group and end-group tags, and the nested message
      // is written between them through the back-linked writer.
      output.writeTag(fieldNumber, 3);
      schema.writeTo(message, output.wrapper);
      output.writeTag(fieldNumber, 4);
   }

   public final void writeBool(int fieldNumber, boolean value) throws IOException {
      this.output.writeBool(fieldNumber, value);
   }

   public final void writeFixed32(int fieldNumber, int value) throws IOException {
      this.output.writeFixed32(fieldNumber, value);
   }

   public final void writeInt64(int fieldNumber, long value) throws IOException {
      // Signed int64 uses the unsigned varint path because the two's-complement bits are the same,
      // so a negative value takes ten bytes.
      this.output.writeUInt64(fieldNumber, value);
   }

   public final void writeMessage(int fieldNumber, Object value, WriterSchema schema) throws IOException {
      this.output.writeMessage(fieldNumber, (SerializableMessage)value, schema);
   }

   public final void writeEnum(int fieldNumber, int value) throws IOException {
      // Enums are written as int32 varints, as protobuf specifies.
      this.output.writeInt32(fieldNumber, value);
   }

   public final void writeSFixed64(int fieldNumber, long value) throws IOException {
      // sfixed64 and fixed64 share the same eight-byte layout, so the signed form reuses
      // writeFixed64.
      this.output.writeFixed64(fieldNumber, value);
   }

   public final void writeSFixed32(int fieldNumber, int value) throws IOException {
      this.output.writeFixed32(fieldNumber, value);
   }

   public final void writeSInt64(int fieldNumber, long value) throws IOException {
      // Zigzag keeps small magnitudes short; for example, -1 becomes 1 and 1 becomes 2.
      this.output.writeUInt64(fieldNumber, LensLibraryLog.encodeZigZag64(value));
   }

   /**
    * value >> 31 is all ones for negatives and zero otherwise, so -1 gives 1, -2 gives 3 and 2
    * gives 4.
    */
   public final void writeSInt32(int fieldNumber, int value) throws IOException {
      Logger logger = LensLibraryLog.logger;
      // zigzag encoding
      this.output.writeUInt32(fieldNumber, value >> 31 ^ value << 1);
   }

   public final void writeUInt64(int fieldNumber, long value) throws IOException {
      this.output.writeUInt64(fieldNumber, value);
   }

   public final void writeUInt32(int fieldNumber, int value) throws IOException {
      this.output.writeUInt32(fieldNumber, value);
   }
}
