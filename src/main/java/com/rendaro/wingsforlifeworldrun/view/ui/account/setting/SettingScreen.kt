/*
 * Renders the account settings screen as a vertical list of grouped setting rows, followed by a
 * version row, action buttons and a partner section. The caller supplies all data and callbacks,
 * while local Compose state flags decide which confirmation dialog, web view or consent center is
 * drawn over the list. Row taps either flip one of these flags, open the system app-details page,
 * or fall through to onSettingSelected. Log export runs through an activity-result launcher that
 * turns the chosen document into an output stream for copyToDevice. ListItemView and ExtraMenuItem
 * are the shared row styles used by the screen.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account.setting

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.rendaro.wingsforlifeworldrun.domain.model.RouteDrawing
import com.rendaro.wingsforlifeworldrun.domain.model.SettingConfig
import com.rendaro.wingsforlifeworldrun.model.analytics.AnalyticsClickEvent
import com.rendaro.wingsforlifeworldrun.model.analytics.AnalyticsEvent
import com.rendaro.wingsforlifeworldrun.model.analytics.AnalyticsNamedEvent
import com.rendaro.wingsforlifeworldrun.model.config.GlobalConfig
import com.rendaro.wingsforlifeworldrun.model.race.RaceTimeData
import com.rendaro.wingsforlifeworldrun.view.R
import com.rendaro.wingsforlifeworldrun.view.theme.AppColors
import com.rendaro.wingsforlifeworldrun.view.ui.account.SettingGroup
import com.rendaro.wingsforlifeworldrun.view.ui.account.SettingItem
import com.rendaro.wingsforlifeworldrun.view.ui.common.CardDivider
import com.rendaro.wingsforlifeworldrun.view.ui.common.ConfirmationDialog
import com.rendaro.wingsforlifeworldrun.view.ui.common.WebViewWithHeader
import com.rendaro.wingsforlifeworldrun.view.ui.common.openUrl
import com.rendaro.wingsforlifeworldrun.view.ui.consent.ConsentPreferenceCenter
import com.rendaro.wingsforlifeworldrun.view.ui.partners.GlobalNationalPartners
import java.io.OutputStream
import java.time.ZonedDateTime
import java.util.Locale

/**
 * Stateless towards the caller: every action goes out through a callback, and only the overlay
 * visibility flags are held here.
 */
@Composable
fun SettingScreen(
    config: GlobalConfig?,
    versionName: String,
    settingConfig: SettingConfig,
    raceTimeData: RaceTimeData,
    currentZonedDateTime: ZonedDateTime,
    logout: () -> Unit,
    deleteUser: () -> Unit,
    trackAnalyticsEvent: (AnalyticsEvent) -> Unit,
    setSaveLogEnabled: (Boolean) -> Unit,
    setLocationFilteringEnabled: (Boolean) -> Unit,
    setLocationAlignmentEnabled: (Boolean) -> Unit,
    setRouteDrawing: (RouteDrawing) -> Unit,
    copyToDevice: (OutputStream) -> Unit,
    setOverriddenRaceTimeData: (RaceTimeData) -> Unit,
    injectOldToken: () -> Unit,
    ruinToken: () -> Unit,
    settingGroups: List<SettingGroup>,
    onSettingSelected: (SettingItem) -> Unit,
    onAudioSettingSelected: () -> Unit,
) {
    val context = LocalContext.current
    // These three flags use plain remember, so the logout dialog, the delete dialog and the
    // external web view close again if the activity is recreated.
    val isLogoutDialogShown = remember { mutableStateOf(false) }
    val isExternalUrlShown = remember { mutableStateOf(false) }
    val isDeleteUserDialogShown = remember { mutableStateOf(false) }
    // These three flags use rememberSaveable, so the consent center and the two privacy web views
    // stay open across configuration changes and process restore.
    val isConsentCenterShown = rememberSaveable { mutableStateOf(false) }
    val isDoNotSellShown = rememberSaveable { mutableStateOf(false) }
    val isLimitUseShown = rememberSaveable { mutableStateOf(false) }

    // Handles the document picked by the save-log flow started further down. Nothing happens when
    // the picker is cancelled, returns no URI, or the resolver yields no stream. The stream is
    // passed to copyToDevice and is not closed here.
    val saveFileResultLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        onResult = {
            if (it.resultCode == Activity.RESULT_OK) {
                it.data?.data?.let { uri ->
                    context.contentResolver.openOutputStream(uri)?.let { outputStream ->
                        copyToDevice(outputStream)
                    }
                }
            }
        }
    )

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        CardDivider()

        // Each group is drawn as an uppercased section header followed by its items, in the order
        // given by settingGroups.
        settingGroups.forEach { settingGroup ->
            Text(
                text = stringResource(id = settingGroup.category.titleRes).uppercase(Locale.getDefault()),
                modifier = Modifier
                    .fillMaxWidth()
                    .background(AppColors.sectionBackground)
                    .padding(20.dp),
                style = MaterialTheme.typography.h5
            )

            settingGroup.items.forEach { settingItem ->
                // Items whose configured link is blank are not shown
                if (settingItem is SettingItem.PrivacyPolicyItem) {
                    // The `== true` comparison means a null config, policyUrls or URL leaves the
                    // item visible. Only a non-null URL that is empty or whitespace hides it.
                    if (config?.policyUrls?.privacyPolicyUrl?.isBlank() == true) return@forEach
                }
                if (settingItem is SettingItem.TermsOfUseItem) {
                    if (config?.policyUrls?.termsOfUseUrl?.isBlank() == true) return@forEach
                }
                if (settingItem is SettingItem.CookiePolicyItem) {
                    if (config?.policyUrls?.cookiePolicyUrl?.isBlank() == true) return@forEach
                }

                if (settingItem is SettingItem.AppUrlItem) {
                    // The same rule applies to the app URL: for example, an appUrl.url of "  "
                    // hides the row, while a missing appUrl shows it.
                    if (config?.appUrl?.url?.isBlank() == true) return@forEach
                }

                // Items skipped above never reach this call, so hidden items create no row and no
                // click handler.
                ListItemView(
                    itemText = stringResource(id = settingItem.titleRes),
                    showChevron = settingItem.showChevron,
                    highlighted = settingItem.highlighted,
                    onClick = {
                        if (settingItem is SettingItem.LogoutItem) {
                            // Only raises the flag. The actual logout runs from the dialog's
                            // confirm button below.
                            isLogoutDialogShown.value = true
                        } else if (settingItem is SettingItem.NotificationPermissionItem || settingItem == SettingItem.LocationPermissionItem) {
                            // Both permission items open the system's details page for this app's
                            // own package, where the user changes permissions manually. The result
                            // is not observed here.
                            val intent = Intent().apply {
                                action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                                data = Uri.fromParts("package", context.packageName, null)
                            }
                            context.startActivity(intent)
                        } else if (settingItem is SettingItem.ExternalUrlItem) {
                            // The web view shown for this flag takes its URL from
                            // config.urlWrapper, not from the item itself.
                            isExternalUrlShown.value = true
                        } else if (settingItem is SettingItem.AudioSettingItem) {
                            onAudioSettingSelected()
                        } else if (settingItem is SettingItem.ConsentCenterItem) {
                            isConsentCenterShown.value = true
                        } else if (settingItem is SettingItem.DoNotSellItem) {
                            isDoNotSellShown.value = true
                        } else if (settingItem is SettingItem.LimitUseItem) {
                            isLimitUseShown.value = true
                        } else {
                            // Every item type not matched above, including the policy and app URL
                            // items, is delegated to the caller.
                            onSettingSelected(settingItem)
                        }
                    }
                )
            }
        }


        // The version row has no onClick, so ListItemView adds no clickable modifier and no
        // ripple.
        ListItemView(
            itemText = stringResource(id = R.string.app_version) + " " + versionName,
            showChevron = false,
            highlighted = false,
            modifier = Modifier
                .pointerInput(key1 = settingConfig.saveLogEnabled) {
                    // Double tapping the version toggles log saving
                    detectTapGestures(onDoubleTap = {
                        setSaveLogEnabled(!settingConfig.saveLogEnabled)
                    })
                }
        )

        // Like logout, this only opens the confirmation dialog. deleteUser is called from there.
        ExtraMenuItem(
            text = stringResource(R.string.delete_account),
            clickCallback = {
                isDeleteUserDialogShown.value = true
            }
        )

        // The save-log button exists only while log saving is on, which is toggled through the
        // version row above.
        if (settingConfig.saveLogEnabled) {
            ExtraMenuItem(
                text = stringResource(R.string.save_log),
                clickCallback = {
                    val intent = Intent(Intent.ACTION_CREATE_DOCUMENT).apply {
                        addCategory(Intent.CATEGORY_OPENABLE)
                        type = "text/plain"
                        putExtra(Intent.EXTRA_TITLE, "log")
                    }
                    saveFileResultLauncher.launch(intent)
                }
            )
        }

        Box(modifier = Modifier
            .background(AppColors.sectionBackground)
        ) {
            GlobalNationalPartners(
                modifier = Modifier.background(AppColors.sectionBackground),
                config = config,
                onTrackEvent = { name, url ->
                    trackAnalyticsEvent(AnalyticsNamedEvent(name))
                    url?.let {
                        context.openUrl(url = it)
                    }
                },
                onClickEvent = {
                    trackAnalyticsEvent(AnalyticsClickEvent(it))
                }
            )
        }
    }

    // The overlays below are emitted after the Column, so each one is drawn on top of the list
    // while its flag is set.
    if (isLogoutDialogShown.value) {
        // Back press dismisses the dialog but an outside tap does not. Confirm calls logout
        // directly without clearing the flag.
        ConfirmationDialog(
            title = stringResource(R.string.logout_dialog_title),
            text1 = stringResource(R.string.logout_dialog_message),
            text2 = stringResource(R.string.logout),
            text3 = stringResource(R.string.cancel),
            dismissOnBackPress = true,
            dismissOnClickOutside = false,
            onConfirm = logout,
            onDismiss = { isLogoutDialogShown.value = false }
        )
    }

    if (isDeleteUserDialogShown.value) {
        ConfirmationDialog(
            title = stringResource(R.string.delete_account_dialog_title),
            text1 = stringResource(R.string.delete_account_dialog_message),
            text2 = stringResource(R.string.delete_account),
            text3 = stringResource(R.string.cancel),
            dismissOnBackPress = true,
            dismissOnClickOutside = false,
            onConfirm = deleteUser,
            onDismiss = { isDeleteUserDialogShown.value = false }
        )
    }

    if (isExternalUrlShown.value) {
        // The web view is rendered only when the config provides a wrapper URL. Its close action
        // clears the flag.
        config?.urlWrapper?.appUrlWrapper?.url?.let { url ->
            WebViewWithHeader(
                titleStringResId = R.string.external_url_title,
                url = url
            ) { isExternalUrlShown.value = false }
        }
    }

    // Do-not-sell and limit-use open the same privacy URL resource, differing only in their
    // titles.
    if (isDoNotSellShown.value) {
        WebViewWithHeader(
            titleStringResId = R.string.do_not_sell_title,
            url = context.getString(R.string.us_privacy_url)
        ) { isDoNotSellShown.value = false }
    }

    if (isLimitUseShown.value) {
        WebViewWithHeader(
            titleStringResId = R.string.limit_use_title,
            url = context.getString(R.string.us_privacy_url)
        ) { isLimitUseShown.value = false }
    }

    // The consent center closes itself through onDismiss, which resets the saveable flag.
    if (isConsentCenterShown.value) {
        ConsentPreferenceCenter(
            onDismiss = { isConsentCenterShown.value = false }
        )
    }
}

/**
 * Renders a full-width, centered, uppercased button in the highlight colour. The padding comes
 * after clickable, so the padded area is also tappable.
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
            .clickable { clickCallback() }
            .padding(20.dp),
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.button.copy(color = AppColors.highlight)
    )
}

/**
 * Renders one settings row: text at the start, an optional chevron at the end, and a 1 dp
 * separator beneath it. The caller's modifier applies to the whole column, separator included,
 * while the click target covers only the padded row. When onClick is null the row is not clickable
 * at all.
 */
@Composable
fun ListItemView(itemText: String, showChevron: Boolean, highlighted: Boolean, modifier: Modifier = Modifier, onClick: (() -> Unit)? = null) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        val itemModifier = Modifier
            .fillMaxWidth()
            .let { if (onClick == null) it else it.clickable { onClick() } }

        Row(
            modifier = itemModifier.padding(20.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = itemText,
                style = MaterialTheme.typography.body1.merge(
                    if (highlighted) TextStyle(color = AppColors.highlight) else null
                )
            )
            if (showChevron) {
                Image(
                    painter = painterResource(id = R.drawable.ic_chevron),
                    contentDescription = null
                )
            }
        }
        // This 1 dp filled spacer serves as the row divider, using the section background colour.
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(AppColors.sectionBackground)
        )
    }
}
