/*
 * Groups what a warm-up uses: a logger, a handler on its own looper, a gate, an optional latch and
 * a started flag.
 */
package app.recording

import android.os.Handler
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicBoolean

/**
 * State used to warm up the recorder on [handler].
 */
internal class WarmUpRecorderApplicator(
  mediaTransaction: SourceKey,
  logTag: Int,
) {
  val applicator = RecordingLogger("WarmUpRecorderApplicator", mediaTransaction)
  val handler = Handler(HandlerLooperFactory.createLooper(logTag, "WarmUpRecorderApplicator"))
  val gate = Gate()
  /**
   * Stays null until a warm-up task installs a one-count latch.
   */
  var warmUpLatch: CountDownLatch? = null
  val started = AtomicBoolean(false)
}
