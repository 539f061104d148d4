/*
 * Worker that hands runnables to a ThreadWorker. Tasks without a time unit are tracked in tasks
 * and those with one in composite; timedTasks holds both containers. After dispose, every schedule
 * call returns the empty disposable.
 */
package app.recording;

import java.util.concurrent.TimeUnit;

public final class ScheduledWorker extends Job {
   public final ListCompositeDisposable tasks;
   public volatile boolean disposed;
   public final ThreadWorker executor;
   public final CompositeDisposable composite;
   public final ListCompositeDisposable timedTasks;

   @Override
   public final void dispose() {
      if (!this.disposed) {
         // The volatile flag is set before disposing, so schedule calls on other threads stop
         // handing out work.
         this.disposed = true;
         this.timedTasks.dispose();
      }
   }

   @Override
   public final Disposable schedule(Runnable runnable) {
      // This overload passes MILLISECONDS and the tasks container to scheduleActual.
      return (Disposable)(this.disposed ? com.belrorix.camerakit.support.media.recording.internal.EmptyDisposable.INSTANCE : this.executor.scheduleActual(runnable, TimeUnit.MILLISECONDS, this.tasks));
   }

   public ScheduledWorker(ThreadWorker executor) {
      this.executor = executor;
      this.tasks = new ListCompositeDisposable();
      this.composite = new CompositeDisposable();
      this.timedTasks = new ListCompositeDisposable();
      // Nesting both containers lets one dispose of timedTasks reach every tracked task.
      this.timedTasks.add(this.tasks);
      this.timedTasks.add(this.composite);
   }

   @Override
   public final Disposable schedule(Runnable runnable, TimeUnit timeUnit) {
      return (Disposable)(this.disposed ? com.belrorix.camerakit.support.media.recording.internal.EmptyDisposable.INSTANCE : this.executor.scheduleActual(runnable, timeUnit, this.composite));
   }
}
