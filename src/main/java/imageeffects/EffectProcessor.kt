package imageeffects

import common.Consumer
import v8.Processor

/**
 * The adjustments part of a lens session: image adjustments applied to the camera frames on top of
 * a lens. Its [processor] applies them.
 */
interface EffectProcessor {

    val processor: EffectRenderer

    /**
     * An adjustment the [processor] can apply.
     */
    interface Adjustment {

        /**
         * Given for an applied adjustment; changes its properties.
         */
        interface AdjustmentController
    }

    /**
     * Applies [Adjustment]s to the session's frames.
     */
    interface EffectRenderer : Processor {

        /**
         * Applies [adjustment]; [callback] receives [AdjustmentResult.Applied] with the adjustment's
         * controller, or [AdjustmentResult.Unavailable].
         */
        fun applyAdjustment(adjustment: Adjustment, callback: Consumer<AdjustmentResult>)

        /**
         * Takes [adjustment] back to its default.
         */
        fun applyDefault(adjustment: Adjustment)

        /**
         * Tells [callback] whether [adjustment] can be applied now.
         */
        fun queryAvailability(adjustment: Adjustment, callback: Consumer<Boolean>)

        /**
         * Result of [applyAdjustment].
         */
        sealed class AdjustmentResult {

            class Applied<T : Adjustment>(
                @JvmField val adjustment: T,
                @JvmField val controller: Adjustment.AdjustmentController,
            ) : AdjustmentResult()

            class Unavailable<T : Adjustment>(@JvmField val adjustment: T) : AdjustmentResult()
        }
    }

    /**
     * The adjustments of a session that has none: nothing can be applied.
     */
    object NoOpEffectProcessor : EffectProcessor {

        override val processor: EffectRenderer = object : EffectRenderer {

            override fun applyAdjustment(adjustment: Adjustment, callback: Consumer<EffectRenderer.AdjustmentResult>) {
                callback.accept(EffectRenderer.AdjustmentResult.Unavailable(adjustment))
            }

            override fun applyDefault(adjustment: Adjustment) = Unit

            override fun queryAvailability(adjustment: Adjustment, callback: Consumer<Boolean>) {
                callback.accept(false)
            }
        }
    }
}
