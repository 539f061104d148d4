/*
 * Creates a new, empty ArrayDeque of UpscaleArgs on each call, so callers never share one queue.
 */
package com.belrorix.camerakit.support.media.recording.internal

import java.util.ArrayDeque

internal object ArrayDequeFactory : () -> ArrayDeque<UpscaleArgs> {

    override fun invoke(): ArrayDeque<UpscaleArgs> = ArrayDeque<UpscaleArgs>()

}
