/*
 * Turns a selected tab index into an AudioLayer, passes it to onLayerSelected, then calls
 * onSettingChanged with the context. Indexes 0, 1 and 2 map to Default, Core and Entertainment.
 * Any other index, for example 3, throws IllegalStateException before either call runs.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.audio.modules

import android.content.Context
import com.rendaro.wingsforlifeworldrun.domain.model.AudioLayer
import settings.onSettingChanged

internal class EntertainmentLayerSelectedHandler(
	private val onLayerSelected: (AudioLayer) -> Unit,
	private val context: Context
) :
	(Int) -> Unit {
	override fun invoke(i: Int) {
		val modeLayer = when (i) {
			0 -> AudioLayer.Default
			1 -> AudioLayer.Core
			2 -> AudioLayer.Entertainment
			else -> {
				error("Invalid value")
			}
		}
		onLayerSelected(modeLayer)
		onSettingChanged(context)
	}
}
