/*
 * Share callback that hands the Uri to the Instagram Stories sharing helper on the held Context.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account

import android.content.Context
import android.net.Uri
import com.rendaro.wingsforlifeworldrun.view.ui.common.attemptSharingToInstagramStories

class InstagramStoriesShare(private val receiver: Context) : (Uri) -> Unit {
    override fun invoke(uri: Uri) = receiver.attemptSharingToInstagramStories(uri)
}
