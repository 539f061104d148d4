/*
 * Formats a noise suppressor result message, reading the shared BooleanRef when invoked, not when
 * constructed.
 */
package com.belrorix.camerakit.support.media.recording.internal

import kotlin.jvm.internal.Ref

class NoiseSuppressorEnabledMessage(private val result: Ref.BooleanRef) : () -> String {
    override fun invoke(): String = "NoiseSuppressor enabled with result ${result.element}"
}
