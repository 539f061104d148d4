/*
 * Removes one session from its owner's active set. If that was the last session after the owner
 * reached SHUTDOWN, it queues the owner's final ShutdownTask.
 */
package com.belrorix.camerakit.internal;

public final class ShutdownTask3 implements Runnable {
  public final SessionHolder session;

  public ShutdownTask3(SessionHolder session) {
    this.session = session;
  }

  @Override
  public final void run() {
    SessionHolder holder = this.session;
    holder.owner.activeSessions.remove(holder.key);
    // Removing the session first means only the call that empties the set after SHUTDOWN queues
    // the final task. Calls made before SHUTDOWN only remove the session.
    if (this.session.owner.lifecycle.state == f60.SHUTDOWN && this.session.owner.activeSessions.isEmpty()) {
      LensSessionController owner = this.session.owner;
      TaskDispatcher dispatcher = owner.taskDispatcher;
      ShutdownTask task = new ShutdownTask(owner);
      // The task is queued and then drained at once on the dispatcher.
      dispatcher.queue.add(task);
      dispatcher.drain();
    }
  }
}
