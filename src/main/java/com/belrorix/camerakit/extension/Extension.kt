package com.belrorix.camerakit.extension

import android.content.Context
import java.io.Closeable

/**
 * An [Extension] turns a value of type [T] into a [Point] that holds the extended value.
 */
interface Extension<T> {
    /**
     * @return a [Point] that provides the extended [value] accessible from [Point.value].
     */
    fun extend(value: T): Point<T>

    /**
     * A [Point] holds an extended value and can be closed to release what was acquired while extending it.
     */
    interface Point<T> : Closeable {
        /**
         * The extended value for this 'extension point'.
         */
        val value: T

        companion object {
            /**
             * @return a [Point] with a [value] that can also be [Closeable.close]d.
             */
            @JvmStatic
            fun <T : Closeable> from(value: T): Point<T> = from(value, value)

            /**
             * Note that [value] and [closeable] *can* be the same instance.
             *
             * @return a [Point] for which [value] returns [value] and [close] closes [closeable].
             */
            @JvmStatic
            fun <T : Any> from(value: T, closeable: Closeable): Point<T> {
                // Copied to a local so that inside the object the initializer names the parameter,
                // not the property being declared.
                val pointValue = value
                return object : Point<T> {
                    override val value = pointValue

                    /**
                     * For from(value), this closes the value itself.
                     */
                    override fun close() = closeable.close()
                }
            }

            /**
             * @return a [Point] for which [value] returns [value] and [close] does nothing.
             */
            @JvmStatic
            fun <T : Any> just(value: T): Point<T> {
                val pointValue = value
                return object : Point<T> {
                    override val value = pointValue

                    /**
                     * Nothing was acquired, so close is a no-op and may be called any number of
                     * times.
                     */
                    override fun close() = Unit
                }
            }
        }
    }

    /**
     * A [Transformer] may replace a value before it is handed to an [Extension].
     */
    interface Transformer<T> {
        /**
         * @return a (possibly different) [T] to be passed to [extension].
         */
        fun invoke(value: T, extension: Extension<T>): T
    }

    /**
     * A [Registry] applies the extensions registered under an identifier to the values extended under it.
     */
    interface Registry {
        /**
         * @return a [Point] that provides a (possibly transformed) [T] accessible from [Point.value].
         */
        fun <T : Any> extend(
            extendable: T,
            identifier: String,
            onExtend: Transformer<T>? = null
        ): Point<T>

        /**
         * @return a closeable returned for the registration of [extension] under [identifier].
         */
        fun <T> register(extension: Extension<T>, identifier: String): Closeable

        /**
         * An [Initializer] [create]s the [SimpleRegistry] instance that [getOrNull] returns.
         */
        class Initializer : androidx.startup.Initializer<Registry> {
            /**
             * Stores the instance for getOrNull. Until this runs, getOrNull returns null, and a
             * later create replaces the stored instance.
             */
            override fun create(context: Context): Registry = SimpleRegistry().also { Companion.INSTANCE = it }

            /**
             * This registry needs no other startup initializers to run first.
             */
            override fun dependencies(): List<Class<out androidx.startup.Initializer<*>>> = emptyList()
        }

        companion object {
            /**
             * Written only by Initializer.create.
             */
            private var INSTANCE: Registry? = null

            /**
             * @return the [Registry] created by [Initializer], or null if it has not been created.
             */
            @JvmStatic
            fun getOrNull(): Registry? = INSTANCE

            /**
             * @return a [ScopedRegistry] that prefixes identifiers with [identifier] and the hash of [scope] before
             * delegating to this [Registry].
             */
            @JvmStatic
            fun <S> Registry.with(
                identifier: String,
                scope: S
            ): ScopedRegistry<S> = ScopedRegistryImpl(this, identifier, scope)
        }
    }

    /**
     * A [ScopedRegistry] is a [Registry] associated with a [scope] that can be closed.
     */
    interface ScopedRegistry<S> : Registry, Closeable {
        /**
         * @return the associated scope.
         */
        val scope: S
    }
}
