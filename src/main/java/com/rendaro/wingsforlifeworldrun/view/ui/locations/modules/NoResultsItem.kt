/*
 * Renders a single text row saying no results were found, formatting the string resource with
 * tabData.config.registrationYear and adding an 8-unit top padding. RaceDayTabLazyColumn passes it
 * in search or filter mode when runEvents is empty.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.StringResources_androidKt
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.view.ui.locations.LocationsTabData
import kotlin.jvm.internal.Lambda

/**
 * Extracted no results composable for LazyColumn
 */
class NoResultsItem(private val tabData: LocationsTabData) : Lambda<Unit>(3),
    Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(it: LazyItemScope, composer: Composer, int: Int) {
        // The body runs unless the bits of int under mask 0x51 equal exactly 16 and composer.h()
        // returns true. For example, int 0x11 masks to 17 and always draws, while int 0x10 falls
        // through to composer.C().
        if (int and 0x51 != 16 || !composer.h()) {
            // top padding of 8
            val modifier = PaddingKt.m(Modifier, 0.0f, 8.0f, 0.0f, 0.0f, 13)
            // The registration year is the only format argument, so the resource string must take
            // exactly one placeholder.
            val text = StringResources_androidKt.b(
                R.string.community__no_results_description,
                arrayOf<Any?>(tabData.config.registrationYear),
                composer
            )
            TextKt.b(
                text, modifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                MaterialTheme.c(composer).i, composer, 48, 0, 65532
            )
        } else {
            composer.C()
        }
    }
}
