/*
 * Acts as a factory function that returns a new, empty ArrayDeque on each call.
 */
package com.belrorix.camerakit.support.media.recording.internal

import java.util.ArrayDeque

object ArrayDequeFactory2 : () -> ArrayDeque<Any> {
    override fun invoke(): ArrayDeque<Any> {
        return ArrayDeque()
    }
}
