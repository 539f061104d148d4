/*
 * Ranks a track format for selection by whether its support level counts as supported and whether
 * its selection flags mark it as default.
 */
package com.belrorix.camerakit.internal;

public final class FormatPriority implements Comparable {
   public final boolean isDefault;
   public final boolean isPreferred;

   public FormatPriority(FormatInfo format, int formatSupport) {
      boolean defaultFlag;
      // Bit 0 of selectionFlags is the default flag; other bits are ignored.
      if ((format.selectionFlags & 1) != 0) {
         defaultFlag = true;
      } else {
         defaultFlag = false;
      }

      this.isDefault = defaultFlag;
      this.isPreferred = FormatSupport.isSupported(formatSupport, false);
   }

   @Override
   public final int compareTo(Object other) {
      FormatPriority that = (FormatPriority)other;
      boolean otherPreferred = that.isPreferred;
      // Support is compared first; the default flag only decides between formats with equal
      // support.
      return ResultChain.of(BooleanComparator.compareBooleans(this.isPreferred, otherPreferred)).thenCompare(this.isDefault, that.isDefault).result();
   }
}
