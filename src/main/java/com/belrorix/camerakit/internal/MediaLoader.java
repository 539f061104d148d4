package com.belrorix.camerakit.internal;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Holds loader state: a single-thread executor for load work, the current task, a fatal error
 * slot, and two shared error actions that differ only in their first argument, 2 for retry and 3
 * for don't-retry.
 */
public final class MediaLoader {

  public static final LoadErrorAction DONT_RETRY_ACTION =
      new LoadErrorAction(3, -9223372036854775807L);

  public IOException fatalError;
  public LoadTask currentLoadTask;
  public final ExecutorService executor;

  public static final LoadErrorAction RETRY_ACTION =
      new LoadErrorAction(2, -9223372036854775807L);

  public MediaLoader() {
    // Reads the platform SDK level; the value itself is not used.
    int sdkInt = PlatformUtil.SDK_INT;
    // The executor has one named thread, so submitted loads run one at a time in submission order.
    this.executor = Executors.newSingleThreadExecutor(new NamedThreadFactory("ExoPlayer:Loader:ProgressiveMediaPeriod"));
  }
}
