/*
 * Rejection handler that drops a rejected task and only logs the executor under the DefaultSession
 * tag, so the submitter sees no exception.
 */
package com.belrorix.camerakit.internal;

import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

public final class IgnoringRejectedExecutionHandler implements RejectedExecutionHandler {
   @Override
   public final void rejectedExecution(Runnable runnable, ThreadPoolExecutor executor) {
      LensLibraryLog.logger.log("DefaultSession", "Ignored RejectedExecutionException for " + executor);
   }
}
