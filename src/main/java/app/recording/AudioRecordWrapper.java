/*
 * Implements AudioRecorder over an android AudioRecord that AudioRecordFactory builds lazily from
 * the four constructor ints, so the platform recorder is created on the first call to
 * getAudioRecord. Each method forwards to that recorder. startRecording2 turns
 * IllegalStateException into ProcessingException and rethrows it unchecked.
 */
package app.recording;

import android.media.AudioRecord;
import android.media.AudioTimestamp;

import com.belrorix.camerakit.support.media.recording.internal.AudioRecordFactory;
import com.belrorix.camerakit.support.media.recording.internal.ProcessingException;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

public final class AudioRecordWrapper implements AudioRecorder {
   public final Lazy recorder;

   public AudioRecordWrapper(int i, int i1, int i2, int i3) {
      // Kotlin's default lazy is synchronized, so concurrent first calls still build a single
      // recorder, and later calls reuse it.
      this.recorder = LazyKt.lazy(
      new AudioRecordFactory(i, i1, i2, i3));
   }

   @Override
   public final void release2() {
      Tracer.INSTANCE.getClass();
      this.getAudioRecord().release();
      Unit unit = Unit.INSTANCE;
   }

   @Override
   public final void stop2() {
      Tracer.INSTANCE.getClass();
      this.getAudioRecord().stop();
      Unit unit = Unit.INSTANCE;
   }

   @Override
   public final int getRecordingState2() {
      return this.getAudioRecord().getRecordingState();
   }

   @Override
   public final int getState2() {
      return this.getAudioRecord().getState();
   }

   @Override
   public final void startRecording2() {
      try {
         Tracer.INSTANCE.getClass();
         try {
            this.getAudioRecord().startRecording();
         } catch (IllegalStateException e) {
            // The platform throws IllegalStateException when the recorder was not initialized
            // properly; callers see a ProcessingException instead.
            throw new ProcessingException(e);
         }

         Unit unit = Unit.INSTANCE;
      } catch (Throwable throwable) {
         // rethrow lets any throwable, checked or not, leave this method without a throws clause.
         throw rethrow(throwable);
      }
   }

   @Override
   public final boolean isActive() {
      return true;
   }

   /** Rethrows any throwable without declaring it. */
   private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
      // The cast to the type parameter is unchecked, and its return type exists only so call sites
      // can write throw.
      throw (T) throwable;
   }

   @Override
   public final int getAudioSessionId2() {
      return this.getAudioRecord().getAudioSessionId();
   }

   @Override
   public final int read2(int i, byte[] bytea) {
      // Uses the four-argument read with mode 1, unlike readBlocking. It reads up to i bytes into
      // bytea from offset 0 and returns the count or a negative error code.
      return this.getAudioRecord().read(bytea, 0, i, 1);
   }

   @Override
   public final int getTimestamp2(AudioTimestamp timestamp) {
      return this.getAudioRecord().getTimestamp(timestamp, 1);
   }

   @Override
   public final int readBlocking(int i, byte[] buffer) {
      // The three-argument platform overload blocks until the requested bytes are read or an error
      // occurs.
      return this.getAudioRecord().read(buffer, 0, i);
   }

   public final AudioRecord getAudioRecord() {
      Lazy lazy = this.recorder;
      return (AudioRecord)lazy.getValue();
   }
}
