/*
 * Composes UniversalLoginScreen directly in LandingStatus.Splash, passing null in the third and
 * fourth positions and the SplashLandingPreview* callbacks. It does this without the surrounding
 * layout node that UniversalLoginComposable5 builds.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.login.modules

import androidx.compose.runtime.h_2
import androidx.compose.runtime.m_2
import com.rendaro.wingsforlifeworldrun.view.ui.login.LandingStatus

internal object UniversalLoginComposable6 : (h_2, Int) -> Unit {
    override fun invoke(composer: h_2, changed: Int) {
        // Skip when the inputs are unchanged and the composer allows skipping
        if ((changed and 0x0000000B) != 2 || !composer.h()) {
            val runtimeKey = m_2.a
            val landingStatus = LandingStatus.Splash
            // Apart from the status and the callbacks, the trailing arguments differ from
            // UniversalLoginComposable5 in the key and in the last value, which is 4 here instead
            // of 0.
            UniversalLoginScreen(
                false,
                landingStatus,
                null,
                null,
                SplashLandingPreviewOnUserUpdated,
                SplashLandingPreviewCheckEmail,
                SplashLandingPreviewOnForgotEmailClicked,
                SplashLandingPreviewOnPartnerViewed,
                SplashLandingPreviewOnPartnerClicked,
                SplashLandingPreviewAuthenticateFacebook,
                SplashLandingPreviewAuthenticateGoogle,
                SplashLandingPreviewOnBackClicked,
                composer,
                920349750,
                54,
                4
            )
        } else {
            composer.C()
        }
    }
}
