/*
 * Returns the result of s2.g for an empty string, typed as Any?, so callers must cast it.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import androidx.compose.runtime.s2

internal object EmptyTextStateFactory : Function0<Any?> {
    override fun invoke(): Any? = s2.g("")
}
