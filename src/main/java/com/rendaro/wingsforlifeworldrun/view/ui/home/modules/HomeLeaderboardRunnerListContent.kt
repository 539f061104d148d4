/*
 * Composable body for an animated-visibility block. It lays out a fixed list of runner rows, then
 * calls e1_2.a, then ActionButtonKt.ActionButton labelled with R.string.team_feed__view_all, whose
 * click calls onShowAll. selectedTab 0 draws every runner in firstRunners, tab 1 draws every
 * runner in secondRunners, and any other tab draws none; a null list also draws none. Each row is
 * a LeaderboardScreenKt.LeaderboardRunnerRow call whose flag argument is built from shifted bits
 * of changedFlags and stateFlags.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.home.modules

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.c1_2
import androidx.compose.foundation.layout.e1_2
import androidx.compose.foundation.layout.o0_2
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.d2_2
import androidx.compose.runtime.f3
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode

import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.model.config.GlobalConfig
import com.rendaro.wingsforlifeworldrun.model.leaderboard.LeaderboardRunner
import com.rendaro.wingsforlifeworldrun.view.theme.ThemeColors
import com.rendaro.wingsforlifeworldrun.view.ui.common.ActionButtonKt
import com.rendaro.wingsforlifeworldrun.view.ui.common.LeaderboardScreenKt

internal class HomeLeaderboardRunnerListContent(
    private val selectedTab: Int,
    private val firstRunners: List<LeaderboardRunner>?,
    private val secondRunners: List<LeaderboardRunner>?,
    private val onShowAll: () -> Unit,
    private val changedFlags: Int,
    private val config: GlobalConfig,
    private val names: List<String>,
    private val highlightedCurrentUser: Boolean,
    private val onSelect: (String) -> Unit,
    private val stateFlags: Int,
) : Function3<AnimatedVisibilityScope, Composer, Int, Unit> {
    /**
     * The changed value is never checked here, so the whole body runs on every invocation.
     */
    override fun invoke(
        AnimatedVisibility: AnimatedVisibilityScope,
        composer: Composer,
        changed: Int,
    ) {
        // Column layout node, written out as a group with its own measure policy
        composer.u(-483455358)
        val modifier = Modifier.a
        val measurePolicy = androidx.compose.foundation.layout.p_2.a(Arrangement.d, Alignment.Companion.n, composer)
        composer.u(-1323940314)
        val compositeKeyHash = androidx.compose.runtime.f_2.a(composer)
        val localMap = composer.m()
        val factory = ComposeUiNode.Companion.b
        val skippableContent = androidx.compose.ui.layout.w_2.b(modifier)
        // If composer.i() is not an Applier, androidx.compose.runtime.f_2.c() is called first.
        if (composer.i() !is Applier<*>) {
            androidx.compose.runtime.f_2.c()
        }
        composer.A()
        // composer.e() decides whether the node is created with composer.B(factory) or whether
        // composer.n() is called instead.
        if (composer.e()) {
            composer.B(factory)
        } else {
            composer.n()
        }
        f3.b(composer, measurePolicy, ComposeUiNode.Companion.e)
        f3.b(composer, localMap, ComposeUiNode.Companion.d)
        val setCompositeKeyHash = ComposeUiNode.Companion.f
        // The hash is set again when composer.e() holds or when composer.v() differs from the
        // freshly computed compositeKeyHash.
        if (composer.e() || composer.v() != compositeKeyHash) {
            androidx.compose.animation.v_2.a(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
        }
        androidx.compose.animation.w_2.a(0, skippableContent, d2_2.a(composer), composer, 2058660585)
        // Each branch passes its own number to composer.u, and each one calls composer.H() before
        // leaving, including the empty branch for tabs other than 0 and 1.
        if (selectedTab != 0) {
            if (selectedTab != 1) {
                composer.u(1461239764)
                composer.H()
            } else {
                composer.u(1461239360)
                val runners = secondRunners
                if (runners != null) {
                    for (it in runners) {
                        // For example, changedFlags 48 and stateFlags 0 give 48 shr 3 = 6, and 6
                        // or 0x40 is 70.
                        LeaderboardScreenKt.LeaderboardRunnerRow(config, names, it, highlightedCurrentUser, onSelect, composer,
                            (changedFlags shr 3 and 0xe) or 0x40 or (changedFlags shr 12 and 0x1c00) or (stateFlags shl 9 and 0xe000))
                    }
                }
                composer.H()
            }
        } else {
            composer.u(1461238905)
            val runners = firstRunners
            if (runners != null) {
                for (it in runners) {
                    // Rows are drawn in list order with no key, and an empty firstRunners list
                    // draws no rows but still reaches the spacing and the button below.
                    LeaderboardScreenKt.LeaderboardRunnerRow(config, names, it, highlightedCurrentUser, onSelect, composer,
                        (changedFlags shr 3 and 0xe) or 0x40 or (changedFlags shr 12 and 0x1c00) or (stateFlags shl 9 and 0xe000))
                }
            }
            composer.H()
        }
        // The same spacing value goes to c1_2.g for the modifier given to e1_2.a, and to o0_2.k
        // for the button modifier.
        val spacing = 24f
        e1_2.a(c1_2.g(Modifier.a, spacing), composer)
        val buttonModifier = o0_2.k(c1_2.f(Modifier.a), spacing, 0.0f, 2)
        // Button colors come from androidx.compose.material.v_2.a with ThemeColors.Red, and
        // changedFlags shifted right by 15 and masked with 0xe000 is forwarded in the flag
        // arguments.
        ActionButtonKt.ActionButton(buttonModifier, 0.0f, null,
            androidx.compose.material.v_2.a(ThemeColors.Red, 0L, 0L, composer, 6, 14), null, null,
            androidx.compose.ui.res.g_2.a(R.string.team_feed__view_all, composer), null,
            0L, 0L, null, false, false, null, onShowAll, composer, 6, changedFlags shr 15 and 0xe000, 16310)
        androidx.compose.material.k_2.a(composer)
    }
}
