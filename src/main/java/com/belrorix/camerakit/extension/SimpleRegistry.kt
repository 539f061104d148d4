/*
 * Keeps, for each identifier, a lock, the extensions in the order they were registered, and a list
 * of closeables. extend() runs the value through each of those extensions in turn while holding
 * the lock. register() appends to the list under the same lock, so a registration cannot change
 * the list while a chain is being built. Each extend call adds that call's closers to the shared
 * closeables list.
 */
package com.belrorix.camerakit.extension

import java.io.Closeable
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicReference
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

internal class SimpleRegistry : Extension.Registry {

    override fun <T : Any> extend(
        extendable: T,
        identifier: String,
        transformer: Extension.Transformer<T>?
    ): Extension.Point<T> {
        // If no extension was ever registered under this identifier, the value comes back
        // unchanged, wrapped in a point whose close() does nothing.
        return registrations[identifier]?.let { (lock, extensions, closeables) ->
            lock.withLock {
                // Every registered extension extends the value of the point produced before it; the closeables for
                // each step are collected with the registration.
                var point: Extension.Point<T> = Extension.Point.just(extendable)
                // Each extension gets point.value of the point built in the step before. The first
                // one gets the plain extendable.
                extensions.forEach {
                    @Suppress("UNCHECKED_CAST")
                    val extension = it as Extension<T>
                    val value = if (transformer != null) {
                        val transformed = transformer.invoke(point.value, extension)
                        // Only transformed values that are Closeable are recorded, each paired
                        // with the extension that will receive it.
                        if (transformed is Closeable) {
                            closeables.add(TransformedValueCloser(extension, transformed))
                        }
                        transformed ?: point.value
                    } else {
                        point.value
                    }
                    val output = extension.extend(value)
                    // The closer and the chained point share this one reference to the extension's
                    // output.
                    val outputReference = AtomicReference(output)
                    closeables.add(ExtensionPointCloser(extension, outputReference))
                    point = ChainedPoint(output, point, outputReference)
                }
                point
            }
        } ?: Extension.Point.just(extendable)
    }

    override fun <T> register(
        extension: Extension<T>,
        identifier: String
    ): Closeable {
        // getOrPut on a ConcurrentHashMap uses putIfAbsent, so two threads registering under a new
        // identifier at once still end up sharing one triple.
        val (lock, extensions) = registrations.getOrPut(identifier) {
            Triple(ReentrantLock(), mutableListOf(), mutableListOf())
        }
        lock.withLock {
            extensions.add(extension)
        }
        // Nothing here checks for duplicates. Registering the same extension twice adds it twice,
        // so it runs twice in every chain.
        return ExtensionRegistration(this, identifier, extension)
    }

    val registrations =
        ConcurrentHashMap<String, Triple<ReentrantLock, MutableList<Extension<*>>, MutableList<Closeable>>>()
}
