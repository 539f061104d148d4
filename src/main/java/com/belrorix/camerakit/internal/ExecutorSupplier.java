/*
 * Builds a new ExecutorScheduler on each get call. It runs on the environment's lazily created
 * thread pool, wrapped in a ShutdownAwareExecutor tied to the dependencies' scope.
 */
package com.belrorix.camerakit.internal;

import java.util.concurrent.ThreadPoolExecutor;

public final class ExecutorSupplier extends LambdaBase implements Supplier {
   public final LensesDependencies owner;

   @Override
   public final Object get() {
      LensesDependencies dependencies = this.owner;
      // getValue creates the pool on first use; the cast requires that it be a ThreadPoolExecutor.
      ShutdownAwareExecutor executor = new ShutdownAwareExecutor((ThreadPoolExecutor)dependencies.environment.lazyExecutor.getValue(), dependencies.scope);
      // Touches the static scheduler holders before the scheduler is created.
      SafeLazy defaults = SchedulerRegistry.lazyDefault;
      SchedulerHook hook = SchedulerHooks.hook;
      return new ExecutorScheduler(executor);
   }

   public ExecutorSupplier(LensesDependencies owner) {
      super(0);
      this.owner = owner;
   }
}
