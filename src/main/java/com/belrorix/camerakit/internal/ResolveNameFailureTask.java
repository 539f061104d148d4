/*
 * Handles a failed name resolution for a pipeline's session. It logs a warning and resets the
 * authority channel if it is still in its default state. It then moves the session status to
 * ERROR, reporting only on that transition, and fails the task's resolver when this pipeline's
 * task is still the session's current task.
 */
package com.belrorix.camerakit.internal;

import java.util.logging.Level;

public final class ResolveNameFailureTask implements Runnable {
  public final Pipeline owner;
  public final PipelineStatus nameRequest;

  public ResolveNameFailureTask(Pipeline pipeline, PipelineStatus pipelineStatus) {
    this.owner = pipeline;
    this.nameRequest = pipelineStatus;
  }

  @Override
  public final void run() {
    Pipeline pipeline = this.owner;
    pipeline.getClass();
    LensSession.logger.log(Level.WARNING, "[{0}] Failed to resolve name. status={1}", new Object[]{pipeline.session.id, this.nameRequest});
    AuthorityChannel authorityChannel = pipeline.session.authorityChannel;
    // This is a reference comparison, so only the exact DEFAULT_STATE object triggers the reset.
    if (authorityChannel.state.get() == LensSession.DEFAULT_STATE) {
      authorityChannel.updateState(null);
    }
    ResolveStatus resolveStatus = pipeline.session.status;
    ResolveStatus resolveStatus2 = ResolveStatus.ERROR;
    // Checking the status first means a session already in ERROR is not reported again.
    if (resolveStatus != resolveStatus2) {
      pipeline.session.reporter.log(LogLevel.WARNING, "Failed to resolve name: {0}", new Object[]{this.nameRequest});
      pipeline.session.status = resolveStatus2;
    }
    // A pipeline whose task has been replaced leaves the newer task's resolver untouched.
    if (pipeline.session.currentTask == pipeline.task) {
      pipeline.task.handle.resolver.fail(this.nameRequest);
    }
  }
}
