/*
 * Supplies a fixed log message saying setup runs on a separate scheduler.
 */
package com.belrorix.camerakit.support.media.recording.internal

object SetupRecorderSchedulerMessage : () -> String {
    override fun invoke(): String = "Setup recorder in separated scheduler"
}
