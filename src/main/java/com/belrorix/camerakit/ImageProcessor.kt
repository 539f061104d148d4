package com.belrorix.camerakit

import android.graphics.Color
import android.graphics.SurfaceTexture
import android.view.Surface

import java.io.Closeable

import v8.Processor

import common.Consumer

/**
 * Connections return Closeables, and closing one undoes that single connection.
 */
interface ImageProcessor : Processor {
    /**
     * Represents an [ImageProcessor]'s input.
     */
    interface Input {
        /**
         * [Input] width.
         */
        val width: Int

        /**
         * [Input] height.
         */
        val height: Int

        /**
         * [Input] orientation.
         */
        var orientation: Int

        /**
         * [Input] mirror flag.
         */
        val isMirrored: Boolean

        /**
         * Returns a [Frame] from this [Input].
         */
        fun readFrame(): Frame?

        /**
         * Subscribes the provided [consumer] to the [Input].
         *
         * @return a [Closeable] for the subscription.
         */
        fun subscribe(consumer: Consumer<Input>): Closeable

        /**
         * An [Input] created from a [SurfaceTexture].
         */
        abstract class SurfaceInput(
            surfaceTexture: SurfaceTexture
        ) : Input

        /**
         * Captured [Frame].
         */
        interface Frame {
            /**
             * This [Frame]'s timestamp.
             */
            val timestamp: Long

            /**
             * Returns this [Frame]'s matrix.
             */
            fun matrix(): FloatArray

            /**
             * This [Frame]'s zoom.
             */
            val zoom: Float

            /**
             * This [Frame]'s exposure.
             */
            val exposure: Float

            /**
             * Releases this [Frame].
             */
            fun release()
        }

        /**
         * [Input] which can be paused and resumed.
         */
        interface ResumableInput : Input, Closeable {
            /**
             * Pauses this input.
             */
            fun pause()

            /**
             * Resumes this input.
             */
            fun resume()
        }

        /**
         * [Input] capabilities.
         */
        enum class Capability {
            SURFACE_TRACKING
        }

        /**
         * [Input] configuration options.
         */
        sealed class Option {
            /**
             * Crop options.
             */
            sealed class Crop : Option() {
                /**
                 * A crop in the center of an image with the given aspect ratio.
                 */
                class Center(
                    val aspectRatioNumerator: Int,
                    val aspectRatioDenominator: Int
                ) : Crop() {
                    /**
                     * A zero or negative part would make the ratio undefined, so construction
                     * throws IllegalArgumentException.
                     */
                    init {
                        require(aspectRatioNumerator > 0 && aspectRatioDenominator > 0) {
                            "Invalid aspect ratio $aspectRatioNumerator/$aspectRatioDenominator."
                        }
                    }

                    /**
                     * Compares the raw numbers, so 16/9 and 32/18 are not equal even though the
                     * ratio is the same.
                     */
                    override fun equals(other: Any?): Boolean {
                        if (this === other) return true
                        // Requires an exact class match, so no other Crop subtype ever equals a
                        // Center.
                        if (javaClass != other?.javaClass) return false
                        other as Center
                        if (aspectRatioNumerator != other.aspectRatioNumerator) return false
                        return aspectRatioDenominator == other.aspectRatioDenominator
                    }

                    override fun hashCode(): Int {
                        // Int.hashCode is the value itself. 16/9 hashes to 16 * 31 + 9 = 505, and
                        // 9/16 hashes to 295.
                        val result = aspectRatioNumerator.hashCode() * 31
                        return aspectRatioDenominator.hashCode() + result
                    }

                    /**
                     * Prints the ratio as numerator/denominator, for example 16/9.
                     */
                    override fun toString(): String =
                        "Input.Option.Crop.Center(aspectRatio=$aspectRatioNumerator/$aspectRatioDenominator)"
                }
            }

            /**
             * Fill option.
             */
            object Fill : Option()

            /**
             * Fit option.
             */
            object Fit : Option()
        }

        companion object
    }

    /**
     * Output.
     */
    interface Output {
        /**
         * The type of output.
         */
        val purpose: Purpose

        /**
         * [Output] orientation.
         */
        val orientation: Int

        /**
         * [Presenter] of this [Output].
         */
        val presenter: Presenter?

        /**
         * An [Output] rendering to a [Surface].
         */
        abstract class SurfaceOutput(
            open val surface: Surface,
            override val purpose: Purpose
        ) : Output {
            // Fixed at Int.MIN_VALUE rather than a real angle unless a subclass overrides it.
            override val orientation: Int
                get() = Int.MIN_VALUE
        }

        /**
         * An [Output] rendering to a [SurfaceTexture].
         */
        abstract class TextureOutput(
            open val surfaceTexture: SurfaceTexture,
            override val purpose: Purpose
        ) : Output {
            /**
             * Fixed at Int.MIN_VALUE rather than a real angle unless a subclass overrides it.
             */
            override val orientation: Int
                get() = Int.MIN_VALUE
        }

        /**
         * Presenter of an [Output].
         */
        interface Presenter {
            /**
             * Presentation time.
             */
            val presentationTime: Long

            /**
             * Releases this presenter.
             */
            fun release()
        }

        /**
         * [Output] purpose.
         */
        enum class Purpose {
            PREVIEW,
            RECORDING,
            SNAPSHOT
        }

        /**
         * Describes what a processor needs to do when disconnecting the [Output].
         */
        sealed class DisconnectPolicy {
            /**
             * A [DisconnectPolicy] that clears the [Output] with [color].
             */
            class ClearOnDisconnect(val color: Int = Color.BLACK) : DisconnectPolicy() {
                override fun equals(other: Any?): Boolean {
                    if (this === other) return true
                    if (javaClass != other?.javaClass) return false
                    other as ClearOnDisconnect
                    return color == other.color
                }

                /**
                 * The color int is its own hash, so equal colors always hash alike.
                 */
                override fun hashCode(): Int = color

                override fun toString(): String = "ClearOnDisconnect(color=$color)"
            }

            /**
             * A [DisconnectPolicy] that keeps the [Output] as it is.
             */
            object Keep : DisconnectPolicy()
        }

        class Placeholder
    }

    /**
     * [ImageProcessor] failure.
     */
    sealed class Failure(
        message: String?,
        cause: Throwable?
    ) : RuntimeException(message, cause) {
        /**
         * Both message and cause may be null. This is the only Failure subtype, so a when over
         * Failure has one case.
         */
        class Graphics(
            message: String? = null,
            cause: Throwable? = null
        ) : Failure(message, cause)
    }

    /**
     * Connects the provided [input].
     *
     * @return a [Closeable] for the connection.
     */
    fun connectInput(input: Input): Closeable

    /**
     * Connects the provided [input] together with the given [options].
     *
     * @return a [Closeable] for the connection.
     */
    fun connectInputWithOptions(
        input: Input,
        options: Set<Input.Option>
    ): Closeable

    /**
     * Connects the provided [output].
     *
     * @return a [Closeable] for the connection.
     */
    fun connectOutput(output: Output): Closeable

    /**
     * Connects the provided [output] together with the given [options].
     *
     * @return a [Closeable] for the connection.
     */
    fun connectOutputWithOptions(
        output: Output,
        options: Set<Output.DisconnectPolicy>
    ): Closeable

    /**
     * Connects the provided [consumer].
     *
     * @return a [Closeable] for the connection.
     */
    fun connectConsumer(consumer: Consumer<Set<Input.Capability>>): Closeable

    /**
     * Connects the provided [input] through [connectInput].
     */
    fun connect(input: Input): Closeable = connectInput(input)
}
