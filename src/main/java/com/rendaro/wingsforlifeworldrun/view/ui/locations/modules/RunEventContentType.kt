/*
 * Adapts an item-based content type function to the index-based form used by the run event list,
 * reading the item from runEvents by index.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import com.rendaro.wingsforlifeworldrun.model.event.RunEventItem
import kotlin.jvm.internal.Lambda

/**
 * Content type function for run event items
 */
class RunEventContentType(
    private val contentType: Function1<Any?, Any?>,
    private val runEvents: List<RunEventItem>
) : Lambda<Any?>(1), Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        // An index outside runEvents makes List.get throw IndexOutOfBoundsException.
        return contentType(runEvents.get(index))
    }
}
