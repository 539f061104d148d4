package com.belrorix.camerakit.extension

import java.io.Closeable
import java.util.concurrent.atomic.AtomicReference
import kotlin.concurrent.withLock

/**
 * A closeable collected by [SimpleRegistry] while [extension] extended a value; [ExtensionRegistration] closes
 * the ones of its extension when that extension is unregistered.
 */
internal interface ExtensionCloseable : Closeable {
    val extension: Extension<*>
}

/**
 * Closes a value that a [Extension.Transformer] made for [extension].
 */
internal class TransformedValueCloser(
    override val extension: Extension<*>,
    private val transformed: Closeable
) : ExtensionCloseable {
    override fun close() = transformed.close()
}

/**
 * Closes the [Extension.Point] that [extension] produced, once: the reference is shared with the
 * [ChainedPoint] built on the same output, and whichever closes first takes the point out of it.
 */
internal class ExtensionPointCloser<T>(
    override val extension: Extension<*>,
    private val outputReference: AtomicReference<Extension.Point<T>?>
) : ExtensionCloseable {
    override fun close() {
        outputReference.getAndSet(null)?.close()
    }
}

/**
 * The point an extension made from the [previous] point's value: its value is [output]'s, and closing it closes
 * [output] (unless its registration closed it already) and then [previous].
 */
internal class ChainedPoint<T>(
    output: Extension.Point<T>,
    private val previous: Extension.Point<T>,
    private val outputReference: AtomicReference<Extension.Point<T>?>
) : Extension.Point<T> {
    override val value: T = output.value

    override fun close() {
        try {
            outputReference.getAndSet(null)?.close()
        } finally {
            previous.close()
        }
    }
}

/**
 * Returned by [SimpleRegistry.register]: closing it removes [extension] from the identifier's extensions and
 * closes what it acquired in the points extended so far.
 */
internal class ExtensionRegistration(
    private val registry: SimpleRegistry,
    private val identifier: String,
    private val extension: Extension<*>
) : Closeable {
    override fun close() {
        val (lock, extensions, closeables) = registry.registrations[identifier] ?: return
        val owned = lock.withLock {
            extensions.remove(extension)
            closeables.filter { it is ExtensionCloseable && it.extension === extension }
                .also { closeables.removeAll(it) }
        }
        owned.forEach { it.close() }
    }
}
