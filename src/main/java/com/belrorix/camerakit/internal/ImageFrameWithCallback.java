/*
 * Holds one JPEG camera Image with the callback that consumes it, stamped with its creation time.
 * The constructor rejects null arguments and every non-JPEG format, so each instance that is built
 * wraps a JPEG image. Exposure and zoom are final and set only in the one constructor, so they are
 * always NaN. Equality and hashing cover image, callback, exposure, zoom and timestamp.
 */
package com.belrorix.camerakit.internal;

import android.media.Image;
import android.os.SystemClock;

import common.Consumer;

public final class ImageFrameWithCallback extends CallbackFrame {
   public final Image image;
   public final Consumer callback;
   /**
    * Always Float.NaN; equals compares it with Float.compare, under which NaN equals NaN.
    */
   public final float exposure;
   public final float zoom;
   /**
    * Nanoseconds from SystemClock.elapsedRealtimeNanos at construction, so two frames built at
    * different instants are unequal even for the same image and callback.
    */
   public final long timestamp;

   public final Image getImage() {
      return this.image;
   }

   @Override
   public final Consumer getCallback() {
      return this.callback;
   }

   @Override
   public final float getExposure() {
      return this.exposure;
   }

   @Override
   public final float getZoom() {
      return this.zoom;
   }

   @Override
   public final boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof ImageFrameWithCallback)) {
         return false;
      } else {
         ImageFrameWithCallback frame = (ImageFrameWithCallback)other;
         Image otherImage = frame.image;
         if(!Preconditions2.areEqual(this.image, otherImage)) {
            return false;
         } else if(!Preconditions2.areEqual(this.callback, frame.callback)) {
            return false;
         } else if(Float.compare(this.exposure, frame.exposure) != 0) {
            return false;
         } else if(Float.compare(this.zoom, frame.zoom) != 0) {
            return false;
         } else {
            return this.getTimestamp() == frame.getTimestamp();
         }
      }
   }

   @Override
   public final int hashCode() {
      // A 31-multiplier chain over image, callback, exposure and zoom, to which the timestamp's
      // hash is then added; image and callback are non-null by construction.
      int hash = this.image.hashCode() * 31;
      int callbackHash = this.callback.hashCode();
      hash = HashUtils3.combineHash(this.zoom, HashUtils3.combineHash(this.exposure, (hash + callbackHash) * 31));
      return Long.hashCode(this.getTimestamp()) + hash;
   }

   @Override
   public final String toString() {
      // Prints only the image size, and the text ends in "})", e.g.
      // ImageFrameWithCallback(width=640, height=480}).
      return "ImageFrameWithCallback(width=" + this.image.getWidth() + ", height=" + this.image.getHeight() + "})";
   }

   @Override
   public final long getTimestamp() {
      return this.timestamp;
   }

   public ImageFrameWithCallback(Image image, Consumer callback) {
      // The superclass receives the callback before the null checks below run.
      super(callback);
      // Read before the checks; elapsedRealtimeNanos is monotonic, not wall-clock time.
      long now = SystemClock.elapsedRealtimeNanos();
      Preconditions2.checkParameterNotNull(image, "image");
      Preconditions2.checkParameterNotNull(callback, "callback");
      this.image = image;
      this.callback = callback;
      this.exposure = Float.NaN;
      this.zoom = Float.NaN;
      this.timestamp = now;
      // The format is checked after the fields are set; when it fails, the exception is thrown
      // from the constructor and no instance reaches the caller.
      int format = image.getFormat();
      // 256 is ImageFormat.JPEG.
      int jpegFormat = 256;
      if(format != jpegFormat) {
         StringBuilder message = new StringBuilder();
         message.append("Unsupported Image format: [");
         format = image.getFormat();
         message.append(format);
         message.append("]. Only ImageFormat.JPEG is currently supported.");
         String text = message.toString();
         // A non-JPEG image fails here with a message holding its numeric format code.
         throw new IllegalArgumentException(text.toString());
      }
   }
}
