/*
 * Builds the account settings screen in Jetpack Compose: a close bar, a scrolling list of grouped
 * setting entries drawn with ListItemView, a version row, extra action rows drawn with
 * ExtraMenuItem, and a partner carousel. Taps on most entries go to onSettingSelected. Logout,
 * account deletion, the two US privacy entries and log saving are handled here instead, through
 * local state flags that show confirmation dialogs, open a URL or launch a document picker. Which
 * entries appear depends on the GlobalConfig URLs and on settingConfig.userInfo. Dialog dismiss
 * callbacks or the URL-opening effects reset those flags.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account.modules

import android.net.Uri

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Box
import app.analytics.AnalyticsEvent
import app.analytics.PartnerClickedEvent
import app.analytics.PartnerViewedEvent
import app.config2.SettingConfig

import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.domain.model.BooleanSettingType
import com.rendaro.wingsforlifeworldrun.model.config.GlobalConfig
import com.rendaro.wingsforlifeworldrun.model.race.RaceTimeData
import com.rendaro.wingsforlifeworldrun.view.ui.account.SettingGroup
import com.rendaro.wingsforlifeworldrun.view.ui.account.SettingItem
import com.rendaro.wingsforlifeworldrun.view.theme.ThemeColors
import com.rendaro.wingsforlifeworldrun.view.ui.common.CardDivider
import com.rendaro.wingsforlifeworldrun.view.ui.common.ConfirmationDialog
import com.rendaro.wingsforlifeworldrun.view.ui.common.TopBoxWithText
import com.rendaro.wingsforlifeworldrun.view.ui.common.openUrl
import com.rendaro.wingsforlifeworldrun.view.ui.consent.ConsentPreferenceCenter
import com.rendaro.wingsforlifeworldrun.view.ui.partners.PartnerCarousel

import java.time.ZonedDateTime
import java.util.Locale

/**
 * A full-width text row in the primary color, uppercased with the default locale. Because
 * clickable comes before padding in the modifier chain, the 20dp padding is part of the tap
 * target.
 */
@Composable
fun ExtraMenuItem(
    text: String,
    clickCallback: () -> Unit
) {
    Text(
        text = text.uppercase(Locale.getDefault()),
        modifier = Modifier
            .fillMaxWidth()
            .clickable {
                clickCallback()
            }
            .padding(20.dp),
        textAlign = TextAlign.Start,
        style = MaterialTheme.typography.button.copy(
            color = ThemeColors.wingsFillPrimary
        )
    )
}

/**
 * A settings row with a label on the left, an optional detail text and arrow on the right, and a
 * 1dp divider underneath.
 */
@Composable
fun ListItemView(
    modifier: Modifier = Modifier,
    itemText: String,
    detailText: String? = null,
    hasDetail: Boolean,
    hasWarning: Boolean,
    warningColor: Color = ThemeColors.wingsFillTertiary,
    onClick: (() -> Unit)? = null,
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
    ) {
        // clickable is applied before padding, so taps on the 20dp padding also reach onClick.
        val rowModifier = Modifier.fillMaxWidth()
        // The row is only clickable when a click handler is given
        Row(
            modifier = (onClick?.let { click -> rowModifier.clickable { click() } } ?: rowModifier)
                .padding(20.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // When hasWarning is set, the primary color is merged into body1. Merging null leaves
            // body1 unchanged.
            Text(
                text = itemText,
                style = MaterialTheme.typography.body1.merge(
                    if (hasWarning) TextStyle(color = ThemeColors.wingsFillPrimary) else null
                )
            )
            // With hasDetail false, nothing is drawn on the right and detailText is ignored. With
            // true and a text, the uppercased text in warningColor is shown with the arrow. With
            // true and no text, only the arrow is shown.
            if (hasDetail) {
                if (detailText != null) {
                    Row(
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = detailText.uppercase(),
                            modifier = Modifier.padding(end = 8.dp),
                            style = MaterialTheme.typography.subtitle1.copy(
                                color = warningColor,
                                fontSize = 16.sp
                            )
                        )
                        Image(
                            painter = painterResource(id = R.drawable.ic_actionable_rightarrow),
                            contentDescription = null,
                        )
                    }
                } else {
                    Image(
                        painter = painterResource(id = R.drawable.ic_actionable_rightarrow),
                        contentDescription = null,
                    )
                }
            }
        }
        // The divider sits outside the clickable row, so it never reacts to taps.
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(ThemeColors.wingsBorderBasic)
        )
    }
}

/**
 * Draws the settings list and keeps dialog and URL state locally. Every action that leaves this
 * screen goes through the callback parameters.
 */
@Composable
fun SettingScreen(
    config: GlobalConfig?,
    versionName: String,
    settingConfig: SettingConfig,
    isLoggedIn: Boolean,
    raceTimeData: RaceTimeData,
    currentZonedDateTime: ZonedDateTime,
    logout: () -> Unit,
    deleteUser: () -> Unit,
    trackAnalyticsEvent: (AnalyticsEvent) -> Unit,
    setBooleanSettingValue: (BooleanSettingType, Boolean) -> Unit,
    setLiveActivityRefreshTimePeriod: (Int) -> Unit,
    setRetrofittingType: (String?) -> Unit,
    setLsfThreshold: (Int?) -> Unit,
    copyToDevice: (Uri?) -> Unit,
    setOverriddenRaceTimeData: (RaceTimeData?) -> Unit,
    injectOldToken: () -> Unit,
    ruinToken: () -> Unit,
    settingGroups: List<SettingGroup>,
    onSettingSelected: (SettingItem) -> Unit,
    onDeleteRegistration: () -> Unit,
    onResetOnboardingFlow: () -> Unit,
    onCheckUserVerifiedEmail: () -> Unit,
    dismissCallback: () -> Unit,
) {
    val context = LocalContext.current
    // The logout and delete dialog flags use remember, so they reset after a configuration change.
    // The consent and webview flags use rememberSaveable and survive it.
    var showLogoutDialog by remember { mutableStateOf(false) }
    var showDeleteAccountDialog by remember { mutableStateOf(false) }
    var showConsentPreferenceCenter by rememberSaveable { mutableStateOf(false) }
    var showDoNotSellWebview by rememberSaveable { mutableStateOf(false) }
    var showLimitUseWebview by rememberSaveable { mutableStateOf(false) }

    // SaveLog is taken from the config map, falling back to the type's default when it has no
    // entry. It decides whether the save-log row appears and what a long press on the version row
    // writes.
    val saveLog = settingConfig.booleanSettingConfig.configMap[BooleanSettingType.SaveLog]
        ?: BooleanSettingType.SaveLog.defaultValue

    // CreateDocument asks the user where to create a text file. The resulting Uri, which is null
    // when the picker is cancelled, goes to copyToDevice unchanged.
    val filePickerLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.CreateDocument("text/plain")
    ) { uri ->
        copyToDevice(uri)
    }

    // Recheck whether the user's email has been verified
    LaunchedEffect(key1 = Unit) {
        // Keyed on Unit, so this runs once each time the screen enters composition, not on every
        // recomposition.
        onCheckUserVerifiedEmail()
    }

    val modifier = Modifier
        .background(ThemeColors.wingsBgBasic)

    Column(modifier = modifier) {
        TopBoxWithText(
            titleText = stringResource(R.string.account_about_you_empty_state__tab_item_3).uppercase(Locale.getDefault()),
        ) {
            IconButton(onClick = dismissCallback) {
                Icon(
                    imageVector = Icons.Default.Close,
                    contentDescription = null,
                )
            }
        }

        Column(
            modifier = Modifier.verticalScroll(rememberScrollState())
        ) {
            // Each group starts with an uppercased header on the border-colored background,
            // followed by its items.
            settingGroups.forEach { settingGroup ->
                Text(
                    text = stringResource(settingGroup.header.itemResourceId).uppercase(Locale.getDefault()),
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(ThemeColors.wingsBorderBasic)
                        .padding(20.dp),
                    style = MaterialTheme.typography.subtitle2
                )

                // return@forEach skips only the current item, like continue. The `isBlank() ==
                // true` checks hide an entry only when a URL is present and blank. A null config
                // or a null URL keeps the entry visible; for example, with config null, all four
                // link entries are shown.
                settingGroup.settingItems.forEach { item ->
                    // Entries whose configured URL is blank are hidden
                    if (item is SettingItem.TermsOfUse &&
                        config?.policyUrls?.participation?.isBlank() == true
                    ) {
                        return@forEach
                    }
                    if (item is SettingItem.PrivacyPolicy &&
                        config?.policyUrls?.privacy?.isBlank() == true
                    ) {
                        return@forEach
                    }
                    if (item is SettingItem.Imprint &&
                        config?.policyUrls?.imprint?.isBlank() == true
                    ) {
                        return@forEach
                    }
                    if (item is SettingItem.ContactUs &&
                        config?.contactForm?.url?.isBlank() == true
                    ) {
                        return@forEach
                    }
                    // The email entry is only shown when the user can change it
                    if (item is SettingItem.Email) {
                        // A null userInfo or a null or false canChangeEmail hides the email entry.
                        if (settingConfig.userInfo?.canChangeEmail != true) return@forEach
                    }

                    val itemText = stringResource(item.itemResourceId)

                    val hasDetail = item.hasDetail
                    val userInfo = settingConfig.userInfo
                    val pendingEmailChange = userInfo?.temporaryData?.unverifiedEmail
                    val detailTextId = item.extraText
                    // Non-email items show their extraText whenever it is set. The email item
                    // shows it only when three things hold: an unverified email is pending,
                    // extraText is set, and isLoggedIn is false. For example, a logged-in user
                    // with a pending change sees no detail text on the email row.
                    val detailText: String? =
                        if (pendingEmailChange != null && item is SettingItem.Email && detailTextId != null && !isLoggedIn) {
                            stringResource(detailTextId)
                        } else if (item !is SettingItem.Email && detailTextId != null) {
                            stringResource(detailTextId)
                        } else {
                            null
                        }

                    // The trailing lambda is onClick, so every entry in the list is clickable.
                    // hasWarning is taken from the item's Boolean warningColor.
                    ListItemView(
                        itemText = itemText,
                        detailText = detailText,
                        hasDetail = hasDetail,
                        hasWarning = item.warningColor,
                    ) {
                        // Logout, DoNotSell and LimitUse only set local flags that are handled
                        // below. Every other item is forwarded to the caller.
                        when (item) {
                            is SettingItem.Logout -> {
                                showLogoutDialog = true
                            }

                            is SettingItem.DoNotSell -> {
                                showDoNotSellWebview = true
                            }

                            is SettingItem.LimitUse -> {
                                showLimitUseWebview = true
                            }

                            else -> {
                                onSettingSelected(item)
                            }
                        }
                    }
                }
            }

            // The row text is the localized label, a space, then versionName.
            val version = "${
                stringResource(
                    id = R.string.account_settings__app_version_label
                )
            } $versionName"
            // This row has no onClick, so a tap does nothing, but a long press flips SaveLog.
            // pointerInput is keyed on saveLog, so the gesture block restarts after each change.
            // Without the key, the block would keep the first captured value and write the same
            // flipped value every time.
            ListItemView(
                modifier = Modifier
                    .pointerInput(saveLog) {
                        detectTapGestures(onLongPress = {
                            setBooleanSettingValue(BooleanSettingType.SaveLog, !saveLog)
                        })
                    },
                itemText = version,
                hasDetail = false,
                hasWarning = false,
            )
            // Asks for confirmation before deleting instead of calling deleteUser directly.
            ExtraMenuItem(
                text = stringResource(id = R.string.account_settings__delete_account)
            ) {
                showDeleteAccountDialog = true
            }
            // The save-log row exists only while SaveLog is on. It opens the picker with a
            // suggested file name built from today's date.
            if (saveLog) {
                ExtraMenuItem(
                    text = stringResource(id = R.string.debug_save_log)
                ) {
                    filePickerLauncher.launch(getLogFileName())
                }
            }

            CardDivider()
            // The 60dp box is laid out even when globalPartners is null, which leaves an empty
            // strip at the bottom.
            Box(modifier = Modifier.height(60.dp).fillMaxWidth()) {
                // Every click is tracked, but a URL is opened only when it is not blank.
                config?.globalPartners?.let { partners ->
                    PartnerCarousel(
                        globalConfig = { config },
                        partners = partners,
                        onPartnerViewed = { name -> trackAnalyticsEvent(PartnerViewedEvent(name)) },
                        onPartnerClicked = { name, url ->
                            trackAnalyticsEvent(PartnerClickedEvent(name))
                            if (url.isNotBlank()) context.openUrl(url)
                        },
                    )
                }
            }
        }
    }

    // The dialogs are drawn after the column, outside the scroll area. Dismiss clears the flag,
    // while confirm only calls logout.
    if (showLogoutDialog) {
        ConfirmationDialog(
            title = stringResource(R.string.account_settings__title),
            message = stringResource(R.string.account_settings__description),
            confirmText = stringResource(R.string.account_settings__label_log_out),
            dismissText = stringResource(R.string.account_settings__button_label),
            onConfirm = logout,
            onDismiss = { showLogoutDialog = false },
        )
    }

    // Same pattern as the logout dialog: confirm calls deleteUser, dismiss only hides the dialog.
    if (showDeleteAccountDialog) {
        ConfirmationDialog(
            title = stringResource(R.string.account_settings__account_settings_title),
            message = stringResource(R.string.account_settings__account_settings_description),
            confirmText = stringResource(R.string.account_settings__delete_account),
            dismissText = stringResource(R.string.account_settings__button_label),
            onConfirm = { deleteUser() },
            onDismiss = { showDeleteAccountDialog = false },
        )
    }

    // A one-shot effect opens the URL and then clears the flag, so the block leaves composition.
    // The next tap sets the flag again, which starts a fresh effect.
    if (showDoNotSellWebview) {
        LaunchedEffect(Unit) {
            context.openUrl(context.getString(R.string.us_privacy_url))
            showDoNotSellWebview = false
        }
    }

    // LimitUse opens the same string resource URL as DoNotSell.
    if (showLimitUseWebview) {
        LaunchedEffect(Unit) {
            context.openUrl(context.getString(R.string.us_privacy_url))
            showLimitUseWebview = false
        }
    }

    /**
     * Sheet to capture user consent preferences
     */
    if (showConsentPreferenceCenter) {
        // The sheet stays shown until onComplete clears the saved flag.
        ConsentPreferenceCenter(
            onComplete = {
                showConsentPreferenceCenter = false
            },
        )
    }
}

/** The name offered for the saved log file, e.g. "log-2026-03-01.txt". */
private fun getLogFileName(): String = "log-${java.time.LocalDate.now()}.txt"
