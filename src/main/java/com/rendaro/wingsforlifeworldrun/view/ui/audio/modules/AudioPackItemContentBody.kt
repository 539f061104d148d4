/*
 * Draws one audio pack row inside a ConstraintLayout scope: overlapping speaker avatars left of a
 * guideline at 26% of the width, a language title with flag, speaker names, a tappable bios label
 * and a download status area at the end. Each invocation resets the scope, rebuilds the children
 * with the constraint blocks defined alongside, then compares the helpers hash with the one taken
 * before the reset. The status icon and both progress indicators take their constraints from
 * blocks fed the same selected and downloadState values.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.audio.modules

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope

import coil.compose.AsyncImage

import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.model.audio.AudioPack
import com.rendaro.wingsforlifeworldrun.view.ui.common.countryFlagEmoji
import com.rendaro.wingsforlifeworldrun.view.theme.ThemeColors

import app.config2.AudioDownloadState

import java.util.Locale

import kotlin.Unit

/**
 * Content of the audio pack item's constraint layout: speaker avatars, title with
 * flag, speaker names, bios link and download state indicators.
 */
class AudioPackItemContentBody(
    val downloadStateHolder: MutableState<Unit>,
    val scope: ConstraintLayoutScope,
    val onClickAction: () -> Unit,
    val pack: AudioPack,
    val languages: List<String>?,
    val downloadState: AudioDownloadState?,
    val selected: Boolean,
    val labelFirst: String?,
    val labelSecond: String?,
    val onReset: () -> Unit,
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        downloadStateHolder.value = Unit
        // The hash is read before reset so the value after rebuilding can be compared at the end;
        // reset clears the previous pass's references and helpers so createRefs and the guideline
        // start fresh.
        val previousHelpersHashCode = scope.helpersHashCode
        scope.reset()
        with(scope) {
            // Create references for the composable to constrain
            val (imageRef, priceRef, distanceRef, resetRef, loadedRef, progressRef, errorRef) = createRefs()
            // Vertical guideline at 26% of the width; the avatar box sits between the parent start
            // and it, and the title and speaker blocks also receive it.
            val imageBreaker = createGuidelineFromStart(0.26f)
            // Uppercasing follows the device's default locale, so the result can differ between
            // locales.
            val language = pack.language.name.uppercase(Locale.getDefault())
            Box(
                modifier = Modifier.constrainAs(imageRef, ConstrainSelectedLabelBlock(imageBreaker))
            ) {
                // Each further avatar is shifted to overlap the previous one
                var startPadding = 0.dp
                // Null labels are dropped, so zero, one or two avatars are drawn; with only
                // labelSecond set, one avatar is drawn at start padding 0dp.
                val languageLabels = listOfNotNull(labelFirst, labelSecond)
                languageLabels.forEach {
                    AsyncImage(
                        model = it,
                        contentDescription = null,
                        modifier = Modifier
                            .padding(start = startPadding)
                            .size(audioPackAvatarSize)
                            .border(2.dp, ThemeColors.avatarBorder, CircleShape)
                            .padding(2.dp)
                            .clip(CircleShape),
                        placeholder = painterResource(R.drawable.profile_placeholder),
                        error = painterResource(R.drawable.profile_placeholder)
                    )
                    // The second avatar starts 32dp in and overlaps the first whenever
                    // audioPackAvatarSize is wider than 32dp.
                    startPadding += 32.dp
                }
            }
            // The uppercased language, followed by a space and the flag only when countryFlagEmoji
            // returns non-null; otherwise just the language.
            Text(
                text = listOf(
                    language,
                    countryFlagEmoji(pack.country.name, languages)?.let { " $it" }.orEmpty()
                ).joinToString(""),
                modifier = Modifier.constrainAs(
                    priceRef,
                    ConstrainTextBlock(imageRef, distanceRef, imageBreaker, loadedRef)
                ),
                style = MaterialTheme.typography.subtitle2
            )
            // The distance unit's actor name, plus " & " and the catcher car's actor name when
            // both are non-null, wrapped to at most two lines.
            Text(
                text = listOf(
                    pack.distanceUnit.actorName,
                    pack.catcherCar?.actorName?.let { " & $it" }.orEmpty()
                ).joinToString(""),
                modifier = Modifier.constrainAs(
                    distanceRef,
                    ConstrainSecondaryBlock(priceRef, resetRef, imageBreaker, loadedRef)
                ),
                maxLines = 2,
                style = MaterialTheme.typography.body1
            )
            Text(
                text = stringResource(id = R.string.view_bios).uppercase(Locale.getDefault()),
                modifier = Modifier
                    .constrainAs(
                        resetRef,
                        ConstrainResetBlock(
                            distanceRef,
                            imageRef,
                            imageBreaker
                        )
                    )
                    .noRippleClickable { onReset() },
                style = MaterialTheme.typography.subtitle2.copy(color = ThemeColors.accent)
            )
            // Branches are tried in order: an error with progress exactly 0 gives ic_error, an
            // error with progress above 0 (e.g. 0.4) gives ic_exclamation, then selected gives the
            // check, else the download icon; an error with negative or NaN progress falls through.
            Image(
                painter = painterResource(
                    when {
                        downloadState?.error != null && downloadState.progress == 0f -> R.drawable.ic_error
                        downloadState?.error != null && downloadState.progress > 0f -> R.drawable.ic_exclamation
                        selected -> R.drawable.ic_selected_check
                        else -> R.drawable.ic_download_pack
                    }
                ),
                contentDescription = null,
                modifier = Modifier.size(20.dp).run {
                    // Padding after size(20.dp) shrinks the exclamation icon's drawn area to 10dp
                    // within the same 20dp box.
                    if (downloadState?.error != null && downloadState.progress > 0f) padding(
                        5.dp
                    ) else this
                }.constrainAs(loadedRef, ConstrainPriceLabelBlock(selected, downloadState)),
            )
            // Filled to downloadState.progress, or 0 when there is no state.
            CircularProgressIndicator(
                progress = downloadState?.progress ?: 0f,
                modifier = Modifier
                    .size(20.dp)
                    .constrainAs(progressRef, ProgressBlock(selected, downloadState)),
                color = ThemeColors.accent,
                strokeWidth = 2.dp,
                backgroundColor = ThemeColors.track
            )
            CircularProgressIndicator(
                modifier = Modifier
                    .size(20.dp)
                    .constrainAs(errorRef, ErrorBlock(selected, downloadState)),
                color = ThemeColors.accent,
                strokeWidth = 2.dp
            )
        }
        // onClickAction is scheduled only when the helpers changed, and runs after the composition
        // is applied, not during it.
        if (scope.helpersHashCode != previousHelpersHashCode) {
            SideEffect(onClickAction)
        }
    }

}
