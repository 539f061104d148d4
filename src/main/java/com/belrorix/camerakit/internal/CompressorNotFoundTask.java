/*
 * Task run in the call state's context that reports a missing compressor: it builds an ERROR
 * status whose description names the compressor and passes it, with fresh empty metadata, to the
 * observer's onSubscribe.
 */
package com.belrorix.camerakit.internal;

public final class CompressorNotFoundTask extends ContextRunnable {
  public final ClientCallState context;
  public final ResultObserver observer;
  public final String compressorName;

  public CompressorNotFoundTask(ClientCallState callState, ResultObserver resultObserver, String str) {
    super(callState.context);
    this.context = callState;
    this.observer = resultObserver;
    this.compressorName = str;
  }

  @Override
  public final void runInContext() {
    Metadata metadata;
    String message = "Unable to find compressor by name " + compressorName;
    PipelineStatus status = PipelineStatus.ERROR.withDescription(message);
    metadata = new Metadata();
    ClientCallState callState = context;
    // getClass() forces a NullPointerException on a null call state before the observer is
    // signalled.
    callState.getClass();
    observer.onSubscribe(status, metadata);
  }
}
