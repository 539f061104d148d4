/*
 * Resolves a string resource id to its text through the held Context.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import android.content.Context

internal class MeetupStringResolver(private val receiver: Context) : (Int) -> String {
    override fun invoke(p1: Int) = receiver.getString(p1)
}
