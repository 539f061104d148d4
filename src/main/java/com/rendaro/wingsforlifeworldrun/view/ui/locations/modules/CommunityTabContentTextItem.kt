/*
 * A lazy-list item that shows the community intro paragraph. The config's registration year is the
 * only format argument of the string resource, and the text takes its styling from
 * o1_2.c(composer).i.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import androidx.compose.foundation.layout.o0_2
import androidx.compose.material.TextKt
import androidx.compose.material.o1_2
import androidx.compose.runtime.h_2
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.view.ui.locations.LocationsTabData

internal class CommunityTabContentTextItem(private val uiState: LocationsTabData) : Function3<androidx.compose.foundation.lazy.b_2, h_2, Int, Unit> {
    override fun invoke(itemScope: androidx.compose.foundation.lazy.b_2, composer: h_2, changedFlags: Int) {
        // Drawing is skipped when changedFlags masked with 0x51 equals 16 and composer.h() returns
        // true.
        if ((changedFlags and 0x51) == 16 && composer.h()) {
            composer.C()
        } else {
            val modifier = o0_2.m(androidx.compose.ui.g_2.a, 0f, 8f, 0f, 0f, 13)
            val text = androidx.compose.ui.res.g_2.b(R.string.contents__meet_up_with_people_in_your_community_experien, arrayOf(uiState.config.registrationYear), composer)
            TextKt.b(text, modifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, o1_2.c(composer).i, composer, 48, 0, 65532)
        }
    }
}
