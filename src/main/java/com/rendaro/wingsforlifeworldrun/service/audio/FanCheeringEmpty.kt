package com.rendaro.wingsforlifeworldrun.service.audio

import logging.Logger2

/**
 * Only logs; nothing is removed or played by it.
 */
internal object FanCheeringEmpty : () -> Unit {
    override fun invoke() {
        Logger2.log("No fanCheering triggers to play")
    }
}
