/*
 * Draws the login landing screen in Compose over a dimmed background video that loops.
 * LandingScreen crossfades between branches chosen by LoginState. The Authenticated branch
 * animates in the presenting partner logo, the login buttons and the partner list. LoginFailed and
 * Error show dialogs, Loading shows only the video, and any other value, null included, shows a
 * loading overlay. BackgroundVideo builds a raw-resource URI with getRawResourceUri and hands it
 * to LoopingVideoPlayer, which ties an ExoPlayer to the host lifecycle and releases it when it
 * leaves composition. All navigation, authentication and partner tracking run through callbacks
 * supplied by the caller.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.login.modules

import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.annotation.RawRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.spring
import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import coil.compose.rememberImagePainter
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.rendaro.wingsforlifeworldrun.model.common.ThemedPathWrapper
import com.rendaro.wingsforlifeworldrun.model.config.GlobalConfig
import com.rendaro.wingsforlifeworldrun.view.AppDimens
import com.rendaro.wingsforlifeworldrun.view.DrawableIds
import com.rendaro.wingsforlifeworldrun.view.Drawables
import com.rendaro.wingsforlifeworldrun.view.StringResources
import com.rendaro.wingsforlifeworldrun.view.theme.AppColors
import com.rendaro.wingsforlifeworldrun.view.ui.common.ActionButton
import com.rendaro.wingsforlifeworldrun.view.ui.common.ConfirmationDialog
import com.rendaro.wingsforlifeworldrun.view.ui.common.showLoadingOverlay
import com.rendaro.wingsforlifeworldrun.view.ui.login.LoginState
import com.rendaro.wingsforlifeworldrun.view.ui.partners.GlobalNationalPartners
import timber.log.Timber
import zendesk.chat.Chat
import java.util.Locale

/**
 * Stacks the video and a translucent black layer in one Box; children draw in declaration order,
 * so the dimming layer lies over the video.
 */
@Composable
private fun BackgroundVideo() {
    Box {
        Column(modifier = Modifier.fillMaxSize()) {
            val context = LocalContext.current

            val videoURI = getRawResourceUri(context, DrawableIds.landingVideo)
            videoURI?.let {
                LoopingVideoPlayer(videoURI = it)
            }
        }

        // dims the video behind the content
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    Color.Black.copy(alpha = 0.4f)
                )
        )
    }
}

/**
 * When config is null, no partner list is shown, and the logo and click callbacks receive null
 * partner values.
 */
@Composable
fun LandingScreen(
    loginState: LoginState?,
    config: GlobalConfig? = null,
    onPartnerViewed: (url: String?) -> Unit,
    onPartnerClicked: (url: String?, splashUrl: String?) -> Unit,
    authenticateFacebook: () -> Unit,
    authenticateGoogle: () -> Unit,
    navigateToEmailPage: () -> Unit,
    retryInitialLoading: () -> Unit,
) {
    // Remembered outside the Crossfade, so the flag survives changes of loginState. It starts
    // false so that the AnimatedVisibility blocks first compose hidden and then play their enter
    // animations once it flips to true.
    var loginVisible by remember { mutableStateOf(false) }

    // Each change of loginState fades out the old branch's content and fades in the new one; a
    // null state falls into the else branch.
    Crossfade(
        targetState = loginState,
    ) { state ->
        when (state) {

            LoginState.Authenticated -> {
                // Called directly in composition, so it runs each time this branch is composed or
                // recomposed, not just once.
                Chat.INSTANCE.resetIdentity()

                BackgroundVideo()

                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(dimensionResource(id = AppDimens.screenPadding)),
                ) {

                    // Weights 1.5 and 1 split the height between the logo column and the lower
                    // column: 1.5 / 2.5 gives the top 60% and the bottom 40%.
                    Column(
                        modifier = Modifier.weight(1.5f),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        // Slides in from half of its own height on a very soft spring (stiffness
                        // 25), so the logo settles slowly.
                        AnimatedVisibility(
                            visible = loginVisible,
                            modifier = Modifier
                                .fillMaxSize()
                                .weight(1.5f)
                                .padding(top = 10.dp),
                            enter = slideInVertically(
                                animationSpec = spring(stiffness = 25f),
                                initialOffsetY = { height -> height / 2 },
                            ),
                        ) {
                            // Keyed on Unit, so the view is reported once each time this content
                            // enters composition, not on every recomposition.
                            LaunchedEffect(Unit) {
                                onPartnerViewed(config?.presentingPartner?.url)
                            }

                            // The logo path goes through toImageOriginalUrl to form the full image
                            // URL. The same partner placeholder drawable shows while loading and
                            // on a load error.
                            Image(
                                painter = rememberImagePainter(
                                    data = config?.let { globalConfig ->
                                        globalConfig.presentingPartner?.logo?.pathWrapper?.path?.let {
                                            globalConfig.toImageOriginalUrl(it)
                                        }
                                    } ?: "",
                                    builder = {
                                        placeholder(Drawables.partnerLogoPlaceholder)
                                        error(Drawables.partnerLogoPlaceholder)
                                    }
                                ),
                                contentDescription = null,
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .aspectRatio(1f)
                                    .padding(dimensionResource(id = AppDimens.partnerLogoPadding))
                                    // clickable without ripple
                                    .composed {
                                        // composed gives remember a composition to run in, so the
                                        // interaction source stays the same across recompositions
                                        // of the modifier chain.
                                        clickable(
                                            interactionSource = remember { MutableInteractionSource() },
                                            indication = null,
                                        ) {
                                            // Both values come straight from the presenting
                                            // partner, and either may be null when config or the
                                            // partner is missing.
                                            onPartnerClicked(
                                                config?.presentingPartner?.url,
                                                config?.presentingPartner?.splashUrl
                                            )
                                        }
                                    },
                                contentScale = ContentScale.FillWidth,
                            )
                        }
                        AnimatedVisibility(
                            visible = loginVisible,
                            modifier = Modifier
                                .fillMaxSize()
                                .weight(1.5f),
                            enter = fadeIn(),
                        ) {
                        }
                    }

                    // SpaceBetween pushes the login area to the top and the partner strip to the
                    // bottom of the lower 40%.
                    Column(
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxSize(),
                        verticalArrangement = Arrangement.SpaceBetween,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // Weight 2 against the partner strip's weight 1 gives the login area two
                        // thirds of the lower column.
                        AnimatedVisibility(
                            visible = loginVisible,
                            modifier = Modifier
                                .fillMaxSize()
                                .weight(2f),
                            enter = fadeIn(),
                        ) {
                            LoginArea(
                                navigateToEmailPage = navigateToEmailPage,
                                authenticateFacebook = authenticateFacebook,
                                authenticateGoogle = authenticateGoogle,
                            )
                        }
                        AnimatedVisibility(
                            visible = loginVisible,
                            modifier = Modifier
                                .fillMaxSize()
                                .weight(1f),
                            enter = fadeIn(),
                        ) {
                            // The partner list renders only when both config and its partners are
                            // non-null. Logo paths are taken from each ThemedPathWrapper and
                            // resolved through the same toImageOriginalUrl mapper.
                            config?.let { globalConfig ->
                                globalConfig.partners?.let { partners ->
                                    GlobalNationalPartners(
                                        imageUrlMapper = globalConfig::toImageOriginalUrl,
                                        partners = partners,
                                        onPartnerViewed = onPartnerViewed,
                                        onPartnerClicked = onPartnerClicked,
                                        logoPathSelector = { wrapper: ThemedPathWrapper? -> wrapper?.path },
                                    )
                                }
                            }
                        }
                    }

                }
                // Written after the content is declared, so the first composition sees false. This
                // write triggers a recomposition with true, and that recomposition starts the
                // enter animations. The flag never resets, so re-entering this branch later shows
                // the content already visible.
                loginVisible = true
            }

            // Shows the video with a dialog whose confirm button opens a URL taken from string
            // resources.
            LoginState.LoginFailed -> {
                BackgroundVideo()

                // Read here because LocalContext and stringResource are composable and cannot be
                // called inside the onConfirm lambda.
                val context = LocalContext.current
                val url = stringResource(StringResources.loginFailedUrl)
                ConfirmationDialog(
                    title = stringResource(StringResources.loginFailedTitle),
                    text = stringResource(StringResources.loginFailedMessage),
                    confirmText = stringResource(StringResources.loginFailedConfirm),
                    onConfirm = {
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.data = Uri.parse(url)
                        if (context.packageManager?.let { intent.resolveActivity(it) } != null) {
                            // Reached only when some activity resolves the ACTION_VIEW intent, so
                            // startActivity does not throw ActivityNotFoundException.
                            context.startActivity(intent)
                        } else {
                            // Only logged; the user gets no feedback and the dialog stays as it
                            // is.
                            Timber.e("Cannot find app to open url.")
                        }
                    },
                    onDismiss = { },
                )
            }

            // The dismiss handler does nothing, so the dialog stays until the retry changes
            // loginState.
            LoginState.Error -> {
                BackgroundVideo()

                ConfirmationDialog(
                    title = stringResource(StringResources.errorTitle),
                    text = stringResource(StringResources.errorMessage),
                    confirmText = stringResource(StringResources.errorRetry),
                    onConfirm = retryInitialLoading,
                    onDismiss = { },
                )
            }

            // Shows the video with no overlay or controls while loading.
            LoginState.Loading -> {
                BackgroundVideo()
            }

            else -> {
                // Covers null and any other LoginState value.
                showLoadingOverlay(loading = true)
            }

        }
    }
}

/**
 * Spreads the email button, the hint text and the row of round social buttons evenly over the
 * height it is given; the email callback defaults to a no-op.
 */
@Composable
private fun LoginArea(
    navigateToEmailPage: () -> Unit = {},
    authenticateFacebook: () -> Unit,
    authenticateGoogle: () -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        ActionButton(
            modifier = Modifier
                .fillMaxWidth(),
            text = stringResource(StringResources.emailLoginButton).uppercase(Locale.getDefault()),
            onClick = { navigateToEmailPage() }
        )

        Text(
            text = stringResource(StringResources.loginOptionsText),
            modifier = Modifier.fillMaxWidth(),
            color = AppColors.white,
            textAlign = TextAlign.Center,
            maxLines = 2,
            style = MaterialTheme.typography.body1,
        )

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {

            // Round buttons with empty content, told apart only by colour: primary for the
            // Facebook callback, secondary for the Google one. The shadow uses CircleShape so it
            // follows the round outline.
            Button(
                onClick = authenticateFacebook,
                modifier = Modifier
                    .size(dimensionResource(id = AppDimens.loginButtonSize))
                    .shadow(dimensionResource(id = AppDimens.buttonElevation), CircleShape),
                shape = CircleShape,
                colors = ButtonDefaults.buttonColors(backgroundColor = AppColors.primary)
            ) {
            }

            // Fixed 32 dp gap between the two round buttons.
            Spacer(modifier = Modifier.width(32.dp))

            Button(
                onClick = authenticateGoogle,
                modifier = Modifier
                    .size(dimensionResource(id = AppDimens.loginButtonSize))
                    .shadow(dimensionResource(id = AppDimens.buttonElevation), CircleShape),
                shape = CircleShape,
                colors = ButtonDefaults.buttonColors(backgroundColor = AppColors.secondary)
            ) {
            }

        }

    }
}

/**
 * Plays the given URI on repeat without controls and keeps the view hidden until the player is
 * ready and the lifecycle is at least STARTED.
 */
@Composable
private fun LoopingVideoPlayer(videoURI: Uri) {

    val context = LocalContext.current

    // Both flags are read in the AndroidView update block, so each change re-runs it and toggles
    // visibility.
    var videoReady by remember { mutableStateOf(false) }
    var lifecycleStarted by remember {
        mutableStateOf(true)
    }

    // Built once and kept while this composable stays in composition; remember has no key, so a
    // later different videoURI is not picked up.
    val exoPlayer = remember {
        ExoPlayer.Builder(context)
            .build()
            .apply {
                // REPEAT_MODE_ALL restarts the single item when it ends, which makes the video
                // loop.
                repeatMode = Player.REPEAT_MODE_ALL
                // DefaultDataSource can read android.resource URIs such as the one
                // getRawResourceUri builds.
                val dataSourceFactory = DefaultDataSource.Factory(context)
                val source = ProgressiveMediaSource.Factory(dataSourceFactory)
                    .createMediaSource(MediaItem.fromUri(videoURI))
                setMediaSource(source)

                addListener(
                    object : Player.Listener {
                        // Any state other than STATE_READY, such as buffering or idle, sets
                        // videoReady to false and hides the view.
                        override fun onPlaybackStateChanged(playbackState: Int) {
                            super.onPlaybackStateChanged(playbackState)
                            videoReady = playbackState == Player.STATE_READY
                        }
                    }
                )
            }
    }

    val lifecycleOwner = LocalLifecycleOwner.current
    val lifecycle = lifecycleOwner.lifecycle

    // Keyed on the player so the observer always controls the instance it was built for.
    val observer = remember(exoPlayer) {
        // When added to an owner that is already RESUMED, the observer is replayed ON_CREATE,
        // ON_START and ON_RESUME in order. That runs prepare and then play at once, while
        // ON_RESUME falls to the warning branch.
        LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_CREATE -> {
                    exoPlayer.prepare()
                }
                Lifecycle.Event.ON_START -> {
                    exoPlayer.play()
                }
                Lifecycle.Event.ON_STOP -> {
                    exoPlayer.pause()
                }
                Lifecycle.Event.ON_DESTROY -> {
                    exoPlayer.stop()
                }
                else -> {
                    Timber.w("Unhandled lifecycle event ${event.name}")
                }

            }
            // ON_STOP targets CREATED and yields false. ON_START targets STARTED and ON_PAUSE
            // targets STARTED, so both yield true, as does ON_RESUME with RESUMED.
            lifecycleStarted = event.targetState.isAtLeast(Lifecycle.State.STARTED)
        }
    }

    // Keyed on the lifecycle. Leaving composition detaches the observer and then releases the
    // player's resources.
    DisposableEffect(lifecycle) {
        lifecycle.addObserver(observer)

        onDispose {
            lifecycle.removeObserver(observer)
            exoPlayer.release()
        }
    }

    // The factory runs once to create the view; update re-runs whenever the state it reads
    // changes.
    AndroidView(
        factory = { ctx ->
            PlayerView(ctx).apply {
                player = exoPlayer
                useController = false
                // playWhenReady makes playback begin as soon as prepare brings the player to the
                // ready state.
                player?.playWhenReady = true
                // RESIZE_MODE_FILL stretches the video to the view's bounds and ignores its aspect
                // ratio.
                resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FILL
            }
        },
        modifier = Modifier.fillMaxSize(),
        update = {
            it.visibility = if (lifecycleStarted && videoReady) View.VISIBLE else View.GONE
        },
    )
}

/**
 * Builds an android.resource URI whose authority is the app's package name and whose path is the
 * resource ID as a decimal string; the result is never null.
 */
@Suppress("SameParameterValue")
private fun getRawResourceUri(context: Context, @RawRes rawResourceId: Int): Uri {
    return Uri.Builder()
        .scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
        .authority(context.packageName)
        .path(rawResourceId.toString())
        .build()
}
