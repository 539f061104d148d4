/*
 * Runs a warm-up step. Under the applicator lock it returns early if warm-up has started, and
 * otherwise it installs a new one-count latch before calling dn with the configuration.
 */
package app.recording

import android.view.Surface
import com.belrorix.camerakit.support.media.recording.internal.dn
import com.belrorix.camerakit.support.media.recording.internal.t8_2
import java.util.HashSet
import java.util.LinkedList
import java.util.concurrent.CountDownLatch

/**
 * Task that warms up [applicator] for [surface] unless it has already started.
 */
internal class WarmUpTask(
  private val applicator: WarmUpRecorderApplicator,
  private val surface: Surface,
  private val recordingConfiguration: Int,
) : Runnable {
  override fun run() {
    // The lock keeps the started check and the latch assignment together, so other tasks that hold
    // the same lock see both.
    synchronized(applicator) {
      if (applicator.started.get()) {
        return
      }
      applicator.warmUpLatch = CountDownLatch(1)
    }
    dn(recordingConfiguration)
    try {
      HashSet<Any>()
      LinkedList<Any>()
      throw NullPointerException()
    } catch (e: t8_2) {
      throw RuntimeException(e)
    }
  }
}
