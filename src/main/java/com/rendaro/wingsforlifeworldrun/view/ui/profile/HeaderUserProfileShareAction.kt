/*
 * Click action that prefers sharing: with a profile link it shares the localized share prompt, a
 * blank line and the link. Only when there is no link does it fall back to the optional onClick.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.profile

import android.content.Context
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.view.ui.common.shareText

private class HeaderUserProfileShareAction(
    private val profileLink: String?,
    private val onClick: (() -> Unit)?,
    private val context: Context,
) : () -> Unit {
    override fun invoke() {
        if (profileLink != null) {
            shareText(
                context = context,
                message = context.getString(R.string.account_profile__share_your_profile) +
                    "\n\n" + profileLink
            )
        } else {
            onClick?.invoke()
        }
    }
}
