/*
 * Renders the detail screen for one account setting, choosing its body by the string resource id
 * of the menu item that opened it. SettingAccountDetail keeps local copies of the user, currency
 * and distance unit, and copies each new input into them. Nationality, unit and currency changes
 * go to the caller's callbacks at once. Name and password edits wait until the Save text in the
 * top box is tapped. The helper composables below render fields or selectable rows and report
 * input upward through their own lambdas. Terms of use, privacy policy, imprint and help show a
 * web view dialog for a URL from the global config.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account.setting.modules

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import com.rendaro.wingsforlifeworldrun.model.account.PasswordInfo
import com.rendaro.wingsforlifeworldrun.model.account.UserInfo
import com.rendaro.wingsforlifeworldrun.model.config.GlobalConfig
import com.rendaro.wingsforlifeworldrun.model.donation.CurrencyType
import com.rendaro.wingsforlifeworldrun.model.event.CountryData
import com.rendaro.wingsforlifeworldrun.view.DrawableResources
import com.rendaro.wingsforlifeworldrun.view.IntegerResources
import com.rendaro.wingsforlifeworldrun.view.StringResources
import com.rendaro.wingsforlifeworldrun.view.theme.AppColors
import com.rendaro.wingsforlifeworldrun.view.ui.common.BackButton
import com.rendaro.wingsforlifeworldrun.view.ui.common.InfoTextField
import com.rendaro.wingsforlifeworldrun.view.ui.common.PasswordTextField
import com.rendaro.wingsforlifeworldrun.view.ui.common.SearchTextField
import com.rendaro.wingsforlifeworldrun.view.ui.common.TopBox
import com.rendaro.wingsforlifeworldrun.view.ui.common.WebViewDialog
import java.util.Locale

/**
 * Builds a top bar titled from menuItemResId, with a Save action for the name and password entries
 * only, and below it one branch of the when. Any menuItemResId not matched leaves the body empty.
 * title is read only as a trigger for enabling save; the heading comes from menuItemResId.
 */
@Composable
fun SettingAccountDetail(
    menuItemResId: Int,
    title : String?,
    userInfo : UserInfo?,
    config : GlobalConfig?,
    preferredCurrency : CurrencyType,
    isDistanceKmUnit : Boolean,
    countries : List<CountryData>?,
    updateUser: ((UserInfo?) -> Unit),
    changePassword: ((PasswordInfo?) -> Unit),
    setDistanceUnitIsKm: ((Boolean) -> Unit),
    setPreferredCurrency: ((CurrencyType) -> Unit),
    dismissCallback : (() -> Unit),
) {
    // Only these two entries show Save; every other entry applies its change at once or only
    // displays content.
    val isChangeNameOrPassword =
        menuItemResId == StringResources.changeName || menuItemResId == StringResources.changePassword
    // Editable copy of the user; the effect below overwrites it whenever the caller passes a
    // different userInfo, which discards any unsaved edits.
    val localUserInfo = remember { mutableStateOf(userInfo) }
    LaunchedEffect(userInfo) {
        localUserInfo.value = userInfo
    }
    // Same copying as for the user: a tap updates the local value at once, and a new
    // preferredCurrency from the caller replaces it.
    val localPreferredCurrency = remember { mutableStateOf(preferredCurrency) }
    LaunchedEffect(preferredCurrency) {
        localPreferredCurrency.value = preferredCurrency
    }
    // True means kilometers and false miles, as UnitChangeContent maps it.
    val localIsDistanceKmUnit = remember { mutableStateOf(isDistanceKmUnit) }
    LaunchedEffect(isDistanceKmUnit) {
        localIsDistanceKmUnit.value = isDistanceKmUnit
    }
    val context = LocalContext.current
    // Resolved through the context and upper-cased with the device locale, so the heading is the
    // menu item's own label.
    val titleText = context.getString(menuItemResId).uppercase(Locale.getDefault())
    // Starts false; the title effect turns it on, and the name and password branches set it back
    // to false until their checks pass.
    val saveEnabled = remember { mutableStateOf(false) }
    // The lambda is remembered without keys, but it reads the latest userInfo, updateUser and
    // dismissCallback and compares edits against the current userInfo. The
    // password screen replaces it on every keystroke.
    val latestUserInfo = rememberUpdatedState(userInfo)
    val latestUpdateUser = rememberUpdatedState(updateUser)
    val latestDismissCallback = rememberUpdatedState(dismissCallback)
    // Default save action. Example: the user edits the first name, so localUserInfo no longer
    // equals the latest userInfo and updateUser receives it; if nothing changed, the screen is
    // dismissed instead. If the local copy is null but differs, neither call happens.
    val saveCallback = remember {
        mutableStateOf<() -> Unit>({
            val info = localUserInfo.value
            if (info != latestUserInfo.value) {
                if (info != null) {
                    latestUpdateUser.value(info)
                }
            } else {
                latestDismissCallback.value()
            }
        })
    }
    // Keyed on whether title is null, so it runs on first composition and again only when title
    // switches between null and non-null, not on every title change.
    LaunchedEffect(title != null) {
        saveEnabled.value = true
    }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppColors.screenBackground)
    ) {
        TopBox(
            true,
            false,
            titleText,
            {
                // Other entries get an empty action slot.
                if (isChangeNameOrPassword) {
                    Text(
                        text = stringResource(StringResources.save).uppercase(Locale.getDefault()),
                        modifier = Modifier.clickable(enabled = saveEnabled.value) {
                            // saveCallback is read at tap time, so the password branch's latest
                            // replacement is the one invoked.
                            if (saveEnabled.value) saveCallback.value()
                        },
                        style = MaterialTheme.typography.button.copy(
                            color = if (saveEnabled.value) AppColors.accent else AppColors.inactiveText,
                            fontSize = 16.sp
                        )
                    )
                }
            },
            {
                // Back dismisses without saving any pending edit.
                BackButton(onClick = { dismissCallback() })
            }
        )
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(AppColors.contentBackground)
        ) {
            when (menuItemResId) {
                StringResources.changeName -> {
                    // Runs once when this branch enters composition, so the name screen opens with
                    // Save disabled until an edit qualifies.
                    LaunchedEffect(Unit) {
                        saveEnabled.value = false
                    }
                    // Example: userInfo holds Ana Ruiz; typing Anna enables save, clearing the
                    // last name disables it, and restoring Ana Ruiz disables it again because
                    // nothing differs.
                    ChangeNameContent(
                        user = localUserInfo.value,
                        onUserChange = { info ->
                            if (info != null) {
                                // A null user from ChangeNameContent is not stored, but it still
                                // reaches the check below, which then disables save.
                                localUserInfo.value = info
                            }
                            // Both names must be filled in and at least one of them changed
                            saveEnabled.value = !info?.firstName.isNullOrBlank() &&
                                !info?.lastName.isNullOrBlank() &&
                                (info?.firstName != userInfo?.firstName || info?.lastName != userInfo?.lastName)
                        }
                    )
                }

                StringResources.nationality -> {
                    NationalityContent(
                        userInfo = localUserInfo.value,
                        countries = countries,
                        onUserChange = { info ->
                            if (info != null) {
                                localUserInfo.value = info
                                // Nationality has no Save action, so a pick that differs from the
                                // caller's userInfo goes to updateUser at once; picking the
                                // current value again sends nothing.
                                if (info != userInfo) {
                                    updateUser(info)
                                }
                            }
                        }
                    )
                }

                StringResources.changePassword -> {
                    // Cleared on entry; ChangePassword's onSubmit enables it after any keystroke
                    // that leaves all fields valid.
                    LaunchedEffect(Unit) {
                        saveEnabled.value = false
                    }
                    // Each call replaces saveCallback with a lambda holding the three current
                    // strings, so Save submits exactly what was typed last instead of comparing
                    // users. Save requires a non-blank current password, a non-blank new one equal
                    // to its confirmation, and a length of at least the minPasswordLength integer
                    // resource.
                    ChangePassword(
                        onSubmit = { existingPassword, password, confirmPassword ->
                            saveCallback.value = {
                                changePassword(
                                    PasswordInfo(
                                        newPassword = password,
                                        currentPassword = existingPassword,
                                        confirmNewPassword = confirmPassword
                                    )
                                )
                            }
                            saveEnabled.value = existingPassword.isNotBlank() &&
                                password.isNotBlank() &&
                                password == confirmPassword &&
                                password.length >= context.resources.getInteger(IntegerResources.minPasswordLength)
                        })
                }

                StringResources.distanceUnit -> {
                    // The local flag flips first, so the checkmark moves even if the caller never
                    // passes back a new isDistanceKmUnit.
                    UnitChangeContent(
                        selected = localIsDistanceKmUnit.value,
                        onToggle = {
                            localIsDistanceKmUnit.value = it
                            setDistanceUnitIsKm(localIsDistanceKmUnit.value)
                        }
                    )
                }

                StringResources.currency -> {
                    // Updated locally before the callback, for the same reason as the distance
                    // unit.
                    CurrencyContent(
                        type = localPreferredCurrency.value,
                        onCurrencySelected = {
                            localPreferredCurrency.value = it
                            setPreferredCurrency(localPreferredCurrency.value)
                        }
                    )
                }

                StringResources.termsOfUse -> {
                    // If the config, its policyUrls or the URL is null, the body stays empty; the
                    // same holds for the three entries below.
                    config?.policyUrls?.termsOfUse?.let { WebViewDialog(it) }
                }

                StringResources.privacyPolicy -> {
                    config?.policyUrls?.privacyPolicy?.let { WebViewDialog(it) }
                }

                StringResources.imprint -> {
                    config?.policyUrls?.imprint?.let { WebViewDialog(it) }
                }

                StringResources.help -> {
                    // Help takes its URL from helpUrl, not from policyUrls.
                    config?.helpUrl?.url?.let { WebViewDialog(it) }
                }
            }
        }
    }
}

/**
 * Keeps the three password strings and two error flags locally and, after every change to any
 * field, passes all three current values to onSubmit; whether the whole form is valid is left to
 * the caller. The current password field never shows an error.
 */
@Composable
fun ChangePassword(onSubmit: (String, String, String) -> Unit) {
    val focusManager = LocalFocusManager.current
    val context = LocalContext.current
    val existingPassword = remember { mutableStateOf("") }
    val password = remember { mutableStateOf("") }
    val confirmPassword = remember { mutableStateOf("") }
    // True when a non-empty confirmation differs from the new password, recomputed when either of
    // those fields changes. Example: new password abc1 with confirmation abc is flagged, and
    // changing the new password to abc clears the flag.
    val isPasswordDifferent = remember { mutableStateOf(false) }
    // Set for a non-empty new password shorter than the minPasswordLength resource; an empty field
    // is not flagged.
    val isTooShort = remember { mutableStateOf(false) }

    // An empty confirmation is not reported as different
    fun isConfirmDifferent(): Boolean =
        confirmPassword.value.isNotBlank() && confirmPassword.value != password.value

    Column {
        Spacer(modifier = Modifier.height(16.dp))
        // Editing the current password runs no local check, only onSubmit, so the parent can
        // re-evaluate save.
        PasswordTextField(
            text = existingPassword.value,
            label = stringResource(StringResources.currentPasswordLabel).uppercase(Locale.getDefault()),
            isError = false,
            errorText = null,
            onValueChange = { value ->
                existingPassword.value = value
                onSubmit(existingPassword.value, password.value, confirmPassword.value)
            },
            onDone = { focusManager.moveFocus(FocusDirection.Down) }
        )
        Spacer(modifier = Modifier.height(40.dp))
        // password.value is assigned before isConfirmDifferent runs, so the mismatch check
        // compares against the new text, not the previous one.
        PasswordTextField(
            text = password.value,
            label = stringResource(StringResources.newPasswordLabel).uppercase(Locale.getDefault()),
            isError = isTooShort.value,
            errorText = null,
            onValueChange = { value ->
                password.value = value
                isPasswordDifferent.value = isConfirmDifferent()
                isTooShort.value = value.isNotEmpty() &&
                    value.length < context.resources.getInteger(IntegerResources.minPasswordLength)
                onSubmit(existingPassword.value, password.value, confirmPassword.value)
            },
            onDone = { focusManager.moveFocus(FocusDirection.Down) }
        )
        // The hint doubles as the length error: it takes the theme's error color while isTooShort
        // is set, because the new password field passes no errorText.
        Text(
            text = stringResource(StringResources.passwordHint),
            modifier = Modifier.padding(horizontal = 24.dp, vertical = 16.dp),
            color = if (isTooShort.value) MaterialTheme.colors.error else AppColors.inactiveText,
            style = MaterialTheme.typography.body1
        )
        // Only this field passes error text, with its isError driven by isPasswordDifferent.
        PasswordTextField(
            text = confirmPassword.value,
            label = stringResource(StringResources.confirmPasswordLabel).uppercase(Locale.getDefault()),
            isError = isPasswordDifferent.value,
            errorText = stringResource(StringResources.passwordMismatch),
            onValueChange = { value ->
                confirmPassword.value = value
                isPasswordDifferent.value = isConfirmDifferent()
                onSubmit(existingPassword.value, password.value, confirmPassword.value)
            },
            onDone = { focusManager.moveFocus(FocusDirection.Down) }
        )
    }
}

/**
 * selected is the kilometers flag: true checks the kilometers row, false the miles row. Each row
 * reports a fixed value, so tapping the row already selected reports the same value again.
 */
@Composable
fun UnitChangeContent(selected: Boolean, onToggle: (Boolean) -> Unit) {
    Column {
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(16.dp)
                .background(AppColors.contentBackground)
        )
        val milesText = stringResource(id = StringResources.unitMiles)
        SettingSelectableItem(
            selected = !selected,
            text = milesText,
            onClick = { onToggle(false) }
        )
        val kilometersText = stringResource(id = StringResources.unitKilometers)
        SettingSelectableItem(
            selected = selected,
            text = kilometersText,
            onClick = { onToggle(true) }
        )
    }
}

/**
 * Each edit reports a copy of user with only that name replaced, so the other name keeps whatever
 * the parent last stored; with a null user every edit reports null.
 */
@Composable
fun ChangeNameContent(user: UserInfo?, onUserChange: (UserInfo?) -> Unit) {
    val focusManager = LocalFocusManager.current
    val focusRequester = remember { FocusRequester() }
    Column {
        Text(
            text = stringResource(StringResources.firstNameLabel).uppercase(Locale.getDefault()),
            modifier = Modifier.padding(24.dp),
            style = MaterialTheme.typography.subtitle2
        )
        InfoTextField(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White)
                .padding(horizontal = 8.dp)
                .also { it.focusRequester(focusRequester) },
            text = user?.firstName,
            onValueChange = { firstname ->
                onUserChange(user?.copy(firstName = firstname))
            },
            onDone = { focusManager.moveFocus(FocusDirection.Down) }
        )
        Text(
            text = stringResource(StringResources.lastNameLabel).uppercase(Locale.getDefault()),
            modifier = Modifier.padding(24.dp),
            style = MaterialTheme.typography.subtitle2
        )
        InfoTextField(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White)
                .padding(horizontal = 8.dp)
                .also { it.focusRequester(focusRequester) },
            text = user?.lastName,
            onValueChange = { lastname ->
                onUserChange(user?.copy(lastName = lastname))
            },
            onDone = { focusManager.moveFocus(FocusDirection.Down) }
        )
    }
}

/**
 * A full-width tappable row whose background and trailing check icon both follow selected. The
 * icon is vertically aligned to the text and is left out entirely when the row is not selected.
 */
@Composable
fun SettingSelectableItem(selected: Boolean, text: String, onClick: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                color = if (selected) AppColors.selectedItemBackground else Color.White
            )
            .clickable { onClick() }
            .padding(20.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        ConstraintLayout(modifier = Modifier.fillMaxWidth()) {
            val (textRef, iconRef) = createRefs()
            Text(
                text = text,
                modifier = Modifier.constrainAs(textRef) {
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                },
                style = MaterialTheme.typography.body1
            )
            if (selected) {
                Image(
                    painter = painterResource(DrawableResources.selectedIcon),
                    contentDescription = null,
                    modifier = Modifier.constrainAs(iconRef) {
                        end.linkTo(parent.end)
                        top.linkTo(textRef.top)
                        bottom.linkTo(textRef.bottom)
                    }
                )
            }
        }
    }
}

/**
 * Selection is tracked by country name in local state seeded once from userInfo, so a later change
 * to userInfo's nationality does not move the check mark.
 */
@Composable
fun NationalityContent(userInfo: UserInfo?, countries: List<CountryData>?, onUserChange: (UserInfo?) -> Unit) {
    val focusManager = LocalFocusManager.current
    val focusRequester = remember { FocusRequester() }
    val selectedCountry = remember { mutableStateOf(userInfo?.nationality) }
    // Starts empty, which shows the whole list.
    val searchQuery = remember { mutableStateOf("") }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
    ) {
        // The lambda that receives a string stores it as the query; the others are passed through
        // unchanged.
        SearchTextField(
            PaddingValues(horizontal = 16.dp),
            focusRequester,
            searchQuery.value,
            { searchQuery.value = it },
            {},
            true,
            {
                // Emptying the query restores the full list, and focus leaves the search field.
                searchQuery.value = ""
                focusManager.clearFocus()
            },
            {}
        )
        // With a null list only the search field shows.
        if (countries != null) {
            LazyColumn(modifier = Modifier.fillMaxWidth()) {
                // Case-insensitive substring match in the default locale; a blank or
                // whitespace-only query shows every country. Example: the query ger keeps Germany.
                // The filter runs again whenever searchQuery changes.
                val filteredCountries = if (searchQuery.value.isBlank()) {
                    countries
                } else {
                    countries.filter {
                        it.name.lowercase(Locale.getDefault()).contains(
                            searchQuery.value.lowercase(Locale.getDefault())
                        )
                    }
                }
                // A tap marks the row locally and reports userInfo with the new nationality; a
                // null userInfo reports null, which the parent ignores.
                itemsIndexed(filteredCountries) { _, countryData ->
                    SettingSelectableItem(
                        selected = selectedCountry.value == countryData.name,
                        text = countryData.name,
                        onClick = {
                            selectedCountry.value = countryData.name
                            onUserChange(userInfo?.copy(nationality = countryData.name))
                        }
                    )
                }
            }
        }
    }
}

/**
 * Shows one row per CurrencyType value in declaration order, labelled from each constant's resId
 * and checked when it equals type. A tap reports that constant and changes no local state, so the
 * check moves only when the caller passes a new type.
 */
@Composable
fun CurrencyContent(type: CurrencyType, onCurrencySelected: (CurrencyType) -> Unit) {
    Column {
        val context = LocalContext.current
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(16.dp)
                .background(AppColors.contentBackground)
        )
        CurrencyType.values().forEach { currency ->
            val isSelected = currency == type
            val text = context.getString(currency.resId)

            SettingSelectableItem(
                selected = isSelected,
                text = text,
                onClick = { onCurrencySelected(currency) }
            )
        }
    }
}
