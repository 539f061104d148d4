/*
 * Removes a deque's last element, leaving an empty deque untouched.
 */
package com.belrorix.camerakit.support.media.recording.internal

import java.util.ArrayDeque

object RemoveLastFromDequeAction : (ArrayDeque<Any?>) -> Unit {
    override fun invoke(deque: ArrayDeque<Any?>) {
        // The check avoids the NoSuchElementException that removeLast throws on an empty
        // ArrayDeque.
        if (!deque.isEmpty()) {
            deque.removeLast()
        }
    }
}
