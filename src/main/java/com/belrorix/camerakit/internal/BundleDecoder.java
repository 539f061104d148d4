/*
 * Rebuilds a shuffled timeline from a Bundle: windows come from key "0", periods from key "1" and
 * the shuffle order from key "2" (base-36 strings of 0, 1 and 2).
 */
package com.belrorix.camerakit.internal;

import android.os.Bundle;

public final class BundleDecoder implements BundleCreator {

  @Override
  public final MarkerInterface decode(Bundle bundle) {
      EmptyTimeline emptyTimeline = Timeline.EMPTY;
      PlaybackStateBundleDecoder windowCreator = TimelineWindow.EMPTY_WINDOW;
      ImmutableObjectList windows = Timeline.fromBundleList(windowCreator,
              BundleBinderUtil.getBinder(bundle, Integer.toString(0, 36)));
      ImmutableObjectList periods = Timeline.fromBundleList(TimelineState.CREATOR,
              BundleBinderUtil.getBinder(bundle, Integer.toString(1, 36)));
      int[] shuffledIndices = bundle.getIntArray(Integer.toString(2, 36));
      // Without a stored order the identity order is used; with three windows that is {0, 1, 2}.
      if (shuffledIndices == null) {
          shuffledIndices = new int[windows.size];
          for (int i = 0; i < shuffledIndices.length; i++) {
              shuffledIndices[i] = i;
          }
      }
      return new ShuffledTimeline(windows, periods, shuffledIndices);
  }
}
