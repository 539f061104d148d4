package com.rendaro.wingsforlifeworldrun.view.ui.common

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith

/**
 * Transition spec for AnimatedContent: the new content fades in while the old one fades out.
 */
fun <S> crossFadeTransition(): AnimatedContentTransitionScope<S>.() -> ContentTransform = {
    fadeIn() togetherWith fadeOut()
}
