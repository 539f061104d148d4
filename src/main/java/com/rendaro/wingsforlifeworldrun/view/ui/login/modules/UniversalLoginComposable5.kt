/*
 * Composes UniversalLoginScreen in LandingStatus.ErrorState, passing DefaultConfig.globalConfig, a
 * null fourth argument and the ErrorLandingPreview* callbacks, so any action the screen reports to
 * those callbacks is dropped. Unlike UniversalLoginComposable6, it first opens a layout node built
 * from modifier and measurePolicy and places the screen inside it. It then calls k_2.a once the
 * screen call returns. Both branches leave the composer in a consistent state: the compose path
 * does the node setup and screen call, and the skip path only calls composer.C().
 */
package com.rendaro.wingsforlifeworldrun.view.ui.login.modules

import androidx.compose.animation.v_2
import androidx.compose.foundation.layout.c1_2
import androidx.compose.foundation.layout.l_2
import androidx.compose.material.k_2
import androidx.compose.runtime.d2_2
import androidx.compose.runtime.d_2
import androidx.compose.runtime.f3
import androidx.compose.runtime.f_2
import androidx.compose.runtime.h_2
import androidx.compose.runtime.m_2
import androidx.compose.ui.b_2
import androidx.compose.ui.g_2
import androidx.compose.ui.layout.w_2
import androidx.compose.ui.node.ComposeUiNode
import com.rendaro.wingsforlifeworldrun.view.ui.login.LandingStatus
import DefaultConfig

internal object UniversalLoginComposable5 : (h_2, Int) -> Unit {
    override fun invoke(composer: h_2, changed: Int) {
        // Skip when the inputs are unchanged and the composer allows skipping
        if ((changed and 0x0000000B) != 2 || !composer.h()) {
            val runtimeKey = m_2.a
            val modifier = c1_2.d(g_2.a)
            // Emit a layout node that hosts the login screen
            composer.u(733328855)
            // measurePolicy and compositionLocalMap are read before the node exists because both
            // are written into it by the f3.b calls further down.
            val measurePolicy = androidx.compose.foundation.layout.i_2.c(b_2.a_2.b, false, composer)
            composer.u(-1323940314)
            val compositionKey = f_2.a(composer)
            val compositionLocalMap = composer.m()
            val constructor = ComposeUiNode.Companion.b
            val materialized = w_2.b(modifier)
            // Composition goes on only when composer.i() is a d_2. Otherwise f_2.c() runs and a
            // NullPointerException ends the call, so none of the later steps execute.
            if (composer.i() !is d_2) {
                f_2.c()
                throw NullPointerException()
            }
            composer.A()
            // composer.e() chooses the path: when true, composer.B receives the
            // ComposeUiNode.Companion.b constructor; when false, composer.n() runs and no
            // constructor is passed.
            if (composer.e()) {
                composer.B(constructor)
            } else {
                composer.n()
            }
            f3.b(composer, measurePolicy, ComposeUiNode.Companion.e)
            f3.b(composer, compositionLocalMap, ComposeUiNode.Companion.d)
            val setter = ComposeUiNode.Companion.f
            // v_2.a runs on the e() path and whenever composer.v() no longer equals
            // compositionKey. When the key still matches on a later pass, the call is skipped.
            if (composer.e() || composer.v() != compositionKey) {
                v_2.a(compositionKey, composer, compositionKey, setter)
            }
            androidx.compose.animation.w_2.a(
                0,
                materialized,
                d2_2.a(composer),
                composer,
                2058660585
            )
            val columnScope = l_2.a
            // The screen gets the shared DefaultConfig.globalConfig here, whereas
            // UniversalLoginComposable6 passes null in the same position.
            val globalConfig = DefaultConfig.globalConfig
            val landingStatus = LandingStatus.ErrorState
            // The eight ErrorLandingPreview* callbacks have empty bodies, so they do nothing when
            // the screen invokes them.
            UniversalLoginScreen(
                false,
                landingStatus,
                globalConfig,
                null,
                ErrorLandingPreviewOnUserUpdated,
                ErrorLandingPreviewCheckEmail,
                ErrorLandingPreviewOnForgotEmailClicked,
                ErrorLandingPreviewOnPartnerViewed,
                ErrorLandingPreviewOnPartnerClicked,
                ErrorLandingPreviewAuthenticateFacebook,
                ErrorLandingPreviewAuthenticateGoogle,
                ErrorLandingPreviewOnBackClicked,
                composer,
                920350134,
                54,
                0
            )
            // k_2.a runs only on the composing path, after UniversalLoginScreen returns. The skip
            // branch below calls composer.C() instead.
            k_2.a(composer)
        } else {
            composer.C()
        }
    }
}
