/*
 * Renders one account-settings detail screen chosen by a string resource id, from name, email and
 * password editors to unit, currency, nationality and notification pickers, link-outs and partner
 * accounts. SettingAccountDetail keeps local mirrors of the incoming user, currency and unit
 * values, dispatches on type to a private content composable, and sends each change back through
 * the caller's callbacks. Editing screens route the top-bar Done icon through a swappable
 * saveCallback gated by isSaveEnabled, which each content screen sets as the user types. The email
 * screen also stacks a password prompt whose visibility and loading flag follow the AccountAction
 * values the caller passes back in.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account.modules

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Done
import androidx.compose.material.icons.filled.Warning
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.core.app.NotificationManagerCompat
import com.rendaro.wingsforlifeworldrun.R
import android.util.Patterns
import androidx.compose.material.Switch
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.ui.text.input.PasswordVisualTransformation
import com.rendaro.wingsforlifeworldrun.domain.model.BooleanSettingType
import com.rendaro.wingsforlifeworldrun.model.event.CountryData
import com.rendaro.wingsforlifeworldrun.model.account.ChangeEmailRequest
import com.rendaro.wingsforlifeworldrun.model.account.PasswordInfo
import com.rendaro.wingsforlifeworldrun.model.account.RegisterUserBody
import com.rendaro.wingsforlifeworldrun.model.account.TemporaryData
import com.rendaro.wingsforlifeworldrun.model.account.UserInfo
import com.rendaro.wingsforlifeworldrun.model.config.GlobalConfig
import com.rendaro.wingsforlifeworldrun.model.donation.CurrencyType
import com.rendaro.wingsforlifeworldrun.view.theme.ThemeColors
import com.rendaro.wingsforlifeworldrun.view.ui.account.AccountAction
import com.rendaro.wingsforlifeworldrun.view.ui.common.ActionButton
import com.rendaro.wingsforlifeworldrun.view.ui.common.OnResumeLifecycleEventObserver
import com.rendaro.wingsforlifeworldrun.view.ui.common.CardDivider
import com.rendaro.wingsforlifeworldrun.view.ui.common.NewInputTextField
import com.rendaro.wingsforlifeworldrun.view.ui.common.TopBoxWithText
import com.rendaro.wingsforlifeworldrun.view.ui.common.SearchTextField
import com.rendaro.wingsforlifeworldrun.view.ui.login.modules.EmailRecognizedScreen
import java.util.Locale

/**
 * type must be a string resource id: it is both the dispatch key for the body below and, through
 * getString, the uppercase top-bar title. Units, currency, nationality, live tracking and
 * notification screens call their callbacks on each pick, while the name, email and password
 * screens wait for the Done icon.
 */
@Composable
fun SettingAccountDetail(
    type: Int,
    title: String?,
    userInfo: UserInfo?,
    globalConfig: GlobalConfig?,
    preferredCurrency: CurrencyType,
    distanceUnitIsKm: Boolean,
    nationalities: List<CountryData>?,
    accountAction: AccountAction,
    onActionTaken: () -> Unit,
    updateUser: (oldInfo: UserInfo?, newInfo: UserInfo?) -> Unit,
    changePassword: (requestBody: PasswordInfo) -> Unit,
    changeEmail: (request: ChangeEmailRequest, info: UserInfo?) -> Unit,
    setDistanceUnitIsKm: (Boolean) -> Unit,
    setPreferredCurrency: (CurrencyType) -> Unit,
    allNotificationsTurnedOn: Boolean,
    setBooleanSettingValue: (Boolean, BooleanSettingType) -> Unit,
    onPartnerClicked: () -> Unit,
    onVerifyPassword: (String) -> Unit,
    dismissCallback: () -> Unit,
) {
    // Only these three types show the Done icon; the other screens either apply changes at once or
    // have nothing to save.
    val isEditing = type in listOf(
        R.string.global__label_name,
        R.string.global__email_label,
        R.string.account_settings__label_change_password,
    )

    // Each mirror is seeded once by remember and re-synced by a LaunchedEffect keyed on its
    // parameter, so local edits show at once and a new value from the caller replaces them
    // whenever that parameter changes.
    val userInfoState = remember { mutableStateOf(userInfo) }
    LaunchedEffect(userInfo) {
        userInfoState.value = userInfo
    }

    // Same mirror pattern as userInfoState, for the currency picker.
    val preferredCurrencyState = remember { mutableStateOf(preferredCurrency) }
    LaunchedEffect(preferredCurrency) {
        preferredCurrencyState.value = preferredCurrency
    }

    // Same mirror pattern, for the distance-unit picker.
    val distanceUnitIsKmState = remember { mutableStateOf(distanceUnitIsKm) }
    LaunchedEffect(distanceUnitIsKm) {
        distanceUnitIsKmState.value = distanceUnitIsKm
    }

    val context = LocalContext.current
    // Resolving type as a string gives the title; a type that is not a string resource id makes
    // getString throw Resources.NotFoundException.
    val name = context.getString(type).uppercase(Locale.getDefault())

    // Starts false; each editing branch clears it again on entry and then sets it from its own
    // validation.
    val isSaveEnabled = remember { mutableStateOf(false) }
    // Default save used by the name screen: push the edited copy, then close. remember runs this
    // lambda once, so it captures updateUser, userInfo and dismissCallback from the first
    // composition; the password and email branches overwrite it with their own action.
    val saveCallback = remember {
        mutableStateOf<() -> Unit>({
            updateUser(userInfo, userInfoState.value)
            dismissCallback()
        })
    }
    // Holds the password typed in the email screen's overlay, seeded with only the current email;
    // setNewEmail reads its password for both Done and resend.
    val registerUserBody = remember {
        mutableStateOf(
            RegisterUserBody(
                email = userInfo?.email,
            )
        )
    }
    // The password overlay at the bottom is drawn only while isSubmitting is false;
    // emailSubmitEnabledState is passed to that overlay as isLoading and is set while a password
    // check is in flight.
    val isSubmitting = remember { mutableStateOf(false) }
    val emailSubmitEnabledState = remember { mutableStateOf(false) }

    // The effect reruns only when accountAction changes. CHANGE_PASSWORD clears isSubmitting.
    // SEND_VERIFICATION_EMAIL closes the overlay below and re-disables its submit button. Both
    // then report the action as handled through onActionTaken. An accepted password check closes
    // the overlay, a refused one leaves it open; both end its loading.
    LaunchedEffect(accountAction) {
        when (accountAction) {
            // HandleAccountResult returns a function, which the trailing () calls right away
            // inside the effect.
            AccountAction.PasswordVerified, AccountAction.PasswordNotVerified ->
                HandleAccountResult(accountAction, onActionTaken, isSubmitting, emailSubmitEnabledState)()
            // Clearing isSubmitting makes the password overlay visible again when type is the
            // email screen.
            AccountAction.SettingUpdated -> {
                isSubmitting.value = false
                onActionTaken()
            }
            // Setting isSubmitting hides the overlay, since it is drawn only while that flag is
            // false, and clearing emailSubmitEnabledState ends its loading state after an accepted
            // email change.
            AccountAction.EmailUpdated -> {
                emailSubmitEnabledState.value = false
                isSubmitting.value = true
                onActionTaken()
            }
            else -> Unit
        }
    }

    // Keyed on whether title is null, not on its text, so this runs on first composition and again
    // whenever title flips between null and non-null, disabling save each time.
    LaunchedEffect(title != null) {
        isSaveEnabled.value = false
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(ThemeColors.cardBackground)
    ) {
        TopBoxWithText(
            titleText = name,
            actionContent = {
                if (isEditing) {
                    // The Done icon stays visible but ignores taps until isSaveEnabled is true.
                    Icon(
                        imageVector = Icons.Default.Done,
                        contentDescription = null,
                        modifier = Modifier
                            .clickable(enabled = isSaveEnabled.value) {
                                // Runs whichever action was stored last: the default name save, or
                                // the latest lambda written by the password or email branch.
                                saveCallback.value.invoke()
                            }
                            .padding(end = 16.dp),
                    )
                }
            },
            startContent = {
                Icon(
                    imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                    contentDescription = null,
                    modifier = Modifier.clickable(onClick = dismissCallback).padding(start = 16.dp),
                )
            }
        )
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(ThemeColors.background)
        ) {
            // Each branch matches a string resource id; any other type leaves the body empty.
            when (type) {
                R.string.global__label_name -> {
                    // Runs once when this branch enters composition, so entering the name screen
                    // always starts with save disabled.
                    LaunchedEffect(Unit) {
                        isSaveEnabled.value = false
                    }
                    ChangeNameContent(userInfoState.value) { newUserInfo ->
                        userInfoState.value = newUserInfo
                        // Save is enabled only while the edited copy differs by == from the
                        // userInfo parameter, so typing a name back to its original value disables
                        // it again.
                        isSaveEnabled.value = newUserInfo != userInfo
                    }
                }

                // Picking a nationality saves at once through updateUser with the userInfo
                // parameter as the old value; there is no Done step on this screen.
                R.string.account_settings__account_settings_nationality ->
                    NationalityContent(
                        userInfo = userInfoState.value,
                        nationalities = nationalities ?: emptyList(),
                        onNavigateChangePreferenceItem = { picked ->
                            userInfoState.value = picked
                            updateUser.invoke(userInfo, picked)
                        }
                    )

                R.string.account_settings__label_change_password -> {
                    LaunchedEffect(Unit) {
                        isSaveEnabled.value = false
                    }
                    // Called on every keystroke of the three fields; the stored lambda captures
                    // that keystroke's texts, so Done sends the latest pair, with the new password
                    // in both new and confirm positions. Example: current "old1", new and confirm
                    // "new1" gives isValid true and PasswordInfo("old1", "new1", "new1").
                    ChangePassword { currentPassword, newPassword, isValid ->
                        isSaveEnabled.value = isValid
                        saveCallback.value = {
                            changePassword.invoke(PasswordInfo(currentPassword, newPassword, newPassword))
                        }
                    }
                }

                // Updating the mirror before calling the setter moves the checkmark at once,
                // before the caller's new value arrives.
                R.string.account_settings__label_units_of_measure ->
                    UnitChangeContent(distanceUnitIsKmState.value) {
                        distanceUnitIsKmState.value = it
                        setDistanceUnitIsKm(it)
                    }

                R.string.account_private_settings_currency__currency ->
                    CurrencyContent(preferredCurrencyState.value) {
                        preferredCurrencyState.value = it
                        // preferredCurrencyState.value was set on the line above, so this passes
                        // the same value as it.
                        setPreferredCurrency(preferredCurrencyState.value)
                    }

                // Opens the participation URL in an external viewer once on entry and closes this
                // screen; if globalConfig, policyUrls or the URL is null, nothing runs and an
                // empty screen stays open.
                R.string.account_settings__label_terms ->
                    globalConfig?.policyUrls?.participation?.let { termsUrl ->
                        LaunchedEffect(Unit) {
                            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(termsUrl)))
                            dismissCallback()
                        }
                    }

                // Same link-out flow as the terms branch, for the privacy URL.
                R.string.account_settings__label_privacy ->
                    globalConfig?.policyUrls?.privacy?.let { privacyUrl ->
                        LaunchedEffect(Unit) {
                            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(privacyUrl)))
                            dismissCallback()
                        }
                    }

                // Same link-out flow as the terms branch, for the imprint URL.
                R.string.account_settings__label_imprint ->
                    globalConfig?.policyUrls?.imprint?.let { imprintUrl ->
                        LaunchedEffect(Unit) {
                            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(imprintUrl)))
                            dismissCallback()
                        }
                    }

                // Same link-out flow as the terms branch, for the contact form URL.
                R.string.account_settings__contact_us_label ->
                    globalConfig?.contactForm?.url?.let { contactUrl ->
                        LaunchedEffect(Unit) {
                            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(contactUrl)))
                            dismissCallback()
                        }
                    }

                // The switch reads allowFollowRunner from the userInfo parameter, not from
                // userInfoState, so it moves only after the caller passes back an updated user; a
                // null user shows it off and sends null as the new info.
                R.string.account_settings__label_live_tracking_permissions ->
                    LiveTrackingContent(
                        isActive = userInfo?.allowFollowRunner ?: false,
                    ) {
                        updateUser.invoke(
                            userInfo,
                            userInfo?.copy(allowFollowRunner = it)
                        )
                    }

                // Save is cleared on entry; Done and resend both take their password from the
                // overlay drawn at the bottom.
                R.string.global__email_label -> {
                    LaunchedEffect(Unit) {
                        isSaveEnabled.value = false
                    }
                    ChangeEmailContent(
                        modifier = Modifier.padding(top = 12.dp),
                        info = userInfo,
                        onNewEmailSet = { newEmail ->
                            saveCallback.value = {
                                setNewEmail(userInfo, newEmail, registerUserBody.value.password, changeEmail)
                            }
                            isSaveEnabled.value = newEmail.isNotBlank() && newEmail != userInfo?.email &&
                                Patterns.EMAIL_ADDRESS.matcher(newEmail).matches()
                        },
                        onNavigateResendVerificationEmail = {
                            setNewEmail(
                                userInfo,
                                userInfo?.temporaryData?.unverifiedEmail,
                                registerUserBody.value.password,
                                changeEmail
                            )
                        },
                    )
                }

                // The switch writes the LiveActivity boolean setting; the system notification
                // permission is only shown and linked to, never changed here.
                R.string.account_settings__label_notification_preferences ->
                    NotificationPreferencesContent(allNotificationsTurnedOn) { isActive ->
                        setBooleanSettingValue.invoke(isActive, BooleanSettingType.LiveActivity)
                    }

                R.string.partner_accounts ->
                    PartnerAccountsContent(onPartnerClicked)

                else ->
                    Unit
            }
        }
    }

    // Drawn after the main Column rather than inside it, so its placement depends on the layout
    // hosting this composable. It appears on the email screen whenever isSubmitting is false,
    // which includes first entry.
    if (type == R.string.global__email_label && !isSubmitting.value) {
        Box(modifier = Modifier.background(ThemeColors.cardBackground)) {
            // logUserIn marks the overlay as loading and sends the typed password, or an empty
            // string when none, to onVerifyPassword; the effect above then handles the
            // PasswordVerified and PasswordNotVerified actions.
            EmailRecognizedScreen(
                registerUserBody = registerUserBody.value,
                onUserUpdated = { registerUserBody.value = it },
                errorMessage = "",
                isLoading = emailSubmitEnabledState.value,
                onForgotPasswordClicked = {},
                logUserIn = {
                    emailSubmitEnabledState.value = true
                    onVerifyPassword.invoke(registerUserBody.value.password ?: "")
                },
                onBackClicked = dismissCallback,
            )
        }
    }
}

/**
 * Shows the system notification permission state with a shortcut to the app's notification
 * settings, and a widget switch that works only while that permission is granted.
 */
@Composable
private fun NotificationPreferencesContent(
    allNotificationsTurnedOn: Boolean,
    onBooleanSettingValueChanged: (Boolean) -> Unit,
) {
    val context = LocalContext.current
    // The system notification permission is read once and remembered. It is read again on resume
    // so that returning from system settings can refresh the icon and switch.
    val isNotificationsEnabled = remember {
        mutableStateOf(NotificationManagerCompat.from(context).areNotificationsEnabled())
    }

    OnResumeLifecycleEventObserver(enabled = true) {
        isNotificationsEnabled.value = NotificationManagerCompat.from(context).areNotificationsEnabled()
    }

    Column {
        CardDivider()

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(ThemeColors.cardBackground)
                .padding(start = 24.dp, top = 24.dp, end = 24.dp, bottom = 16.dp)
        ) {
            Row(
                modifier = Modifier.padding(bottom = 8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = stringResource(R.string.account_settings_title_app_notifications_permissions)
                        .uppercase(Locale.getDefault()),
                    modifier = Modifier.padding(end = 8.dp),
                    style = MaterialTheme.typography.h3,
                )
                // Icon and tint follow the same flag: CheckCircle in the positive colour when
                // notifications are allowed, Warning in the negative colour otherwise.
                val icon = if (isNotificationsEnabled.value) {
                    Icons.Filled.CheckCircle
                } else {
                    Icons.Filled.Warning
                }

                val iconColor = if (isNotificationsEnabled.value) {
                    ThemeColors.positive
                } else {
                    ThemeColors.negative
                }

                Icon(imageVector = icon, contentDescription = null, tint = iconColor)
            }

            Text(
                text = stringResource(R.string.account_settings__body_shared_personal_information),
                style = MaterialTheme.typography.body1,
            )

            // ACTION_APP_NOTIFICATION_SETTINGS with EXTRA_APP_PACKAGE opens this app's own
            // notification page; FLAG_ACTIVITY_NEW_TASK lets the call start from LocalContext even
            // when that context is not an Activity.
            ActionButton(
                modifier = Modifier.wrapContentWidth(),
                contentPadding = PaddingValues(horizontal = 16.dp),
                text = stringResource(R.string.go_to_settings),
                onClick = {
                    val goToSettings = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                        .addCategory(Intent.CATEGORY_DEFAULT)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK)
                        .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
                    context.startActivity(goToSettings)
                },
            )
        }

        CardDivider()

        Box(modifier = Modifier.wrapContentSize()) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(ThemeColors.cardBackground)
                    .padding(start = 24.dp, top = 16.dp, end = 24.dp, bottom = 24.dp)
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        text = stringResource(R.string.account_settings_title_notification_widget_permissions)
                            .uppercase(Locale.getDefault()),
                        style = MaterialTheme.typography.h3,
                    )
                    // Checked needs both the stored setting and the system permission, so revoking
                    // the permission shows the switch off without changing the stored value; it is
                    // also disabled until the permission is back.
                    Switch(
                        checked = allNotificationsTurnedOn && isNotificationsEnabled.value,
                        enabled = isNotificationsEnabled.value,
                        colors = SwitchDefaults.colors(
                            checkedThumbColor = ThemeColors.switchChecked,
                            checkedTrackColor = ThemeColors.switchChecked,
                        ),
                        onCheckedChange = onBooleanSettingValueChanged,
                    )
                }

                Text(
                    modifier = Modifier.padding(bottom = 8.dp),
                    text = stringResource(R.string.account_settings_body_notification_widget_permissions),
                    style = MaterialTheme.typography.body1,
                )

                // ContentScale.Crop fills the full width and trims the image to keep its aspect
                // ratio.
                Image(
                    modifier = Modifier.fillMaxWidth(),
                    painter = painterResource(R.drawable.live_activity_image),
                    contentDescription = null,
                    contentScale = ContentScale.Crop,
                )
            }

            // Dims the widget section while system notifications are off
            if (!isNotificationsEnabled.value) {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(SolidColor(ThemeColors.cardBackground), alpha = 0.5f),
                )
            }
        }
    }
}

/**
 * Two rows: miles is selected when prefersKilometer is false and kilometres when true; each tap
 * reports that row's boolean even if it is already selected.
 */
@Composable
private fun UnitChangeContent(
    prefersKilometer: Boolean,
    onUserSelectDistanceUnit: (Boolean) -> Unit,
) {
    Column {
        // The 16dp strip painted with the screen background separates the top bar from the list.
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(16.dp)
                .background(ThemeColors.background)
        )

        SettingSelectableItem(
            selected = !prefersKilometer,
            text = stringResource(id = R.string.imperial_miles_label),
            onClick = { onUserSelectDistanceUnit(false) },
        )

        SettingSelectableItem(
            selected = prefersKilometer,
            text = stringResource(id = R.string.metric_kilometers_label),
            onClick = { onUserSelectDistanceUnit(true) },
        )
    }
}

/**
 * True when the first value is non-blank and differs from the second. ChangePassword uses it to
 * compare the new password with the current one: new "abc" against current "abc" gives false, and
 * new "   " gives false.
 */
private fun isNewEmailValid(newEmailState: MutableState<String>, savedEmailState: MutableState<String>): Boolean {
    return newEmailState.value.isNotBlank() && newEmailState.value != savedEmailState.value
}

/**
 * One selectable row per CurrencyType entry in declaration order, labelled from its resId; only
 * the entry equal to type carries the checkmark.
 */
@Composable
private fun CurrencyContent(type: CurrencyType, onCurrencyTypeSelected: (CurrencyType) -> Unit) {
    Column {
        val context = LocalContext.current
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(16.dp)
                .background(ThemeColors.background)
        )
        CurrencyType.entries.forEach {
            SettingSelectableItem(
                selected = it == type,
                text = context.getString(it.resId),
                onClick = { onCurrencyTypeSelected(it) },
            )
        }
    }
}

/**
 * Has no container of its own, so the spacer and row are laid out by the caller's Column. Tapping
 * anywhere on the row, whether logo, label or arrow, calls onAdidasClick.
 */
@Composable
private fun PartnerAccountsContent(onAdidasClick: () -> Unit) {
    Spacer(Modifier.height(16.dp))
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(ThemeColors.cardBackground)
            .clickable(onClick = onAdidasClick)
            .padding(start = 24.dp, top = 12.dp, end = 16.dp, bottom = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(
            painter = painterResource(R.drawable.runtastic_logo),
            contentDescription = null,
            modifier = Modifier
                .size(52.dp)
                .shadow(4.dp, RoundedCornerShape(16.dp)),
        )
        Text(
            modifier = Modifier
                .padding(start = 18.dp)
                .weight(1f),
            text = stringResource(R.string.adidas_running).uppercase(Locale.getDefault()),
            style = MaterialTheme.typography.subtitle2,
        )
        Icon(
            imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
            contentDescription = null,
            tint = ThemeColors.accent,
        )
    }
}

/**
 * The switch is controlled: it shows isActive and only reports taps, so it flips only when the
 * caller passes a new value.
 */
@Composable
private fun LiveTrackingContent(
    isActive: Boolean,
    onBooleanSettingValueChanged: (Boolean) -> Unit,
) {
    Column {
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(16.dp)
                .background(ThemeColors.background)
        )
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(ThemeColors.cardBackground)
                .padding(start = 24.dp, top = 16.dp, end = 24.dp, bottom = 24.dp)
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    modifier = Modifier.weight(1f),
                    text = stringResource(R.string.account_settings__title_live_tracking_permissions)
                        .uppercase(Locale.getDefault()),
                    style = MaterialTheme.typography.h3,
                )
                Switch(
                    checked = isActive,
                    colors = SwitchDefaults.colors(
                        checkedThumbColor = ThemeColors.switchChecked,
                        checkedTrackColor = ThemeColors.switchChecked,
                    ),
                    onCheckedChange = onBooleanSettingValueChanged,
                )
            }
            Text(
                text = stringResource(R.string.account_settings__body_shared_personal_information),
                style = MaterialTheme.typography.body1,
            )
        }
    }
}

/**
 * Lists countries under a search field; picking a row reports a copy of userInfo carrying that
 * country's iso2.
 */
@Composable
private fun NationalityContent(
    userInfo: UserInfo?,
    nationalities: List<CountryData>,
    onNavigateChangePreferenceItem: (UserInfo?) -> Unit,
) {
    val focusManager = LocalFocusManager.current
    val focusRequester = remember { FocusRequester() }
    // Starts on the country whose iso2 equals the user's nationalityIso2, or null when none match
    // or userInfo is null, which leaves every row unselected.
    val countryState = remember { mutableStateOf(nationalities.find { it.iso2 == userInfo?.nationalityIso2 }) }
    val searchState = remember { mutableStateOf("") }
    // The shown list changes only when a search is executed, not on each typed character; the
    // query is matched case-insensitively anywhere in the name, so "ger" matches "Germany".
    val filteredCountries = remember { mutableStateOf(nationalities) }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(ThemeColors.screenBackground)
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(ThemeColors.cardBackground)
        ) {
            SearchTextField(
                PaddingValues(horizontal = 16.dp),
                requester = focusRequester,
                query = searchState.value,
                onQueryChange = {
                    searchState.value = it
                },
                onSearchExecuted = {
                    filteredCountries.value =
                        nationalities.filter { nationality ->
                            nationality.name.contains(searchState.value, ignoreCase = true)
                        }
                    focusManager.clearFocus()
                },
                showClear = searchState.value.isNotEmpty(),
                onSearchCanceled = {},
                onFocusChanged = {},
            )

            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth(),
            ) {
                // A row is checked only when it equals the remembered country by ==.
                items(filteredCountries.value) { nationality ->
                    val isSelected = nationality == countryState.value
                    // A tap records the country, clears the query text while keeping the current
                    // filtered list, and reports userInfo copied with the new iso2; a null
                    // userInfo reports null.
                    SettingSelectableItem(
                        selected = isSelected,
                        text = nationality.name,
                        onClick = {
                            countryState.value = nationality
                            searchState.value = ""
                            onNavigateChangePreferenceItem(
                                userInfo?.copy(
                                    nationalityIso2 = countryState.value?.iso2,
                                )
                            )
                        }
                    )
                }
            }
        }
    }
}

/**
 * Builds the request and the provisional user in one place for both Done and resend. The new user
 * is userInfo copied with a fresh TemporaryData that sets only unverifiedEmail, or null when
 * userInfo is null; a null email or password becomes an empty string in ChangeEmailRequest.
 */
private fun setNewEmail(
    userInfo: UserInfo?,
    email: String?,
    password: String?,
    onNavigateChangeEmail: (request: ChangeEmailRequest, info: UserInfo?) -> Unit,
) {
    val newUserInfo = userInfo?.copy(
        temporaryData = TemporaryData(
            unverifiedEmail = email,
        )
    )
    onNavigateChangeEmail.invoke(
        ChangeEmailRequest(email.orEmpty(), password.orEmpty()),
        newUserInfo,
    )
}

/**
 * One email field with inline validation, plus a resend link while an unverified address is
 * pending.
 */
@Composable
private fun ChangeEmailContent(
    modifier: Modifier = Modifier,
    info: UserInfo?,
    onNewEmailSet: (String) -> Unit,
    onNavigateResendVerificationEmail: () -> Unit,
) {
    val focusManager = LocalFocusManager.current
    // Starts on the pending unverified address if there is one, otherwise the current email,
    // otherwise empty; remember keeps the typed text across recompositions.
    val value = remember {
        mutableStateOf(info?.temporaryData?.unverifiedEmail ?: info?.email ?: "")
    }

    Column {
        // Only non-empty text failing Patterns.EMAIL_ADDRESS is flagged, so an empty field never
        // shows the error; every change is also forwarded so the parent recomputes save.
        NewInputTextField(
            modifier = modifier
                .fillMaxWidth()
                .background(Color.White)
                .padding(horizontal = dimensionResource(R.dimen.small_padding)),
            input = value.value,
            title = stringResource(R.string.global__email_label),
            placeholder = stringResource(R.string.global__email_label),
            keyboardType = KeyboardType.Email,
            isError = value.value.isNotEmpty() && !Patterns.EMAIL_ADDRESS.matcher(value.value).matches(),
            supportingText = stringResource(R.string.login_invalid_email_address),
            singleLine = true,
            imeAction = ImeAction.Done,
            onInputChange = { newEmail ->
                value.value = newEmail
                onNewEmailSet.invoke(newEmail)
            },
            onNextAction = {
                focusManager.clearFocus()
            },
        )
    }

    // The return leaves the whole composable when the field is empty, so no resend link is drawn;
    // without a pending address nothing follows the field at all.
    info?.temporaryData?.unverifiedEmail?.let { pendingEmail ->
        if (value.value.isEmpty()) return

        // Resending is only offered while the field still shows the pending address
        if (value.value == pendingEmail) {
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp, vertical = dimensionResource(R.dimen.small_padding))
                    .clickable(
                        onClick = onNavigateResendVerificationEmail,
                    ),
                text = stringResource(R.string.resend_email),
                style = MaterialTheme.typography.body1.copy(
                    color = ThemeColors.accent,
                    textDecoration = TextDecoration.Underline
                ),
            )
        }
    }
}

/**
 * Three password fields that report the current and new text plus a validity flag on every change,
 * and collect error messages listed below them.
 */
@Composable
private fun ChangePassword(
    onNavigateChangePassword: (currentPassword: String, newPassword: String, isValid: Boolean) -> Unit,
) {
    val focusManager = LocalFocusManager.current
    val currentPasswordState = remember { mutableStateOf("") }
    val newPasswordState = remember { mutableStateOf("") }
    val confirmPasswordState = remember { mutableStateOf("") }
    // A plain set, not Compose state: its messages reach the screen only because each edit also
    // writes a state value that triggers recomposition. mutableSetOf keeps insertion order, so
    // messages list in the order they were added.
    val errors = remember { mutableSetOf<Int>() }

    // Adds the message when the condition holds and removes it otherwise; despite the parameter
    // name, true here means the error applies.
    fun MutableSet<Int>.updateErrorSet(isValid: Boolean, passwordStringRes: Int) {
        if (isValid) this.add(passwordStringRes) else this.remove(passwordStringRes)
    }

    Column {
        Spacer(modifier = Modifier.height(16.dp))
        // Editing the current password recomputes only the validity flag; the error set is left as
        // it is.
        NewInputTextField(
            modifier = Modifier.background(ThemeColors.cardBackground).padding(start = 12.dp, end = 8.dp),
            visualTransformation = PasswordVisualTransformation(),
            keyboardType = KeyboardType.Password,
            input = currentPasswordState.value,
            onInputChange = { newText ->
                currentPasswordState.value = newText
                onNavigateChangePassword(
                    currentPasswordState.value,
                    newPasswordState.value,
                    isNewEmailValid(newPasswordState, currentPasswordState) &&
                            newPasswordState.value == confirmPasswordState.value,
                )
            },
            onNextAction = { focusManager.moveFocus(FocusDirection.Down) },
            title = stringResource(R.string.account_settings__current_password).uppercase(Locale.getDefault()),
            placeholder = "",
        )

        Spacer(Modifier.height(12.dp))
        NewInputTextField(
            modifier = Modifier.background(ThemeColors.cardBackground).padding(start = 12.dp, end = 8.dp),
            visualTransformation = PasswordVisualTransformation(),
            keyboardType = KeyboardType.Password,
            input = newPasswordState.value,
            placeholder = stringResource(R.string.supporting_text__password_at_least_6_characters),
            onInputChange = { newText ->
                newPasswordState.value = newText
                errors.run {
                    // Example: current "abc" and new "abc" adds the same-password message;
                    // changing new to "abcd" removes it.
                    updateErrorSet(
                        newText.isNotEmpty() && currentPasswordState.value == newText,
                        R.string.error_password_is_the_same
                    )
                    // The mismatch check waits until the confirmation has text, so typing the new
                    // password first does not flag a mismatch against an empty confirmation.
                    updateErrorSet(
                        confirmPasswordState.value.isNotEmpty() && confirmPasswordState.value != newText,
                        R.string.error_passwords_do_not_match
                    )
                }
                onNavigateChangePassword(
                    currentPasswordState.value,
                    newPasswordState.value,
                    isNewEmailValid(newPasswordState, currentPasswordState) &&
                            newPasswordState.value == confirmPasswordState.value,
                )
            },
            imeAction = ImeAction.Next,
            onNextAction = { focusManager.moveFocus(FocusDirection.Down) },
            title = stringResource(R.string.account_settings__new_password).uppercase(Locale.getDefault()),
        )

        Divider(
            modifier = Modifier
                .background(ThemeColors.cardBackground)
                .padding(start = 24.dp)
        )

        NewInputTextField(
            modifier = Modifier.background(ThemeColors.cardBackground).padding(start = 12.dp, end = 8.dp),
            visualTransformation = PasswordVisualTransformation(),
            keyboardType = KeyboardType.Password,
            input = confirmPasswordState.value,
            onInputChange = { newText ->
                confirmPasswordState.value = newText
                errors.run {
                    // Here the mismatch is checked without that guard: new "abc" with confirm "ab"
                    // adds the message, and confirm "abc" removes it.
                    updateErrorSet(newPasswordState.value != confirmPasswordState.value, R.string.error_passwords_do_not_match)
                }
                onNavigateChangePassword(
                    currentPasswordState.value,
                    newPasswordState.value,
                    isNewEmailValid(newPasswordState, currentPasswordState) &&
                            newPasswordState.value == confirmPasswordState.value,
                )
            },
            onNextAction = { focusManager.clearFocus() },
            title = stringResource(R.string.account_settings__confirm_password).uppercase(Locale.getDefault()),
            placeholder = "",
        )

        // The red divider and message list appear only while at least one message is in the set.
        if (errors.isNotEmpty()) {
            Divider(color = MaterialTheme.colors.error, startIndent = 24.dp)
            Column(modifier = Modifier.fillMaxWidth()) {
                errors.forEach { res ->
                    Text(
                        modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                        text = stringResource(res),
                        color = MaterialTheme.colors.error,
                        style = MaterialTheme.typography.body1,
                    )
                }
            }
        }
    }
}

/**
 * First and last name fields; each edit reports info copied with just that field changed, so the
 * caller must feed the result back as info for the field to show the typed text. Example: info
 * with firstname "Ann", typing "Anna" reports a copy with firstname "Anna" and the same lastname.
 */
@Composable
private fun ChangeNameContent(
    info: UserInfo?,
    onNavigateUpdateUser: (newUserInfo: UserInfo?) -> Unit,
) {
    val focusManager = LocalFocusManager.current
    val focusRequester = remember { FocusRequester() }

    Column {
        val firstNameModifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
            .padding(horizontal = dimensionResource(R.dimen.small_padding))
        // The returned modifier is not used, so the requester is never attached
        firstNameModifier.focusRequester(focusRequester)

        NewInputTextField(
            modifier = firstNameModifier,
            input = info?.firstname ?: "",
            title = stringResource(R.string.global__first_name).uppercase(Locale.getDefault()),
            placeholder = stringResource(R.string.global__first_name),
            onInputChange = {
                onNavigateUpdateUser(info?.copy(firstname = it))
            },
            onNextAction = {
                focusManager.clearFocus()
            },
        )

        val lastNameModifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
            .padding(horizontal = dimensionResource(R.dimen.small_padding))
        lastNameModifier.focusRequester(focusRequester)

        NewInputTextField(
            modifier = lastNameModifier,
            input = info?.lastname ?: "",
            title = stringResource(R.string.global__last_name).uppercase(Locale.getDefault()),
            placeholder = stringResource(R.string.global__last_name),
            onInputChange = {
                onNavigateUpdateUser(info?.copy(lastname = it))
            },
            onNextAction = {
                focusManager.clearFocus()
            },
        )
    }
}

/**
 * One full-width tappable row whose background switches to selectedItem and which shows a
 * checkmark pinned to the end when selected; the label stays at the start, and both are centred
 * vertically.
 */
@Composable
private fun SettingSelectableItem(
    selected: Boolean,
    text: String,
    onClick: () -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(if (selected) ThemeColors.selectedItem else Color.White)
            .clickable { onClick() }
            .padding(20.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        ConstraintLayout(modifier = Modifier.fillMaxWidth()) {
            val (label, checkMark) = createRefs()
            Text(
                text = text,
                modifier = Modifier.constrainAs(label) {
                    start.linkTo(parent.start)
                    centerVerticallyTo(parent)
                },
            )
            if (selected) {
                Icon(
                    imageVector = Icons.Filled.Check,
                    contentDescription = null,
                    modifier = Modifier.constrainAs(checkMark) {
                        end.linkTo(parent.end)
                        centerVerticallyTo(parent)
                    },
                )
            }
        }
    }
}
