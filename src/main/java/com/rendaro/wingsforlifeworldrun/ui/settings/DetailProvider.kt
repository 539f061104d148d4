/*
 * Shows one account-settings screen in a full-width dialog, chosen by the string resource id of
 * the menu entry that opened it. Render decides whether the screen gets a save button and passes
 * on to InnerContent. InnerContent loads the stored account data and preferences, keeps editable
 * copies of them, and routes to one content composable per menu entry. The name, country and
 * password screens only change local state and commit through saveCallback. The currency, units
 * and audio screens write to UserPreferences as soon as a row is tapped, and the legal and contact
 * entries show a web page from the global config.
 */
package com.rendaro.wingsforlifeworldrun.ui.settings

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension
import com.rendaro.wingsforlifeworldrun.data.network.AccountApi
import j2.a_2
import j2.j_2
import j2.m_2
import android.content.Context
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
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.constraintlayout.compose.ConstraintLayout
import com.rendaro.wingsforlifeworldrun.components.inputText
import com.rendaro.wingsforlifeworldrun.components.passwordTextField
import com.rendaro.wingsforlifeworldrun.components.searchTextField
import com.rendaro.wingsforlifeworldrun.components.WebviewContent
import com.rendaro.wingsforlifeworldrun.data.ApplicationAccountViewModel
import com.rendaro.wingsforlifeworldrun.data.shared.UserPreferences
import com.rendaro.wingsforlifeworldrun.domain.entity.AudioPack
import com.rendaro.wingsforlifeworldrun.domain.entity.CurrencyType
import com.rendaro.wingsforlifeworldrun.domain.interactor.AudioInteractor
import com.rendaro.wingsforlifeworldrun.ui.login.LoginPageFactory
import com.rendaro.wingsforlifeworldrun.R
import kotlinx.coroutines.launch
import com.rendaro.wingsforlifeworldrun.view.theme.ContentBackgroundColor
import com.rendaro.wingsforlifeworldrun.view.theme.SelectedItemColor
import com.rendaro.wingsforlifeworldrun.view.theme.SupportingTextColor
import java.util.Locale

/**
 * Holds the dependencies shared by every screen. context is used for currency labels and for the
 * minimum password length, while InnerContent reads its own LocalContext for the title.
 */
class DetailProvider(
    val context: Context,
    val userPreferences: UserPreferences,
    val applicationAccountViewModel: ApplicationAccountViewModel,
    var audioInteractor: AudioInteractor
) {
    /**
     * Entry point of the dialog. dismissCallback is wired to the dialog's dismiss request, the
     * close icon and both save actions, so the caller hears of every way the dialog closes.
     */
    @Composable
    fun Render(
        menuItemResId: Int,
        dismissCallback: () -> Unit
    ) {
        // usePlatformDefaultWidth = false lets the fillMaxSize content cover the whole screen
        // width instead of the platform's default dialog width.
        Dialog(
            onDismissRequest = dismissCallback,
            properties = DialogProperties(usePlatformDefaultWidth = false),
            content = {
                val shouldShowSaveButton = when (menuItemResId) {
                    R.string.account_settings__label_terms,
                    R.string.account_settings__label_privacy,
                    R.string.account_settings__label_imprint,
                    R.string.account_private_settings_currency__currency,
                    R.string.account_settings__label_units_of_measure,
                    R.string.account_settings__contact_us_label,
                    R.string.account_settings__label_audio_settings -> false
                    else -> true
                }

                InnerContent(
                    menuItemResId = menuItemResId,
                    canSave = shouldShowSaveButton,
                    dismissCallback
                )
            }
        )
    }

    /**
     * All state is gathered here rather than in the content composables, so the header's save
     * button can see what the body changed and run the matching save action.
     */
    @Composable
    private fun InnerContent(menuItemResId: Int, canSave: Boolean, dismissCallback: () -> Unit) {
        val currentUserInfo: AccountApi.CurrentUserInfo? by applicationAccountViewModel.currentUserInfo.observeAsState()
        // Editable copy of the account data. It is seeded from the first non-null observed value,
        // and the name and country screens change only this copy until save.
        var userInfo by remember { mutableStateOf(currentUserInfo) }
        // Keyed on the observed value, so this reruns on each new emission. It fills the copy only
        // while the copy is still null, so later emissions never overwrite edits in progress.
        LaunchedEffect(currentUserInfo) {
            if (userInfo == null) {
                userInfo = currentUserInfo
            }
        }
        // Null until the config flow first emits, so the web page entries stay blank until then.
        val globalConfig by userPreferences.getGlobalConfig().collectAsState(initial = null)
        val coroutineScope = rememberCoroutineScope()

        // Starts at CurrencyType.default until the stored value arrives.
        val preferredCurrency by userPreferences.getPreferredCurrency().collectAsState(initial = CurrencyType.default)
        var selectedCurrency by remember { mutableStateOf(preferredCurrency) }
        // The selection is mirrored into local state so a tapped row highlights at once. Each
        // newly stored value replaces the local copy.
        LaunchedEffect(preferredCurrency) {
            selectedCurrency = preferredCurrency
        }

        // Read once, with no keys, when this composable first enters composition. It is null until
        // the read returns, so no audio row shows as selected before that.
        val savedAudioPackId by produceState<String?>(initialValue = null) {
            value = userPreferences.getSelectedAudioPackId(userPreferences.isTestEnv())
        }
        var selectedAudioPackId by remember { mutableStateOf(savedAudioPackId) }
        // Copies the stored id into the local selection once it has loaded.
        LaunchedEffect(savedAudioPackId) {
            selectedAudioPackId = savedAudioPackId
        }

        // Defaults to kilometres (true) until the stored flag arrives, and the effect below keeps
        // the local copy in step with it.
        val savedDistanceUnitIsKm by userPreferences.getDistanceUnitIsKm().collectAsState(initial = true)
        var distanceUnitIsKm by remember { mutableStateOf(savedDistanceUnitIsKm) }
        LaunchedEffect(savedDistanceUnitIsKm) {
            distanceUnitIsKm = savedDistanceUnitIsKm
        }

        val context = LocalContext.current
        // The menu label, upper-cased with the default locale, becomes the header title.
        val title = context.getString(menuItemResId).uppercase(Locale.getDefault())

        // enables the save button once the content reported a change
        var hasChanges by remember { mutableStateOf(false) }
        // Default save action for the name and country screens. It commits the edited copy only
        // when the copy is non-null and differs from the observed account data. In every case it
        // clears hasChanges and closes the dialog. The password screen swaps in its own action.
        var saveCallback by remember {
            mutableStateOf<() -> Unit>({
                val updatedUserInfo = userInfo
                if (updatedUserInfo != null && updatedUserInfo != currentUserInfo) {
                    applicationAccountViewModel.updateUserInfo(updatedUserInfo)
                }
                hasChanges = false
                dismissCallback()
            })
        }

        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.d)
        ) {
            // The first slot adds a save button only where canSave is true, enabled by hasChanges.
            // The second slot is a close icon that dismisses without running any save action.
            LoginPageFactory.Header(
                true,
                false,
                title,
                {
                    if (canSave) {
                        TextButton(
                            onClick = { saveCallback() },
                            enabled = hasChanges
                        ) {
                            Text(text = stringResource(R.string.global__positive_button).uppercase(Locale.getDefault()))
                        }
                    }
                },
                {
                    IconButton(onClick = dismissCallback) {
                        Icon(Icons.Filled.Close, contentDescription = null)
                    }
                }
            )

            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(ContentBackgroundColor)
            ) {
                // The body is chosen by the same resource id as the save-button decision; an id
                // with no branch here leaves the body empty.
                when (menuItemResId) {
                    R.string.account_settings__label_change_password -> {
                        // Every keystroke reports all three fields. Save is enabled only when the
                        // current and new passwords are non-empty and the confirmation equals the
                        // new one. For example, current "old", new "secret1" and confirm "secret1"
                        // enable it, while confirm "secret" does not. The minimum-length flag in
                        // ChangePassword is not part of this check.
                        ChangePassword { currentPassword, newPassword, confirmPassword ->
                            hasChanges = currentPassword.isNotEmpty() && newPassword.isNotEmpty() && newPassword == confirmPassword
                            // Replaces the default save action with one that captures this
                            // keystroke's values, so the save button always sends the latest pair.
                            // It does not touch the account copy.
                            saveCallback = {
                                applicationAccountViewModel.changePassword(currentPassword, newPassword)
                                hasChanges = false
                                dismissCallback()
                            }
                        }
                    }

                    R.string.account_settings_country_of_residence -> {
                        // Each tap yields a copy of the draft with the new country code.
                        // hasChanges turns on even if the same country is tapped again;
                        // saveCallback later skips the update when the copy equals the observed
                        // data.
                        CountryContent(userInfo) {
                            userInfo = it
                            hasChanges = true
                        }
                    }

                    R.string.global__label_name -> {
                        // Same pattern as the country screen, with one report per keystroke in
                        // either name field.
                        ChangeNameContent(userInfo) {
                            userInfo = it
                            hasChanges = true
                        }
                    }

                    // The three legal entries each show their policy URL. If the config has not
                    // loaded or the URL is absent, the body stays empty.
                    R.string.account_settings__label_terms -> {
                        globalConfig?.policyUrls?.participation?.let {
                            WebviewContent(url = it)
                        }
                    }
                    R.string.account_settings__label_privacy -> {
                        globalConfig?.policyUrls?.privacy?.let {
                            WebviewContent(url = it)
                        }
                    }
                    R.string.account_settings__label_imprint -> {
                        globalConfig?.policyUrls?.imprint?.let {
                            WebviewContent(url = it)
                        }
                    }
                    R.string.account_private_settings_currency__currency -> {
                        // The choice takes effect at once. Local state updates for the highlight,
                        // and the new currency is written in a coroutine tied to this composition,
                        // which is why this entry has no save button.
                        CurrencyContent(selectedCurrency) { currencyType ->
                            selectedCurrency = currencyType
                            coroutineScope.launch {
                                userPreferences.setPreferredCurrency(currencyType)
                            }
                        }
                    }

                    R.string.account_settings__label_units_of_measure -> {
                        // Same immediate-write pattern for the distance unit flag.
                        UnitChangeContent(distanceUnitIsKm = distanceUnitIsKm) {
                            distanceUnitIsKm = it
                            coroutineScope.launch {
                                userPreferences.setDistanceUnitIsKm(it)
                            }
                        }
                    }
                    R.string.account_settings__label_audio_settings -> {
                        // Same immediate write for the audio pack. The id stored is the one shown
                        // as the row label.
                        AudioSettingsContent(selectedAudioPackId) { newValue ->
                            selectedAudioPackId = newValue
                            coroutineScope.launch {
                                userPreferences.setSelectedAudioPackId(newValue)
                            }
                        }
                    }
                    R.string.account_settings__contact_us_label -> {
                        // Contact form URL from the global config; the body stays empty while it
                        // is missing.
                        globalConfig?.contactForm?.url?.let {
                            WebviewContent(url = it)
                        }
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * Shows one row per CurrencyType constant, in declaration order. Exactly the constant equal to
     * preferredCurrency is marked. The spacer adds a 16 dp gap above the list.
     */
    @Composable
    private fun CurrencyContent(
        preferredCurrency: CurrencyType,
        onCurrencyUpdated: (CurrencyType) -> Unit
    ) {
        Column {
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(16.dp)
                    .background(ContentBackgroundColor)
            )
            CurrencyType.values().forEach { currencyType ->
                SelectableItem(
                    selected = currencyType == preferredCurrency,
                    label = context.getString(currencyType.resId),
                    selectedCallback = {
                        onCurrencyUpdated.invoke(currencyType)
                    }
                )
            }
        }
    }

    /**
     * Lets the user search for and pick a country. It reports a copy of userInfo with the chosen
     * countryCode and never changes userInfo itself.
     */
    @Composable
    private fun CountryContent(
        userInfo: AccountApi.CurrentUserInfo?,
        userInfoCallback: (AccountApi.CurrentUserInfo) -> Unit
    ) {
        val focusManager = LocalFocusManager.current
        // Null until the list loads; only the search field is shown until then.
        val countries by applicationAccountViewModel.countries.observeAsState()
        // Seeded from the draft once. After that it follows taps locally, so the highlight moves
        // even when userInfo is null and nothing can be reported.
        var selectedCountryCode by remember { mutableStateOf(userInfo?.countryCode) }
        var searchText by remember { mutableStateOf("") }

        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.d)
        ) {
            searchTextField(
                PaddingValues(horizontal = 16.dp),
                null,
                searchText,
                { searchText = it },
                {},
                true,
                {
                    // Empties the query, which brings back the full list, and drops focus from the
                    // search field.
                    searchText = ""
                    focusManager.clearFocus()
                },
                {}
            )

            countries?.let { countryList ->
                LazyColumn(modifier = Modifier.fillMaxWidth()) {
                    // Case-insensitive substring match on the display name. For example, "aus"
                    // keeps "Austria" and "Australia". An empty query keeps every country, because
                    // any string contains the empty string.
                    items(countryList.filter { it.nameFriendly.contains(searchText, ignoreCase = true) }) { countryData ->
                        SelectableItem(
                            selected = countryData.countryCode == selectedCountryCode,
                            label = countryData.nameFriendly,
                            selectedCallback = {
                                selectedCountryCode = countryData.countryCode
                                userInfo?.let {
                                    // Reported only when the draft exists; the copy keeps every
                                    // other field of the draft.
                                    userInfoCallback.invoke(it.copy(countryCode = countryData.countryCode))
                                }
                            }
                        )
                    }
                }
            }
        }
    }

    /**
     * Three password fields held in local state. After each change it reports (current, new,
     * confirm) to passwordChangeCallback, and the parent decides whether saving is allowed. The
     * error flags here only affect how the fields look.
     */
    @Composable
    private fun ChangePassword(
        passwordChangeCallback: (String, String, String) -> Unit,
    ) {
        val focusManager = LocalFocusManager.current
        var existingPassword by remember { mutableStateOf("") }
        var newPassword by remember { mutableStateOf("") }
        var confirmPassword by remember { mutableStateOf("") }
        var hasNewPasswordMatchError by remember { mutableStateOf(false) }
        var invalidNewPasswordLength by remember { mutableStateOf(false) }

        // A blank confirmation is never flagged, so the mismatch error appears only after
        // something has been typed there.
        fun checkNewPasswordMatchError() =
            confirmPassword.isNotBlank() && confirmPassword != newPassword

        Column {
            Spacer(modifier = Modifier.height(16.dp))

            passwordTextField(
                value = existingPassword,
                hintText = stringResource(R.string.account_settings__current_password).uppercase(Locale.getDefault()),
                isError = false,
                errorText = null,
                onTextChangeCallback = {
                    existingPassword = it
                    passwordChangeCallback.invoke(existingPassword, newPassword, confirmPassword)
                },
                onImeAction = { focusManager.moveFocus(FocusDirection.Down) }
            )

            Spacer(modifier = Modifier.height(40.dp))

            // A change here rechecks the mismatch as well, because editing the new password can
            // make an existing confirmation start or stop matching.
            passwordTextField(
                value = newPassword,
                hintText = stringResource(R.string.account_settings__new_password).uppercase(Locale.getDefault()),
                isError = invalidNewPasswordLength,
                errorText = null,
                onTextChangeCallback = {
                    newPassword = it
                    hasNewPasswordMatchError = checkNewPasswordMatchError()
                    invalidNewPasswordLength = it.isNotEmpty() && it.length < context.resources.getInteger(
                        R.integer.min_password_length
                    )
                    passwordChangeCallback.invoke(existingPassword, newPassword, confirmPassword)
                },
                onImeAction = { focusManager.moveFocus(FocusDirection.Down) }
            )

            // This hint text changes colour while the new password is too short, because the
            // new-password field passes no error text of its own.
            Text(
                text = stringResource(R.string.supporting_text__password_at_least_6_characters),
                modifier = Modifier.padding(horizontal = 24.dp, vertical = 16.dp),
                color = if (invalidNewPasswordLength) MaterialTheme.colors.b() else SupportingTextColor,
                style = MaterialTheme.typography.body1
            )

            // The last field clears focus on the keyboard action instead of moving on.
            passwordTextField(
                value = confirmPassword,
                hintText = stringResource(R.string.account_settings__confirm_password).uppercase(Locale.getDefault()),
                isError = hasNewPasswordMatchError,
                errorText = stringResource(R.string.account_settings__passwords_do_not_match),
                onTextChangeCallback = {
                    confirmPassword = it
                    hasNewPasswordMatchError = checkNewPasswordMatchError()
                    passwordChangeCallback.invoke(existingPassword, newPassword, confirmPassword)
                },
                onImeAction = { focusManager.clearFocus() }
            )
        }
    }

    /**
     * Edits first and last name on the draft. Each keystroke reports a copy with one name
     * replaced. The fields show the draft's values, so they follow the parent's updated copy. If
     * userInfo is null, nothing is reported.
     */
    @Composable
    private fun ChangeNameContent(
        userInfo: AccountApi.CurrentUserInfo?,
        userInfoCallback: (AccountApi.CurrentUserInfo) -> Unit
    ) {
        val focusManager = LocalFocusManager.current

        Column {
            Text(
                text = stringResource(R.string.global__first_name).uppercase(Locale.getDefault()),
                modifier = Modifier.padding(24.dp),
                style = MaterialTheme.typography.h4.copy(fontSize = 14.sp)
            )
            inputText(
                Modifier
                    .fillMaxWidth()
                    .background(Color.d)
                    .padding(horizontal = 8.dp),
                userInfo?.firstName,
                onTextChangeCallback = { firstName ->
                    userInfo?.let { userInfoCallback.invoke(it.copy(firstName = firstName)) }
                },
                onDone = { focusManager.moveFocus(FocusDirection.Down) }
            )

            Text(
                text = stringResource(R.string.global__last_name).uppercase(Locale.getDefault()),
                modifier = Modifier.padding(24.dp),
                style = MaterialTheme.typography.h4.copy(fontSize = 14.sp)
            )
            inputText(
                Modifier
                    .fillMaxWidth()
                    .background(Color.d)
                    .padding(horizontal = 8.dp),
                userInfo?.lastName,
                onTextChangeCallback = { lastName ->
                    userInfo?.let { userInfoCallback.invoke(it.copy(lastName = lastName)) }
                },
                onDone = { focusManager.clearFocus() }
            )
        }
    }

    /**
     * Lists the available audio packs, labelled by id, and reports the tapped id. The list is
     * empty until audioInteractor returns it, and it is loaded once each time this composable
     * enters composition.
     */
    @Composable
    private fun AudioSettingsContent(
        selectedAudioPackId: String?,
        onAudioPackSelected: (String) -> Unit
    ) {
        val audioPackList by produceState(initialValue = emptyList<AudioPack>()) {
            value = audioInteractor.getAudioPackList()
        }
        val lazyGridListState = rememberLazyListState()

        Column(modifier = Modifier.fillMaxSize()) {
            Text(
                stringResource(R.string.account_private_settings_audio__select_and_download_your_audio_pack).uppercase(Locale.getDefault()),
                modifier = Modifier.padding(horizontal = 24.dp, vertical = 18.dp),
                style = MaterialTheme.typography.h4.copy(fontSize = 16.sp)
            )
            // weight(1f) gives the list the height left under the heading, so the list scrolls
            // within that space.
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                state = lazyGridListState
            ) {
                itemsIndexed(audioPackList) { index: Int, audioPack: AudioPack ->
                    SelectableItem(
                        selected = audioPack.id == selectedAudioPackId,
                        label = audioPack.id,
                        selectedCallback = {
                            onAudioPackSelected.invoke(audioPack.id)
                        }
                    )
                }
            }
        }
    }

    /**
     * Two rows, miles then kilometres. Their selected flags are negations of each other, so
     * exactly one is marked, and a tap reports that row's fixed value.
     */
    @Composable
    private fun UnitChangeContent(
        distanceUnitIsKm: Boolean,
        onDistanceUnitIsKmUpdated: (Boolean) -> Unit
    ) {
        Column {
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(16.dp)
                    .background(ContentBackgroundColor)
            )

            SelectableItem(selected = (!distanceUnitIsKm), label = stringResource(R.string.imperial_miles_label), selectedCallback = {
                onDistanceUnitIsKmUpdated.invoke(false)
            })

            SelectableItem(selected = (distanceUnitIsKm), label = stringResource(R.string.metric_kilometers_label), selectedCallback = {
                onDistanceUnitIsKmUpdated.invoke(true)
            })
        }
    }

    /**
     * Row used by every list screen. The whole row is the click target, and it is tinted with
     * SelectedItemColor when selected.
     */
    @Composable
    private fun SelectableItem(
        selected: Boolean,
        label: String,
        selectedCallback: () -> Unit
    ) {
        val rowColor = if(selected) {
            SelectedItemColor
        } else {
            Color.d
        }

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(rowColor)
                .clickable { selectedCallback.invoke() }
                .padding(20.dp),
            horizontalArrangement = Arrangement.g,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The label is pinned to the start and the indicator to the end, both centred between
            // the parent's top and bottom.
            ConstraintLayout(modifier = Modifier.fillMaxWidth()) {
                val (labelRef, indicatorRef) = createRefs()

                Text(
                    text = label,
                    modifier = Modifier.constrainAs(labelRef) {
                        start.linkTo(parent.start)
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                    }
                )
                // onClick is null, so the radio button takes no clicks of its own and any tap on
                // the row goes to the row's clickable.
                RadioButton(
                    selected = selected,
                    onClick = null,
                    modifier = Modifier.constrainAs(indicatorRef) {
                        end.linkTo(parent.end)
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                    }
                )
            }
        }
    }


    /**
     * A constraint block kept as a function object, so it can be passed wherever a
     * (ConstrainScope) -> Unit is expected.
     */
    object SelectableItemConstraints : (ConstrainScope) -> Unit {
        override fun invoke(constrain: ConstrainScope) {
            j_2.a_2.a(constrain.f, constrain.c.d, 0f, 0f, 6, null)
            j_2.a_2.a(constrain.i, constrain.c.g, 0f, 0f, 6, null)
            m_2.a_2.a(constrain.d, constrain.c.b, 0f, 0f, 6, null)
            m_2.a_2.a(constrain.g, constrain.c.e, 0f, 0f, 6, null)
            constrain.f(Dimension.Companion.a.a())
        }
    }

    /**
     * Same shape, but it takes its anchors from the title reference passed in rather than from the
     * scope.
     */
    class SelectableItemTitleConstraints(private val title: a_2) :
        (ConstrainScope) -> Unit {
        override fun invoke(constrain: ConstrainScope) {
            j_2.a_2.a(constrain.f, title.d, 0f, 0f, 6, null)
            j_2.a_2.a(constrain.i, title.g, 0f, 0f, 6, null)
            m_2.a_2.a(constrain.g, title.e, 0f, 0f, 6, null)
        }
    }

    /**
     * Function-object form of a save action. When updatedUserInfo is non-null and differs from
     * userInfo, it sends the edit to the view model with a ResultCallback built from
     * dismissCallback and saveEnabled. An unchanged edit only dismisses, and a null edit does
     * nothing.
     */
    class SaveCallbackAction(
        private val updatedUserInfo: MutableState<AccountApi.CurrentUserInfo?>,
        private val provider: DetailProvider,
        private val dismissCallback: () -> Unit,
        private val userInfo: State<AccountApi.CurrentUserInfo?>,
        private val saveEnabled: MutableState<Boolean>,
    ) : () -> Unit {
        override fun invoke() {
            updatedUserInfo.value?.let {
                if (it != userInfo.value) {
                    val callback =
                        ResultCallback(dismissCallback, saveEnabled)
                    provider.applicationAccountViewModel.updateUserInfo(it, callback)
                } else {
                    dismissCallback.invoke()
                }
            }
        }
    }

    /**
     * Fixed-argument callbacks matching the miles and kilometres rows of UnitChangeContent.
     */
    class DistanceUnitFalseCallback(
        private val onDistanceUnitIsKmUpdated: (Boolean) -> Unit,
    ) :
        () -> Unit {
        override fun invoke() {
            onDistanceUnitIsKmUpdated.invoke(false)
        }
    }

    class DistanceUnitTrueCallback(
        private val onDistanceUnitIsKmUpdated: (Boolean) -> Unit,
    ) :
        () -> Unit {
        override fun invoke() {
            onDistanceUnitIsKmUpdated.invoke(true)
        }
    }

    /**
     * Forwards a click to the wrapped callback.
     */
    class SelectableItemClick(private val selectedCallback: () -> Unit) :
        () -> Unit {
        override fun invoke() {
            selectedCallback.invoke()
        }
    }

}
