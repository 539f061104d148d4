/*
 * Home-screen cards are built on one shared layout: a background image with optional overlay
 * content, an uppercase title, a message and a full-width action button. BasicCard holds that
 * layout, while the photo-sharing and starter-pack cards fill it with their own resources and
 * click behaviour. Each card composable draws a CardDivider after its card so stacked cards stay
 * separated. The photo card reads participant and config data only when clicked, whereas the
 * starter-pack card is shown only when a starter pack URL exists.
 */
package com.rendaro.wingsforlifeworldrun.ui.home.modules

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.components.ButtonFactory
import com.rendaro.wingsforlifeworldrun.view.ui.common.CardDivider
import com.rendaro.wingsforlifeworldrun.components.GoalCard
import com.rendaro.wingsforlifeworldrun.data.network.AccountApi
import com.rendaro.wingsforlifeworldrun.data.shared.UserPreferences
import com.rendaro.wingsforlifeworldrun.domain.entity.GlobalConfig
import com.rendaro.wingsforlifeworldrun.view.theme.appColors
import com.rendaro.wingsforlifeworldrun.view.theme.appTypography
import common.cardButtonColor
import common.cardTextColor
import common.openUrl
import links.generatePhotoButlerUrl
import java.util.Locale

/**
 * Leaves the card's content to GoalCard and only adds the trailing divider.
 */
@Composable
fun GoalCardView(userPreferences: UserPreferences, launchGoalSettingCallback: () -> Unit) {
    GoalCard(userPreferences = userPreferences, launchGoalSettingCallback = launchGoalSettingCallback)
    CardDivider()
}

@Composable
fun SharePhotosCard(
    config: GlobalConfig?,
    data: AccountApi.ParticipantData?,
    userPreferences: UserPreferences
) {
    val context: Context = LocalContext.current

    // Until the preferences flow emits, the device's default language code is used, so a click
    // before the first emission builds the URL with that code.
    val currentLanguage by userPreferences.languageFlow()
        .collectAsState(initial = Locale.getDefault().language)

    // A click does nothing when config, photoButler or baseUrl is null, but a missing participant
    // id does not block it: it becomes an empty string passed into the URL.
    BasicCard(
        backgroundRes = R.drawable.share_photos_background,
        title = R.string.send_us_a_photo_title,
        message = R.string.want_to_be_featured_send_pics_text,
        buttonText = R.string.send_us_a_photo_title,
        buttonCallback = {
            config?.photoButler?.baseUrl?.let { baseUrl ->
                val photoButlerUrl = data?.participantId.orEmpty()
                // currentLanguage is read at click time, so the link uses the latest language
                // collected from preferences.
                context.openUrl(baseUrl.generatePhotoButlerUrl(photoButlerUrl, languageCode = currentLanguage))
            }
        }
    )
    CardDivider()
}

/**
 * When data, starterPack or url is null, nothing is drawn, not even the divider; otherwise a click
 * hands the URL to the caller's dialog callback instead of opening it here.
 */
@Composable
fun StarterPackCard(data: AccountApi.ParticipantData?, showDialogCallback: (String) -> Unit) {
    data?.starterPack?.url?.let { url ->
        BasicCard(
            backgroundRes = R.drawable.digital_starter_pack_background,
            title = R.string.home_pre_race_not_reg__title_pack,
            message = R.string.home_pre_race_not_reg__description_pack,
            buttonText = R.string.home_pre_race_not_reg__button_label_pack,
            buttonCallback = { showDialogCallback(url) },
        )
        CardDivider()
    }
}

/**
 * The title, message and button text are resource ids resolved inside the composable, and the
 * optional content lambda lets callers draw over the background image.
 */
@Composable
fun BasicCard(
    @DrawableRes backgroundRes: Int,
    @StringRes title: Int,
    @StringRes message: Int,
    @StringRes buttonText: Int,
    buttonCallback: () -> Unit,
    content: @Composable BoxScope.() -> Unit = {}
) {
    MaterialTheme(colors = appColors, typography = appTypography) {
        Column(
            modifier = Modifier.background(Color.White),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Box draws its children in order, so content() is drawn on top of the image rather
            // than beside it.
            Box(modifier = Modifier.fillMaxWidth()) {
                // The image is decorative, with no content description, and Crop fills the full
                // width, trimming any overflow instead of leaving gaps.
                Image(
                    painter = painterResource(backgroundRes),
                    contentDescription = null,
                    modifier = Modifier.fillMaxWidth(),
                    contentScale = ContentScale.Crop
                )
                content()
            }
            Column(
                modifier = Modifier.padding(24.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The title is uppercased with the device's default locale, not with the language
                // stored in user preferences.
                Text(
                    text = stringResource(title).uppercase(Locale.getDefault()),
                    modifier = Modifier.padding(bottom = 10.dp),
                    style = MaterialTheme.typography.h3
                )
                Text(
                    text = stringResource(message),
                    modifier = Modifier.padding(bottom = 20.dp),
                    style = MaterialTheme.typography.body1.merge(TextStyle(color = cardTextColor))
                )
                ButtonFactory.ActionButton(
                    modifier = Modifier.fillMaxWidth(),
                    colors = ButtonDefaults.buttonColors(backgroundColor = cardButtonColor),
                    text = stringResource(buttonText)
                ) {
                    buttonCallback.invoke()
                }
            }
        }
    }
}
