/*
 * Shows a profile image full screen according to the selected image type, loading the avatar or
 * header from a URL built from the profile's config and the image path. The avatar branch keeps an
 * Int in remembered state, passes that state to a listener given to onSizeChanged, and converts
 * the Int to Dp with the current density to size the image. The type is read from a shared
 * MutableState, so whoever writes that state decides which branch renders.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.view.theme.ThemeColors
import com.rendaro.wingsforlifeworldrun.view.model.UiState

@Composable
internal fun FullScreenImageContent(
    profileState: UiState<UserProfileData>,
    imageTypeState: MutableState<FullScreenImageType>,
) {
    // Reading imageTypeState.value here makes the composable recompose whenever the type changes.
    when (imageTypeState.value) {
        // The border is drawn before clipping, and the slate background comes after the circular
        // clip so it fills only the circle; the model is null whenever data, detail, profile,
        // avatar or path is null.
        FullScreenImageType.AVATAR -> {
            // Starts at 0, so the avatar is sized 0.dp until this state changes; remember keeps
            // the value across recompositions.
            val imageSizeDp = remember { mutableIntStateOf(0) }
            // The Int is read as pixels and converted with the current density, so 300 at density
            // 2.0 gives 150.dp.
            LocalDensity.current.run { imageSizeDp.intValue.toDp() }.let { imageSize ->
                AsyncImage(
                    modifier =
                        Modifier
                            .fillMaxSize()
                            .onSizeChanged(remember(imageSizeDp) { ImageSizeListener(imageSizeDp) })
                            .size(size = imageSize)
                            .border(
                                width = 5.dp,
                                color = Color.White,
                                shape = CircleShape,
                            ).clip(CircleShape)
                            .background(ThemeColors.Slate),
                    model =
                        profileState.data?.let { profileData ->
                            profileData.userProfileDetail?.userProfile?.avatar?.path?.let { path ->
                                profileData.config.images.originalUrl(path)
                            }
                        },
                    contentDescription = null,
                    placeholder = painterResource(id = R.drawable.profile_placeholder),
                    error = painterResource(id = R.drawable.profile_placeholder),
                    alignment = Alignment.Center,
                    contentScale = ContentScale.Crop,
                )
            }
        }

        // Uses Fit rather than Crop so the whole header stays visible, and with error set to null
        // a failed load has no fallback drawable.
        FullScreenImageType.HEADER ->
            AsyncImage(
                model =
                    profileState.data?.let { profileData ->
                        profileData.userProfileDetail?.userProfile?.profileHeader?.path?.let { path ->
                            profileData.config.images.originalUrl(path)
                        }
                    },
                contentDescription = null,
                placeholder = painterResource(id = R.drawable.account_header_image_placeholder),
                error = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Fit,
                alignment = Alignment.Center,
            )

        FullScreenImageType.NONE -> Unit
        // No-op.
    }
}
