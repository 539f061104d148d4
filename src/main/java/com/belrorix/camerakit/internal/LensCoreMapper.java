/*
 * Turns a LensCore into the stream of its processor's output, filtered by FrameFilter and shared,
 * then attached to the pipeline session through SessionFrameOperator. When that stream terminates,
 * SessionDetachAction runs on the pipeline.
 */
package com.belrorix.camerakit.internal;

public final class LensCoreMapper implements Mapper {
  public final MediaProcessorSession pipeline;

  public LensCoreMapper(MediaProcessorSession pipeline) {
    this.pipeline = pipeline;
  }

  @Override
  public Object apply(Object lensCore) {
    LensCore core = (LensCore) lensCore;
    // share lets several subscribers reuse one upstream subscription to the processor output.
    SourceSubscribeOperator source = core.processor()
        .output()
        .filter(FrameFilter.INSTANCE)
        .share();
    SessionAttachMapper attachMapper = new SessionAttachMapper(pipeline);
    SessionFrameOperator operator = new SessionFrameOperator(source, attachMapper);
    return operator.doOnTerminate(new SessionDetachAction(pipeline));
  }
}
