/*
 * Wraps Android trace sections and skips both calls below API level 18, where the Trace class is
 * absent; each begin needs a matching end.
 */
package com.belrorix.camerakit.internal;

import android.os.Trace;

public abstract class TraceSections {

  public static void endSection() {
    if (com.google.android.exoplayer2.util.Util.SDK_INT >= 18) {
      Trace.endSection();
    }
  }

  public static void beginSection(String sectionName) {
    if (com.google.android.exoplayer2.util.Util.SDK_INT >= 18) {
      Trace.beginSection(sectionName);
    }
  }
}
