/*
 * Task that counts a shared latch down by one on each run.
 */
package app.recording

import java.util.concurrent.CountDownLatch

class CountDownTask(
    private val latch: CountDownLatch
) : Task {

    override fun run() {
        latch.countDown()
    }
}
