package com.rendaro.wingsforlifeworldrun.view.ui.run.modules

import android.app.Activity
import com.google.android.play.core.review.ReviewManagerFactory

/**
 * Asks the store for its in-app review flow and launches it; [onComplete] runs once a launched flow
 * has ended.
 */
fun Activity.rateApp(onComplete: () -> Unit) {
    val reviewManager = ReviewManagerFactory.create(this)
    reviewManager.requestReviewFlow().addOnCompleteListener(RateAppCompleteListener(reviewManager, this, onComplete))
}
