/*
 * Shifts and scales carousel children around the RecyclerView's horizontal center, so the centered
 * item can grow toward maxScale without overlapping its neighbours. Items outside the highlighted
 * band get the full outward shift and minScale, and only children accepted by scaleSelector are
 * scaled.
 */
package com.belrorix.camerakit.support.widget

import android.view.View
import androidx.recyclerview.widget.RecyclerView

internal class CarouselScaleTranslateAnimator(
    itemSize: Int,
    private val itemSpacing: Int,
    itemSpacingScaled: Int,
    private val minScale: Float,
    private val maxScale: Float,
    private val scaleSelector: (View) -> Boolean
) : ScrollAnimator() {

    private val itemStride: Int = itemSize + itemSpacing

    private val scaledItemSize: Float = (itemSize * maxScale) + itemSpacingScaled

    /**
     * This is half the extra room the centered item needs at full scale. For example, itemSize 60,
     * spacing 10, scaled spacing 20 and maxScale 1.5 give a stride of 70, a scaled size of 110 and
     * a maxTranslation of 20.
     */
    private val maxTranslation: Float = (scaledItemSize - itemStride) / 2f

    override fun invoke(view: RecyclerView) {
        val centerX = view.width / 2f

        val highlightLeftBorder = centerX - (scaledItemSize / 2f)
        val highlightRightBorder = centerX + (scaledItemSize / 2f)

        for (i in 0 until view.childCount) {
            val child = view.getChildAt(i)

            val shouldItemScale = scaleSelector(child)

            // Center of the child's slot, computed from its layout position without translation
            val wvc = (child.left - (itemSpacing / 2f)) + (itemStride / 2f)

            val channelTranslation = when {
                // Maps slot centers within one stride of the center onto -1..1. With a stride of
                // 70, a slot 35 px left of center gives -0.5.
                wvc < centerX -> -1 + (wvc - (centerX - itemStride)) / itemStride
                wvc > centerX -> 1 - ((centerX + itemStride) - wvc) / itemStride
                else -> 0f
            }

            child.translationX = maxTranslation * channelTranslation

            // start position of the child
            val start = child.left - (itemSpacing / 2f) + child.translationX

            // end position of the child
            val end = start + itemStride

            // Together these flag any overlap with the band: straddling its right border,
            // straddling its left border, or lying fully inside it.
            val isStartInHighlight = start < highlightRightBorder && highlightRightBorder < end
            val isCenterInHighlight = start < highlightLeftBorder && highlightLeftBorder < end
            val isInHighlight = start >= highlightLeftBorder && end <= highlightRightBorder

            val highlighted = isStartInHighlight || isCenterInHighlight || isInHighlight

            if (highlighted) {
                val scale = when {
                    // The value is 1 at the center and falls linearly to 0 one stride away. With
                    // scales from 1 to 1.5, that -0.5 slot gets a scale of 1.25.
                    wvc < centerX -> (wvc - (centerX - itemStride)) / itemStride
                    wvc > centerX -> ((centerX + itemStride) - wvc) / itemStride
                    else -> 1f
                }

                if (shouldItemScale) {
                    val itemScale = minScale + ((maxScale - minScale) * scale)
                    child.scaleX = itemScale
                    child.scaleY = itemScale
                }
            } else {
                when {
                    start >= highlightRightBorder -> child.translationX = maxTranslation
                    end <= highlightLeftBorder -> child.translationX = -maxTranslation
                }

                if (shouldItemScale) {
                    child.scaleX = minScale
                    child.scaleY = minScale
                }
            }
        }
    }
}
