/*
 * Receives the result of a review-info request. On success it launches the in-app review flow on
 * the activity with that info and calls onComplete once the flow finishes. On failure it only logs
 * the exception message, so onComplete is not called.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.run.modules

import android.app.Activity
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import timber.log.Timber

class RateAppCompleteListener(
    private val reviewManager: ReviewManager,
    private val activity: Activity,
    private val onComplete: () -> Unit
) : OnCompleteListener<ReviewInfo> {

    override fun onComplete(task: Task<ReviewInfo>) {
        if (task.isSuccessful) {
            reviewManager.launchReviewFlow(activity, task.result).addOnCompleteListener(
                RateAppCompleteCallback(onComplete)
            )
        } else {
            Timber.e("rate app error ${task.exception?.message}")
        }
    }

}
