/*
 * Builds log text from a message and an optional throwable by appending the throwable's indented
 * stack trace, or a short no-network note in its place.
 */
package com.belrorix.camerakit.internal;

import android.text.TextUtils;
import android.util.Log;

import java.net.UnknownHostException;

public abstract class ErrorFormatter {

  public static String formatWithStackTrace(String str, Throwable th) {
      String stackTraceOrUknownHost = th != null ? getExceptionStackTraceOrUnknownHost(th) : null;
      // With no throwable, or with an empty trace, the message is returned unchanged.
      if (TextUtils.isEmpty(stackTraceOrUknownHost)) {
          return str;
      }

      StringBuilder sb = new StringBuilder();

      sb.append(str);
      sb.append("\n");
      sb.append("  ");
      // Every trace line gets two extra spaces of indent, and tabs have already become four
      // spaces.
      sb.append(stackTraceOrUknownHost.replace("\n", "\n  "));
      sb.append('\n');

      return sb.toString();
  }

  private static String getExceptionStackTraceOrUnknownHost(Throwable th) {
      // The whole cause chain is searched, so an UnknownHostException at any depth replaces the
      // full trace.
      for (Throwable exception = th; exception != null; exception = exception.getCause()) {
          if (exception instanceof UnknownHostException) {
              return "UnknownHostException (no network)";
          }
      }
      return Log.getStackTraceString(th).trim().replace("\t", "    ");
  }
}
