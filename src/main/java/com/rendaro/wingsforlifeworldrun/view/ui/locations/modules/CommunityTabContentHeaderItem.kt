/*
 * Draws the header row at the top of the community list, with a title text and an icon button side
 * by side. The title uses the train-together string when the list is neither searched nor
 * filtered. Otherwise it uses a results string with the meetup count formatted in. Either way the
 * title is uppercased in the default locale. The icon button calls onClick, and bits of the
 * captured changed flags go into its flags argument.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import androidx.compose.foundation.layout.c1_2
import androidx.compose.foundation.layout.o0_2
import androidx.compose.foundation.layout.y0_2
import androidx.compose.material.TextKt
import androidx.compose.material.i1_2
import androidx.compose.material.o1_2
import androidx.compose.runtime.d2_2
import androidx.compose.runtime.f3
import androidx.compose.runtime.h_2
import androidx.compose.ui.layout.w_2
import androidx.compose.ui.node.ComposeUiNode
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.view.ui.locations.LocationsTabData
import java.util.Locale

internal class CommunityTabContentHeaderItem(private val isSearching: Boolean, private val isFiltered: Boolean, private val uiState: LocationsTabData, private val onClick: () -> Unit, private val changed: Int) : Function3<androidx.compose.foundation.lazy.b_2, h_2, Int, Unit> {
    override fun invoke(itemScope: androidx.compose.foundation.lazy.b_2, composer: h_2, changedFlags: Int) {
        // When changedFlags masked with 0x51 equals 16 and composer.h() is true, the body is
        // skipped through composer.C() and nothing is emitted.
        if ((changedFlags and 0x51) == 16 && composer.h()) {
            composer.C()
        } else {
            val companion = androidx.compose.ui.g_2.a
            val rowModifier = o0_2.m(c1_2.f(companion), 0f, 16f, 0f, 0f, 13)
            val arrangement = androidx.compose.foundation.layout.e_2.h
            val alignment = androidx.compose.ui.b_2.a_2.l
            val onIconClick = onClick
            composer.u(693286680)
            val measurePolicy = y0_2.a(arrangement, alignment, composer)
            composer.u(-1323940314)
            val compositeKeyHash = androidx.compose.runtime.f_2.a(composer)
            val localMap = composer.m()
            val constructor = ComposeUiNode.Companion.b
            val skippableUpdate = w_2.b(rowModifier)
            // The row below is only built when composer.i() is a d_2; otherwise f_2.c() is called
            // and a NullPointerException is thrown.
            if (composer.i() !is androidx.compose.runtime.d_2) {
                androidx.compose.runtime.f_2.c()
                throw NullPointerException()
            }
            composer.A()
            if (composer.e()) {
                composer.B(constructor)
            } else {
                composer.n()
            }
            f3.b(composer, measurePolicy, ComposeUiNode.Companion.e)
            f3.b(composer, localMap, ComposeUiNode.Companion.d)
            val setCompositeKeyHash = ComposeUiNode.Companion.f
            if (composer.e() || composer.v() != compositeKeyHash) {
                androidx.compose.animation.v_2.a(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
            }
            androidx.compose.animation.w_2.a(0, skippableUpdate, d2_2.a(composer), composer, 2058660585)
            val textModifier = c1_2.v(companion, null, false, 3)
            val text: String
            // For example, with isSearching and isFiltered both false the title is the uppercased
            // train_together text; with either flag true and five meetups, 5 is formatted into the
            // results string.
            if (!isSearching && !isFiltered) {
                composer.u(1341723481)
                text = androidx.compose.ui.res.g_2.a(R.string.train_together, composer).uppercase(Locale.getDefault())
                composer.H()
            } else {
                composer.u(1341723605)
                text = androidx.compose.ui.res.g_2.b(R.string.community_feature_search__results, arrayOf(uiState.meetups.size), composer).uppercase(Locale.getDefault())
                composer.H()
            }
            TextKt.b(text, textModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, o1_2.c(composer).c, composer, 48, 0, 65532)
            val iconSize = 20f
            val iconModifier = c1_2.r(c1_2.g(companion, iconSize), iconSize)
            // For the flags argument, changed shr 15 and 0xE moves bits 16 to 18 of changed down
            // to bits 1 to 3, and then 0x6030 is ORed in; changed = 0x20000 gives 0x4 or 0x6030 =
            // 0x6034.
            i1_2.a(onIconClick, iconModifier, false, null, `ComposableSingletons$CommunityTabContentKt`.b, composer, changed shr 15 and 0xE or 0x6030, 12)
            androidx.compose.material.k_2.a(composer)
        }
    }
}
