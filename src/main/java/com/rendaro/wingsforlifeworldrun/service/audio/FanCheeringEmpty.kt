/*
 * A callable whose only effect is logging that no fan-cheering triggers are available.
 */
package com.rendaro.wingsforlifeworldrun.service.audio

import logging.Logger

internal object FanCheeringEmpty : () -> Unit {
    override fun invoke() {
        Logger.log("No fanCheering triggers to play")
    }
}
