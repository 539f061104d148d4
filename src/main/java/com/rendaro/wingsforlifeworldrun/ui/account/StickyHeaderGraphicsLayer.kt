/*
 * Passes the alpha captured at construction to j on each layer.
 */
package com.rendaro.wingsforlifeworldrun.ui.account

import b1.p

class StickyHeaderGraphicsLayer(private val alpha: Float) : (p) -> Unit {
    override fun invoke(graphicsLayer: p) {
        graphicsLayer.j(alpha)
    }
}
