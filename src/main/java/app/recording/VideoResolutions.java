/*
 * Sorted set of preferred heights; TreeSet orders them ascending as 480, 720 and 1080, whatever
 * the list order.
 */
package app.recording;

import java.util.TreeSet;

import kotlin.collections.CollectionsKt;

public abstract class VideoResolutions {
  public static final TreeSet PREFERRED_HEIGHTS;

  static {
    PREFERRED_HEIGHTS = new TreeSet(CollectionsKt.listOf(new Integer[]{1080, 720, 480}));
  }
}
