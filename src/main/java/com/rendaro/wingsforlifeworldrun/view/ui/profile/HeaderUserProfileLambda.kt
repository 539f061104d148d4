/*
 * Holds every argument of one HeaderUserProfile call and, when invoked with a composer, calls
 * HeaderUserProfile again with the same values, that composer and adjusted flag words.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.profile

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.runtime.h_2
import androidx.compose.runtime.u1_2
import androidx.compose.ui.g_2
import com.rendaro.wingsforlifeworldrun.model.common.ImageType
import com.rendaro.wingsforlifeworldrun.model.config.GlobalConfig

/**
 * Restart lambda of [HeaderUserProfile]: calls it again with the captured arguments.
 */
internal class HeaderUserProfileLambda(
    private val context: Context,
    private val modifier: g_2,
    private val firstName: String,
    private val lastName: String,
    private val imagePath: String,
    private val subtitle: String,
    private val location: String,
    private val bio: String,
    private val email: String,
    private val isCaptain: Boolean,
    private val isFollowing: Boolean?,
    private val config: GlobalConfig,
    private val badges: List<String>,
    private val avatarContent: ((Bitmap?, ImageType) -> Unit)?,
    private val onEditClick: () -> Unit,
    private val onEmailClick: () -> Unit,
    private val onFollowClick: () -> Unit,
    private val onImageClick: () -> Unit,
    private val changed: Int,
    private val changed1: Int,
    private val defaultFlags: Int,
) : Function2<h_2, Int, Unit> {
    override fun invoke(
        composer: h_2,
        flags: Int,
    ) {
        // Arguments go in constructor order, with the composer after onImageClick. Only changed
        // gets its lowest bit set before u1_2.a, so 6 becomes 7 and 7 stays 7. changed1 goes
        // through u1_2.a as captured, and defaultFlags is passed raw.
        HeaderUserProfile(
            context,
            modifier,
            firstName,
            lastName,
            imagePath,
            subtitle,
            location,
            bio,
            email,
            isCaptain,
            isFollowing,
            config,
            badges,
            avatarContent,
            onEditClick,
            onEmailClick,
            onFollowClick,
            onImageClick,
            composer,
            u1_2.a(changed or 1),
            u1_2.a(changed1),
            defaultFlags,
        )
    }
}
