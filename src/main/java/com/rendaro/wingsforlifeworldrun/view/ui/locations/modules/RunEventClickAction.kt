/*
 * Click callback for one run event row; it passes the captured item's id to onRunEventClick, and
 * RunEventClickableModifier installs it.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import com.rendaro.wingsforlifeworldrun.model.event.RunEventItem
import kotlin.jvm.internal.Lambda

class RunEventClickAction(
    private val onRunEventClick: (String) -> Unit,
    private val item: RunEventItem
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        onRunEventClick(item.id)
    }
}
