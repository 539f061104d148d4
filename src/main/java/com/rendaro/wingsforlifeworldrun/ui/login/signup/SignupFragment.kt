/*
 * Shows the signup screen as a Compose UI inside a fragment, in one of two working layouts chosen
 * by a navigation argument: social signup, which only asks for terms, and email signup, which also
 * takes name, email and password. Term data and the current screen state come from
 * SignupViewModel's LiveData, while the user's registration data sits in the injected
 * ApplicationAccountViewModel's registerUserBody. Both layouts go through SignupHost, which
 * switches between loading, error, ready and success content. Pressing continue copies the form
 * into registerUserBody (email layout only) and runs the registration coroutine. That coroutine
 * then sets the success state, shows a password error, or shows a snackbar.
 */
package com.rendaro.wingsforlifeworldrun.ui.login.signup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.animation.Crossfade
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ScaffoldState
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.google.accompanist.insets.ProvideWindowInsets
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.components.ButtonFactory
import com.rendaro.wingsforlifeworldrun.components.DialogModalFactory
import com.rendaro.wingsforlifeworldrun.components.ScaffoldFactory
import com.rendaro.wingsforlifeworldrun.data.ApplicationAccountViewModel
import com.rendaro.wingsforlifeworldrun.ui.login.LoginPageFactory
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import signupstate.SignupErrorState
import signupstate.SignupLoadingState
import signupstate.SignupReadyState
import signupstate.SignupState
import signupstate.SignupSuccessState
import com.rendaro.wingsforlifeworldrun.view.theme.AppColorPalette
import com.rendaro.wingsforlifeworldrun.view.theme.AppTypography
import com.rendaro.wingsforlifeworldrun.view.theme.DisabledButtonColor
import java.util.Locale
import javax.inject.Inject

@AndroidEntryPoint
class SignupFragment : Hilt_SignupFragment() {

    /**
     * Read from the "sign_up_type" argument by its constant name. Only SOCIAL_FULL_INFO and EMAIL
     * get a layout in onCreateView; SOCIAL_MISSING_INFO renders nothing.
     */
    enum class SignupType {
        SOCIAL_FULL_INFO,
        SOCIAL_MISSING_INFO,
        EMAIL
    }

    /**
     * Injected by field, so it is only usable after Hilt's injection, which happens before
     * onCreateView runs. It holds the registration body shared with other screens.
     */
    @Inject
    lateinit var applicationAccountViewModel: ApplicationAccountViewModel

    /**
     * Scoped to this fragment, so its state survives configuration changes but not leaving the
     * screen.
     */
    private val signupViewModel: SignupViewModel by viewModels()

    /**
     * Set only in onCreateView from the arguments; reading it before a value is assigned throws.
     */
    lateinit var signupType: SignupType

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // A missing key yields SOCIAL_FULL_INFO. A present value must match a constant name
        // exactly, since valueOf throws on anything else.
        arguments?.getString("sign_up_type", SignupType.SOCIAL_FULL_INFO.name)?.let {
            signupType = SignupType.valueOf(it)
        }
        // The whole screen is composed inside one ComposeView. All state below is created per
        // composition and bound to the fragment's view lifecycle.
        return ComposeView(requireContext()).apply {
            setContent {
                MaterialTheme(
                    colors = AppColorPalette,
                    typography = AppTypography
                ) {
                    ProvideWindowInsets {
                        val errorMessage = stringResource(R.string.generic_error_snack_message)
                        // Until the LiveData emits, the screen shows the loading spinner.
                        val signupViewState by signupViewModel.signupViewState.observeAsState(SignupLoadingState)
                        // Seeded from the registration body at first composition, then kept across
                        // recreation by rememberSaveable. Later changes to registerUserBody are
                        // not reflected here.
                        val email = rememberSaveable {
                            mutableStateOf(applicationAccountViewModel.registerUserBody.email ?: "")
                        }
                        val firstName = rememberSaveable {
                            mutableStateOf(applicationAccountViewModel.registerUserBody.firstName)
                        }
                        val lastName = rememberSaveable {
                            mutableStateOf(applicationAccountViewModel.registerUserBody.lastName)
                        }
                        val password = rememberSaveable {
                            mutableStateOf(applicationAccountViewModel.registerUserBody.password ?: "")
                        }
                        // An empty string means no error. A non-blank value is shown under the
                        // password field by the form.
                        val passwordErrorMessage = rememberSaveable { mutableStateOf("") }
                        val scaffoldState = rememberScaffoldState()
                        // Drives the continue button's spinner. It is set true for exactly the
                        // duration of the registerUser call.
                        val isRegistrationLoading = rememberSaveable { mutableStateOf(false) }
                        // Runs on the view lifecycle scope, so a pending registration is cancelled
                        // when the fragment's view is destroyed. It casts the state to
                        // SignupReadyState to send the accepted terms. That cast relies on
                        // continue only being reachable from the ready layout, where the button
                        // and form are drawn.
                        val registerUserRoutine: () -> Unit = {
                            viewLifecycleOwner.lifecycleScope.launch {
                                isRegistrationLoading.value = true
                                val result = applicationAccountViewModel.registerUser(
                                    (signupViewState as SignupReadyState).terms
                                )
                                isRegistrationLoading.value = false
                                // Success switches the shared screen state, which makes SignupHost
                                // show the dialog and navigate after its delay. A password
                                // rejection only shows a message and leaves the user on the form.
                                when (result) {
                                    is ApplicationAccountViewModel.RegistrationResult.Success ->
                                        signupViewModel.mutableSignupViewState.value = SignupSuccessState
                                    is ApplicationAccountViewModel.RegistrationResult.PasswordInvalid ->
                                        passwordErrorMessage.value = result.message
                                    // Error is matched by identity rather than type, so it is a
                                    // single object. Its snackbar suspends this coroutine until it
                                    // is dismissed or times out.
                                    ApplicationAccountViewModel.RegistrationResult.Error ->
                                        scaffoldState.snackbarHostState.showSnackbar(errorMessage)
                                }
                            }
                        }
                        // Both working branches navigate to the same destination on success. They
                        // differ in the form content and in how continue is enabled.
                        when (signupType) {
                            SignupType.SOCIAL_FULL_INFO -> {
                                SignupHost(
                                    scaffoldState = scaffoldState,
                                    titleRes = R.string.conditions_placeholder__page_title,
                                    isLoading = isRegistrationLoading.value,
                                    signupViewState = signupViewState,
                                    content = {},
                                    onTermInteracted = { id, accepted ->
                                        signupViewModel.onTermInteracted(id, accepted)
                                    },
                                    isContinueEnabled = true,
                                    onContinueClicked = { registerUserRoutine() },
                                    onSuccess = {
                                        findNavController().navigate(
                                            R.id.action_signupFragment_to_navigationFragment,
                                            null
                                        )
                                    }
                                )
                            }
                            SignupType.EMAIL -> {
                                // Recomputed on every recomposition. For example, with a blank
                                // last name it is false, so both the button and the lambda below
                                // do nothing.
                                val isContinueEnabled = email.value.isNotBlank() &&
                                    firstName.value.isNotBlank() &&
                                    lastName.value.isNotBlank() &&
                                    password.value.isNotBlank()
                                val focusManager = LocalFocusManager.current
                                // Keyed on Unit, so it runs once per entry into composition. It
                                // runs after the saveable fields above were seeded from the old
                                // body, so those values remain in the form while the body itself
                                // is cleared until continue writes them back.
                                LaunchedEffect(Unit) {
                                    applicationAccountViewModel.registerUserBody.reset()
                                }
                                // Shared by the button and the form's own submit action. It copies
                                // the four fields into the body before registering, because
                                // registerUser reads from the body rather than from these states.
                                val continueClickedLambda: () -> Unit = {
                                    if (isContinueEnabled) {
                                        applicationAccountViewModel.registerUserBody.email = email.value
                                        applicationAccountViewModel.registerUserBody.firstName = firstName.value
                                        applicationAccountViewModel.registerUserBody.lastName = lastName.value
                                        applicationAccountViewModel.registerUserBody.password = password.value
                                        registerUserRoutine()
                                        // Hides the keyboard once registration has started.
                                        focusManager.clearFocus()
                                    }
                                }
                                SignupHost(
                                    scaffoldState = scaffoldState,
                                    titleRes = R.string.sign_up_placeholder__page_title,
                                    isLoading = isRegistrationLoading.value,
                                    signupViewState = signupViewState,
                                    content = {
                                        LoginPageFactory.emailSignupForm(
                                            email.value,
                                            firstName.value,
                                            { firstName.value = it },
                                            lastName.value,
                                            { lastName.value = it },
                                            password.value,
                                            passwordErrorMessage.value,
                                            {
                                                password.value = it
                                                // A new password input clears the previous error
                                                if (passwordErrorMessage.value.isNotBlank()) {
                                                    passwordErrorMessage.value = ""
                                                }
                                            },
                                            continueClickedLambda
                                        )
                                    },
                                    onTermInteracted = { id, accepted ->
                                        signupViewModel.onTermInteracted(id, accepted)
                                    },
                                    isContinueEnabled = isContinueEnabled,
                                    onContinueClicked = continueClickedLambda,
                                    onSuccess = {
                                        findNavController().navigate(
                                            R.id.action_signupFragment_to_navigationFragment,
                                            null
                                        )
                                    }
                                )
                            }
                            else -> Unit
                        }
                    }
                }
            }
        }
    }

    /**
     * Draws the page scaffold with a header and back button, then renders one of four state
     * layouts. It also schedules leaving the screen after success or error.
     */
    @Composable
    fun SignupHost(
        scaffoldState: ScaffoldState,
        titleRes: Int,
        isLoading: Boolean = false,
        signupViewState: SignupState,
        content: @Composable () -> Unit,
        onTermInteracted: (String, Boolean) -> Unit,
        isContinueEnabled: Boolean,
        onContinueClicked: () -> Unit,
        onSuccess: () -> Unit
    ) {
        // This scope belongs to SignupHost rather than the Crossfade branch. A snackbar launched
        // in it keeps running even after the error branch leaves composition.
        val scope = rememberCoroutineScope()
        val errorMessage = stringResource(R.string.generic_error_snack_message)
        ScaffoldFactory.keyboardAwareScaffold(
            scaffoldState,
            {
                LoginPageFactory.pageHeader(
                    title = stringResource(titleRes).uppercase(Locale.getDefault()),
                    navigationIcon = {
                        ButtonFactory.backButton(onClick = { findNavController().o() })
                    }
                )
            },
            {},
            {
                // Crossfade animates between state layouts. Inside it, the per-state content must
                // read currentState, not signupViewState, so the outgoing frame keeps drawing its
                // own state.
                Crossfade(targetState = signupViewState) { currentState ->
                    when (currentState) {
                        SignupLoadingState -> {
                            Column(
                                modifier = Modifier.fillMaxSize(),
                                verticalArrangement = Arrangement.Center,
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                CircularProgressIndicator()
                            }
                        }
                        SignupErrorState -> {
                            // Keyed on the state, so the indefinite snackbar is launched once per
                            // entry into the error state rather than on every recomposition.
                            LaunchedEffect(currentState) {
                                scope.launch {
                                    scaffoldState.snackbarHostState.showSnackbar(
                                        message = errorMessage,
                                        duration = SnackbarDuration.Indefinite
                                    )
                                }
                            }
                        }
                        is SignupReadyState -> {
                            val scrollState = rememberScrollState()
                            // Scrolls vertically so the form, terms and button stay reachable when
                            // the keyboard or a small screen cuts the height. spacedBy puts 24dp
                            // between each child.
                            Column(
                                modifier = Modifier
                                    .fillMaxSize()
                                    .padding(horizontal = 24.dp)
                                    .verticalScroll(scrollState),
                                verticalArrangement = Arrangement.spacedBy(24.dp, Alignment.Top),
                                horizontalAlignment = Alignment.Start
                            ) {
                                // With the 24dp spacing this gives 48dp above the form, then 24dp
                                // before the caller's content.
                                Spacer(Modifier.height(48.dp))
                                content()
                                // Each tap is reported with a term id and its new accepted flag.
                                // The caller forwards this to SignupViewModel, which updates the
                                // ready state's term list.
                                LoginPageFactory.termsList(currentState.terms, onTermInteracted)
                                // Enabled state and spinner come from the caller. In the social
                                // layout the button is always enabled, in the email layout only
                                // when all four fields are non-blank.
                                ButtonFactory.primaryButton(
                                    modifier = Modifier
                                        .height(52.dp)
                                        .fillMaxWidth(),
                                    colors = ButtonDefaults.buttonColors(
                                        disabledBackgroundColor = DisabledButtonColor
                                    ),
                                    text = stringResource(R.string.sign_up_placeholder__button_label)
                                        .uppercase(Locale.getDefault()),
                                    enabled = isContinueEnabled,
                                    isLoading = isLoading,
                                    onClick = { onContinueClicked() }
                                )
                                Spacer(Modifier.height(24.dp))
                            }
                        }
                        // Shows the success dialog while the one-second delay below runs before
                        // onSuccess navigates away.
                        SignupSuccessState -> {
                            Column(
                                modifier = Modifier.fillMaxSize(),
                                verticalArrangement = Arrangement.Center,
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                DialogModalFactory.successDialog(
                                    stringResource(R.string.account_created_success__account_created)
                                )
                            }
                        }
                        else -> {}
                    }
                }
                // Leave the screen a second after the registration succeeded or failed
                LaunchedEffect(signupViewState) {
                    // Keyed on the state, so a change within the second cancels the pending delay.
                    // For example, moving from error to loading after 500ms stops the back
                    // navigation. Any other state does nothing here.
                    if (signupViewState == SignupSuccessState) {
                        delay(1000L)
                        onSuccess()
                    } else if (signupViewState == SignupErrorState) {
                        delay(1000L)
                        findNavController().o()
                    }
                }
            }
        )
    }
}
