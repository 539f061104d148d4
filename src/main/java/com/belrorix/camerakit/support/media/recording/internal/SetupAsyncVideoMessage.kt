/*
 * Supplies constant text naming the async video component setup step.
 */
package com.belrorix.camerakit.support.media.recording.internal

object SetupAsyncVideoMessage : () -> Any {
    override fun invoke(): Any = "setupAsyncVideoComponents"
}
