/*
 * Timeline with no windows and no periods: both counts are zero, a uid lookup gives -1, and each
 * index-based accessor throws IndexOutOfBoundsException because no index is valid.
 */
package com.belrorix.camerakit.internal;

public final class EmptyTimeline extends Timeline {
   @Override
   public final int getWindowCount() {
      return 0;
   }

   @Override
   public final int getIndexOfPeriod(Object uid) {
      // -1 is the not-found value; PeriodIdResolver.addPeriodIfPresent compares against it.
      return -1;
   }

   @Override
   public final TimelineState getPeriod(int periodIndex, TimelineState period, boolean setIds) {
      throw new IndexOutOfBoundsException();
   }

   @Override
   public final TimelineWindow getWindow(int windowIndex, TimelineWindow window, long defaultPositionProjectionUs) {
      throw new IndexOutOfBoundsException();
   }

   @Override
   public final Object getUidOfPeriod(int periodIndex) {
      throw new IndexOutOfBoundsException();
   }

   @Override
   public final int getPeriodCount() {
      return 0;
   }
}
