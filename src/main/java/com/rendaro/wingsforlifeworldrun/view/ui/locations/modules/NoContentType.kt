package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import kotlin.jvm.internal.Lambda

/**
 * Content type function for run event items (always null for events)
 */
object NoContentType : Lambda<Any?>(1), Function1<Any?, Any?> {
    /**
     * Returning null for every item puts all event rows under one shared content type.
     */
    override fun invoke(item: Any?): Any? = null
}
