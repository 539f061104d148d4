/*
 * Maps a possibly null URL to a link built by LinkBuilder with the language and country from the
 * current team screen config.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.team

import com.rendaro.wingsforlifeworldrun.view.model.UiStateHolder
import com.rendaro.wingsforlifeworldrun.view.ui.common.LinkBuilder

internal class LocalizedLinkFormatter(private val holder: UiStateHolder<TeamScreenState>) : (String?) -> String {
    override fun invoke(url: String?): String {
        // A null URL gives an empty string without calling LinkBuilder. The holder is read on
        // every call, so later config changes are picked up.
        return url?.let { LinkBuilder.build(url, holder.value.config.language, holder.value.config.country) } ?: ""
    }
}
