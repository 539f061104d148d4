/*
 * Flowable that gives each subscriber a CreateEmitter and lets the SignalListener push signals
 * into it. onSubscribe runs before the source, so the subscriber can cancel early.
 */
package app.recording;

import com.belrorix.camerakit.support.media.recording.internal.CreateEmitter;

public final class WrappedFlowable extends Flowable {
  public final SignalListener source;

  public WrappedFlowable(SignalListener signalListener) {
    this.source = signalListener;
  }

  @Override
  public final void subscribeActual(Emitter emitter) {
    CreateEmitter resumable = new CreateEmitter(emitter);
    emitter.onSubscribe(resumable);
    try {
      this.source.subscribe(resumable);
    } catch (Throwable throwable) {
      Exceptions.throwIfFatal(throwable);
      // A non-fatal throw from the source becomes an error signal on the emitter.
      resumable.signalError(throwable);
    }
  }
}
