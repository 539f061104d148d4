/*
 * Wraps a parent registry and adds the given identifier and the scope's hash code to the front of
 * every identifier. When it is created, it also extends itself through the parent under the plain
 * identifier, and close() closes that point.
 */
package com.belrorix.camerakit.extension

import java.io.Closeable

internal class ScopedRegistryImpl<S>(
    private val parentRegistry: Extension.Registry,
    identifier: String,
    override val scope: S
) : Extension.ScopedRegistry<S> {
    /**
     * For example, identifier "camera" and a scope whose hashCode() is 42 give "camera:42". Two
     * scopes with equal hash codes get the same prefix.
     */
    private val scopeId = "$identifier:${scope.hashCode()}"

    /**
     * This passes a half-built instance to the parent. It still sees scopeId, because scopeId is
     * declared, and so set, first.
     */
    private val point = parentRegistry.extend(this, identifier)

    override fun close() = point.close()

    override fun <T : Any> extend(
        extendable: T,
        identifier: String,
        transformer: Extension.Transformer<T>?
    ): Extension.Point<T> {
        // For example, "flash" becomes "camera:42:flash".
        val scopedIdentifier = "${scopeId}:$identifier"
        return parentRegistry.extend(extendable, scopedIdentifier, transformer)
    }

    override fun <T> register(
        extension: Extension<T>,
        identifier: String
    ): Closeable {
        val scopedIdentifier = "${scopeId}:$identifier"
        return parentRegistry.register(extension, scopedIdentifier)
    }
}
