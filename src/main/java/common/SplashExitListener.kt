package common

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import androidx.core.splashscreen.SplashScreenViewProvider

/** Removes the splash screen's view once its exit animation has ended. */
class SplashExitListener(private val provider: SplashScreenViewProvider) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        provider.remove()
    }
}
