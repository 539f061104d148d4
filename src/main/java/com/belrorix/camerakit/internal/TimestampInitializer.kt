package com.belrorix.camerakit.internal

/**
 * The timestamp of an [ExtensionOperationalMetric]: the time it is first read.
 */
internal class TimestampInitializer(
    @Suppress("unused") private val metric: ExtensionOperationalMetric,
) : () -> Long {
    override fun invoke(): Long = System.currentTimeMillis()
}
