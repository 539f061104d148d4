/*
 * Scheduler whose workers are Project instances built on the thread factory it was given.
 */
package app.recording;

import com.belrorix.camerakit.support.media.recording.internal.NamedThreadFactory;

public final class NewThreadScheduler extends Scheduler {
   public static final NamedThreadFactory THREAD_FACTORY;
   public final NamedThreadFactory threadFactory;

   static {
      // Reads the system property rx3.newthread-priority (default 5) and clamps it to 1..10; for
      // example, 12 becomes 10 and 0 becomes 1.
      int priority = Math.max(
              1, Math.min(10, Integer.getInteger("rx3.newthread-priority", 5).intValue()));
      THREAD_FACTORY = new NamedThreadFactory("RxNewThreadScheduler", priority, false);
   }

   public NewThreadScheduler(NamedThreadFactory namedThreadFactory) {
      this.threadFactory = namedThreadFactory;
   }

   @Override
   public final Job createWorker() {
      return new Project(this.threadFactory);
   }
}
