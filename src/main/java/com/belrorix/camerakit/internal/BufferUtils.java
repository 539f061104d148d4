/*
 * Holds buffer helpers: a lowercase hex digit table and a line reader that consumes one line plus
 * its terminator from a buffer.
 */
package com.belrorix.camerakit.internal;

public abstract class BufferUtils {
   public static final byte[] hexDigits = StringExtensionsKt.toBytes("0123456789abcdef");

   // Reads a line ending at the given newline index, dropping a preceding '\r' as well.
   public static final String readUtf8Line(long newline, Buffer2 readUtf8Line) {
      Preconditions2.checkNotNull(readUtf8Line, "<this>");
      String line;
      // At index 0 there is no byte before the newline to check, so the line is read with only the
      // newline skipped.
      if (newline > 0L) {
         long beforeNewline = newline - 1L;
         // E.g. for "ab\r\n" with newline 3, the byte at 2 is a carriage return, so two bytes are
         // read as "ab" and two are skipped.
         if (readUtf8Line.getByte(beforeNewline) == 13) {
            line = readUtf8Line.readString(beforeNewline, java.nio.charset.StandardCharsets.UTF_8);
            readUtf8Line.skip(2L);
            return line;
         }
      }

      line = readUtf8Line.readString(newline, java.nio.charset.StandardCharsets.UTF_8);
      readUtf8Line.skip(1L);
      return line;
   }
}
