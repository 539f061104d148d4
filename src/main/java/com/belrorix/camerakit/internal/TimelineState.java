/*
 * Mutable state for a period: its ad schedule, indices, manifest and timing, all replaced together
 * through set. It finds the next ad group that still has ads after a position, and it reads ad
 * indices and durations per group. equals and hashCode cover every field.
 */
package com.belrorix.camerakit.internal;

public final class TimelineState implements MarkerInterface {
  public static final BundleReader CREATOR = new BundleReader();

  public AdScheduleState timeline;

  public long durationUs;

  public Object manifest;

  public boolean isDynamic;

  public Integer periodIndex;

  public int windowIndex;

  public long windowPositionUs;

  public TimelineState() {
    this.timeline = AdScheduleState.NONE;
  }

  /**
   * Returns the first group from removedGroupCount onward that starts after timeUs and still has
   * ads, or -1. A group counts as starting later when its time is Long.MIN_VALUE or greater than
   * timeUs. It has ads when its count is -1 or its next ad index is below the count. Example: for
   * timeUs 5 and groups at 3 and 10, both with ads left, the group at 10 is returned.
   */
  public final int getPeriodIndexByPositionUs(long timeUs) {
    AdScheduleState state = this.timeline;
    long l = this.windowPositionUs;
    state.getClass();
    // A timeUs of Long.MIN_VALUE finds no group. So does a time at or past windowPositionUs,
    // unless windowPositionUs holds this sentinel.
    if (timeUs == Long.MIN_VALUE || (l != -9223372036854775807L && timeUs >= l))
      return -1;
    for (int i = state.removedGroupCount; i < state.groupCount; i++) {
      if (state.getGroup(i).timeUs == Long.MIN_VALUE || state.getGroup(i).timeUs > timeUs) {
        AdGroupState adGroupState = state.getGroup(i);
        if (adGroupState.adCount == -1 || adGroupState.nextAdIndex(-1) < adGroupState.adCount)
          return i;
      }
    }
    return -1;
  }

  public final int getPeriodAdGroupIndex(int index) {
    // Index of the group's next ad after -1.
    return this.timeline.getGroup(index).nextAdIndex(-1);
  }

  public final long getAdDurationUs(int periodIndex, int adIndex) {
    AdGroupState adGroupState = this.timeline.getGroup(periodIndex);
    // An ad count of -1 returns the sentinel instead of indexing durationsUs.
    return (adGroupState.adCount != -1) ? adGroupState.durationsUs[adIndex] : -9223372036854775807L;
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other)
      return true;
    // Requires the exact same class.
    if (other == null || !TimelineState.class.equals(other.getClass()))
      return false;
    TimelineState state = (TimelineState) other;
    return (com.google.android.exoplayer2.util.Util.areEqual(this.periodIndex, state.periodIndex) && com.google.android.exoplayer2.util.Util.areEqual(this.manifest, state.manifest) && this.windowIndex == state.windowIndex && this.windowPositionUs == state.windowPositionUs && this.durationUs == state.durationUs && this.isDynamic == state.isDynamic && com.google.android.exoplayer2.util.Util.areEqual(this.timeline, state.timeline));
  }

  @Override
  public final int hashCode() {
    int i;
    Integer integer = this.periodIndex;
    // 217 equals 7*31; a null periodIndex hashes to 0 here.
    int j = ((integer == null) ? 0 : integer.hashCode()) + 217;
    Object object = this.manifest;
    if (object != null) {
      i = object.hashCode();
    } else {
      i = 0;
    }
    i = ((j * 31 + i) * 31 + this.windowIndex);
    long l = this.windowPositionUs;
    // Folds the long into an int as Long.hashCode does.
    int k = (int) (l ^ l >>> 32L);
    l = this.durationUs;
    return ((((i * 31 + k) * 31 + (int) (l ^ l >>> 32L)) * 31 + (this.isDynamic ? 1 : 0)) * 31 + this.timeline.hashCode());
  }

  /**
   * Assigns every field in one call without validation.
   */
  public final void set(Integer periodIndex, Object manifest, int windowIndex, long windowPositionUs, long durationUs, AdScheduleState timeline, boolean isDynamic) {
    this.periodIndex = periodIndex;
    this.manifest = manifest;
    this.windowIndex = windowIndex;
    this.windowPositionUs = windowPositionUs;
    this.durationUs = durationUs;
    this.timeline = timeline;
    this.isDynamic = isDynamic;
  }
}
