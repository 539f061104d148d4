/*
 * Runs a multi-step email login as Compose screens inside a fragment, with an inner NavHost for
 * the steps and the fragment's own navigation controller for leaving the flow. The email step asks
 * model.email what kind of account the address has, then routes to a password step, a set-password
 * step or an account-recognized step that offers social providers. The forgot-password and
 * set-password steps both call model.resetPassword and then show a looping confirmation animation.
 * EmailFlow holds the state the steps share (the entered email, a loading flag and the recognized
 * providers) and passes it down as parameters and callbacks. Social sign-in starts through signIn
 * and finishes in advanceLoginStep, which leaves for the navigation fragment on success.
 */
package com.rendaro.wingsforlifeworldrun.ui.login.email

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.SnackbarHost
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.lifecycleScope
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import androidx.navigation.fragment.findNavController
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.components.ButtonFactory
import com.rendaro.wingsforlifeworldrun.components.ScaffoldFactory
import com.rendaro.wingsforlifeworldrun.components.inputTextField
import com.rendaro.wingsforlifeworldrun.components.passwordTextField
import com.rendaro.wingsforlifeworldrun.data.ApplicationAccountViewModel
import com.rendaro.wingsforlifeworldrun.data.network.AccountApi
import com.rendaro.wingsforlifeworldrun.data.shared.UserPreferences
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.launch
import com.rendaro.wingsforlifeworldrun.view.theme.AppColors
import com.rendaro.wingsforlifeworldrun.view.theme.AppTypography
import com.rendaro.wingsforlifeworldrun.view.theme.DisabledButtonBackground
import com.rendaro.wingsforlifeworldrun.view.theme.SupportingTextColor

/**
 * This is the email login screen
 */
@AndroidEntryPoint
class EmailFragment : Hilt_EmailFragment() {

    /**
     * Filled by Hilt field injection, so it can be read only once the fragment is attached, which
     * is always true by the time onCreateView builds the Compose content.
     */
    @Inject lateinit var userPreferences: UserPreferences

    /**
     * Root of the flow. The inner navController, scaffold, entered email, loading flag and
     * provider list live here, so every step sees the same values. The email is rememberSaveable
     * and survives recreation; isLoading and providers use plain remember and reset to false and
     * empty when the composition is rebuilt.
     */
    @Composable
    fun EmailFlow() {

        val config by userPreferences.config.collectAsState(initial = null)
        val navController = rememberNavController()
        // Read as state so the back arrow knows which step is on top when it is tapped.
        val entry by navController.currentBackStackEntryAsState()
        // Shared by every step so that any coroutine can show the generic error snackbar in one
        // host.
        val scaffoldState = rememberScaffoldState()
        var email by rememberSaveable { mutableStateOf("") }
        var isLoading by remember { mutableStateOf(false) }
        // Resolved during composition, because stringResource cannot be called from inside the
        // launched coroutines that show it.
        val errorMessage = stringResource(R.string.generic_error_snack_message)

        ScaffoldFactory.keyboardAwareScaffold(
            scaffoldState = scaffoldState,
            topAppBarContent = {
                TopAppBar(
                    title = {},
                    navigationIcon = {
                        IconButton(onClick = {
                            if (entry?.destination?.route == EmailFlowEmail) {
                                // On the first step the inner stack has nothing to pop, so the
                                // arrow closes the whole fragment through the outer navigation
                                // graph.
                                findNavController().popBackStack()
                            } else {
                                // On any later step, one inner step is popped; for example the
                                // password step returns to email entry.
                                navController.popBackStack()
                            }
                        }) {
                            // Decorative icon, so no content description is given to accessibility
                            // services.
                            Icon(Icons.Default.ArrowBack, contentDescription = null)
                        }
                    }
                )
            },
            snackbarHost = { hostState -> SnackbarHost(hostState) },
            content = {
                val scope = rememberCoroutineScope()
                var providers by remember { mutableStateOf(emptyList<AccountApi.LoginType>()) }

                NavHost(
                    navController = navController,
                    startDestination = EmailFlowEmail
                ) {
                    // Start destination; the back arrow treats this route as the exit point of the
                    // flow.
                    composable(EmailFlowEmail) {
                        // Error display and change notifications are wired with empty values here,
                        // so all failures from this step surface through the snackbar instead.
                        EmailScreen(
                            isLoading = isLoading,
                            errorMessage = "",
                            onEmailChanged = {},
                            onEmailEntered = { value ->
                                email = value
                                scope.launch {
                                    // Set before the suspend call so the button shows its loading
                                    // state while model.email runs.
                                    isLoading = true
                                    // Routing on the account type: AccountRecognized goes to the
                                    // provider choice, AccountMustReset to setting a password,
                                    // Success to the password step, and any other result shows the
                                    // generic snackbar.
                                    when (val result = model.email(value)) {
                                        is ApplicationAccountViewModel.AccountResult.AccountRecognized -> {
                                            // Stored before navigating so the AccountRecognized
                                            // destination composes with the provider list already
                                            // in place.
                                            providers = result.providers
                                            navController.navigate(EmailFlowAccountRecognized)
                                        }
                                        is ApplicationAccountViewModel.AccountResult.AccountMustReset ->
                                            navController.navigate(EmailFlowSendEmail)
                                        is ApplicationAccountViewModel.AccountResult.Success ->
                                            navController.navigate(EmailFlowPassword)
                                        else -> scaffoldState.snackbarHostState.showSnackbar(errorMessage)
                                    }
                                    // Reached only after the when finishes; showSnackbar suspends
                                    // until the snackbar is dismissed, so on an error the button
                                    // keeps its loading state for as long as the message is
                                    // visible.
                                    isLoading = false
                                }
                            }
                        )
                    }
                    // Reads the email stored by the first step, so it must be reached only after
                    // onEmailEntered has set it.
                    composable(EmailFlowPassword) {
                        PasswordScreen(
                            isLoading = isLoading,
                            email = email,
                            errorMessage = "",
                            onPasswordChanged = {},
                            onPasswordEntered = { password ->
                                scope.launch {
                                    // Unlike the email step, the flag is cleared straight after
                                    // model.login returns, so the button is usable again while an
                                    // error snackbar is still showing.
                                    isLoading = true
                                    val result = model.login(email, password)
                                    isLoading = false
                                    if (result is ApplicationAccountViewModel.AccountResult.Success) {
                                        // Success leaves the inner flow entirely, using the outer
                                        // graph action to the navigation fragment.
                                        findNavController().navigate(R.id.action_emailFragment_to_navigationFragment)
                                    } else {
                                        scaffoldState.snackbarHostState.showSnackbar(errorMessage)
                                    }
                                }
                            },
                            onForgotPasswordClicked = { navController.navigate(EmailFlowSentEmail) }
                        )
                    }
                    // Forgot-password step, reached from the password screen.
                    composable(EmailFlowSentEmail) {
                        ForgotPasswordScreen(
                            email = email,
                            isLoading = isLoading,
                            onSendPressed = { value ->
                                scope.launch {
                                    isLoading = true
                                    // The confirmation step is shown once resetPassword returns,
                                    // whatever result it produces.
                                    model.resetPassword(value)
                                    isLoading = false
                                    navController.navigate(EmailFlowSuccessfullySentMessage)
                                }
                            }
                        )
                    }
                    // Set-password step, reached when the account must reset or when the user
                    // picks email on the account-recognized step.
                    composable(EmailFlowSendEmail) {
                        SetPasswordScreen(
                            email = email,
                            isLoading = isLoading,
                            onSendPressed = { value ->
                                scope.launch {
                                    isLoading = true
                                    // Same request as the forgot-password step; only the wording
                                    // on screen differs.
                                    model.resetPassword(value)
                                    isLoading = false
                                    navController.navigate(EmailFlowSuccessfullySentMessage)
                                }
                            }
                        )
                    }
                    // Confirmation shown after a reset link request from either reset step.
                    composable(EmailFlowSuccessfullySentMessage) {
                        // Pops every step above email entry but keeps email entry itself
                        // (inclusive is false), so the stack becomes just the start destination.
                        SentEmailScreen(
                            onBackPressed = { navController.popBackStack(EmailFlowEmail, false) }
                        )
                    }
                    // Provider choice for an address that the model recognized, fed by the
                    // providers list stored in the email step.
                    composable(EmailFlowAccountRecognized) {
                        AccountRecognized(
                            email = email,
                            providers = providers,
                            onGoogleClicked = { signIn(AccountApi.LoginType.GOOGLE) },
                            onFacebookClicked = { signIn(AccountApi.LoginType.FACEBOOK) },
                            onContinueWithEmailClicked = { navController.navigate(EmailFlowSendEmail) }
                        )
                    }
                }
            }
        )
    }

    /**
     * Email entry step. It keeps its own editable text and reports it upward only when the user
     * submits, through the Done key or the button.
     */
    @Composable
    fun EmailScreen(
        isLoading: Boolean = false,
        errorMessage: String,
        onEmailChanged: () -> Unit,
        onEmailEntered: (String) -> Unit
    ) {
        // Scrolling lets the column stay usable when the keyboard shrinks the available height.
        val scrollState = rememberScrollState()
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 24.dp)
                .padding(top = 75.dp, bottom = 25.dp)
                .verticalScroll(scrollState),
            verticalArrangement = Arrangement.spacedBy(32.dp, Alignment.Top)
        ) {
            // Pre-filled from model.loginData.email, falling back to an empty field when that is
            // null. rememberSaveable keeps typed text across configuration changes.
            var email by rememberSaveable { mutableStateOf(model.loginData.email ?: "") }
            // Used to close the keyboard before submitting from the Done action.
            val focusManager = LocalFocusManager.current
            Text(
                text = stringResource(R.string.login_email_placeholder__enter_your_email_address)
                    .uppercase(Locale.getDefault()),
                style = MaterialTheme.typography.h3
            )
            // An error is shown only for a non-blank message; with the empty string the flow
            // passes, the field never enters its error state.
            inputTextField(
                value = email,
                placeholder = stringResource(R.string.login_email_enter_your_email_address)
                    .uppercase(Locale.getDefault()),
                isError = errorMessage.isNotBlank(),
                error = if (errorMessage.isNotBlank()) errorMessage else null,
                onValueChange = { value ->
                    email = value
                    onEmailChanged()
                },
                onDone = {
                    focusManager.clearFocus()
                    onEmailEntered(email)
                }
            )
            ButtonFactory.actionButton(
                modifier = Modifier.fillMaxWidth(),
                buttonText = stringResource(R.string.login_email_placeholder__button_label),
                isEnabled = email.isNotBlank(),
                colors = ButtonDefaults.buttonColors(disabledBackgroundColor = DisabledButtonBackground),
                isLoading = isLoading
            ) {
                // Sends the local text, which then becomes the flow's shared email.
                onEmailEntered(email)
            }
        }
    }

    /**
     * Password step showing the email being signed in to. The password stays local and is passed
     * upward only on submit.
     */
    @Composable
    fun PasswordScreen(
        isLoading: Boolean = false,
        email: String,
        errorMessage: String,
        onPasswordChanged: () -> Unit,
        onPasswordEntered: (String) -> Unit,
        onForgotPasswordClicked: () -> Unit
    ) {
        val scrollState = rememberScrollState()
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 24.dp)
                .padding(top = 75.dp, bottom = 25.dp)
                .verticalScroll(scrollState),
            verticalArrangement = Arrangement.spacedBy(32.dp, Alignment.Top)
        ) {
            // Starts empty each time this destination is newly created, so no password carries
            // over between visits.
            var password by rememberSaveable { mutableStateOf("") }
            val focusManager = LocalFocusManager.current
            Text(
                text = stringResource(R.string.login_account_recognized_placeholder__welcome_back)
                    .uppercase(Locale.getDefault()),
                style = MaterialTheme.typography.h3
            )
            Text(
                text = email,
                style = MaterialTheme.typography.body1
            )
            // Error handling mirrors the email field: a blank message means no error state.
            passwordTextField(
                value = password,
                placeholder = stringResource(R.string.sign_up_placeholder__password).uppercase(Locale.getDefault()),
                isError = errorMessage.isNotBlank(),
                error = if (errorMessage.isNotBlank()) errorMessage else null,
                onValueChange = { value ->
                    password = value
                    onPasswordChanged()
                },
                onDone = {
                    focusManager.clearFocus()
                    onPasswordEntered(password)
                }
            )
            // Enabled only for a non-blank password, like the email button.
            ButtonFactory.actionButton(
                modifier = Modifier.fillMaxWidth(),
                colors = ButtonDefaults.buttonColors(disabledBackgroundColor = DisabledButtonBackground),
                buttonText = stringResource(R.string.login_email_placeholder__button_label),
                isEnabled = password.isNotBlank(),
                isLoading = isLoading
            ) {
                onPasswordEntered(password)
            }
            // The whole row is clickable so the forgot-password link has a full-width touch
            // target.
            Text(
                text = stringResource(R.string.login_account_recognized_placeholder__supporting_text),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.body1.merge(TextStyle(color = SupportingTextColor)),
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onForgotPasswordClicked() }
            )
        }
    }

    /**
     * Forgot-password variant of the shared reset layout. Only the heading and button label differ
     * from the set-password variant; the description text is the same.
     */
    @Composable
    fun ForgotPasswordScreen(
        email: String,
        isLoading: Boolean = false,
        onSendPressed: (String) -> Unit
    ) {
        SendEmailScreen(
            email = email,
            isLoading = isLoading,
            heading = stringResource(R.string.forgot_password_check_inbox__forgot_your_password),
            message = stringResource(R.string.forgot_password_check_inbox__request_password_reset_desc_we_reset),
            buttonLabel = stringResource(R.string.forgot_password_check_inbox__button_label),
            onSendPressed = onSendPressed
        )
    }

    /**
     * Set-password variant of the shared reset layout, reusing the reset description but with its
     * own heading and a send-link label.
     */
    @Composable
    fun SetPasswordScreen(
        email: String,
        isLoading: Boolean = false,
        onSendPressed: (String) -> Unit
    ) {
        SendEmailScreen(
            email = email,
            isLoading = isLoading,
            heading = stringResource(R.string.forgot_password_check_inbox__set_a_password),
            message = stringResource(R.string.forgot_password_check_inbox__request_password_reset_desc_we_reset),
            buttonLabel = stringResource(R.string.forgot_password_check_inbox__button_label_send_link),
            onSendPressed = onSendPressed
        )
    }

    /**
     * Shared layout for both reset steps. There is no input field: the address shown is the same
     * one handed to onSendPressed.
     */
    @Composable
    fun SendEmailScreen(
        email: String,
        isLoading: Boolean = false,
        heading: String,
        message: String,
        buttonLabel: String,
        onSendPressed: (String) -> Unit
    ) {
        // Arrangement.Center centres the content block vertically instead of pinning it to the top
        // like the entry steps.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 24.dp),
            verticalArrangement = Arrangement.Center
        ) {
            Text(
                text = heading.uppercase(Locale.getDefault()),
                modifier = Modifier.padding(top = 12.dp, bottom = 12.dp),
                style = MaterialTheme.typography.h3
            )
            // The fixed 22sp line height keeps long addresses readable when they wrap.
            Text(
                text = email,
                modifier = Modifier.padding(top = 12.dp, bottom = 12.dp),
                lineHeight = 22.sp,
                style = MaterialTheme.typography.body1
            )
            Text(
                text = message,
                modifier = Modifier.padding(top = 12.dp, bottom = 12.dp),
                style = MaterialTheme.typography.body1
            )
            Spacer(Modifier.height(12.dp))
            // Always enabled, since the email is already known; isLoading is the only state passed
            // in.
            ButtonFactory.actionButton(
                modifier = Modifier.fillMaxWidth(),
                colors = ButtonDefaults.buttonColors(disabledBackgroundColor = MaterialTheme.colors.onPrimary),
                buttonText = buttonLabel.uppercase(Locale.getDefault()),
                isEnabled = true,
                isLoading = isLoading
            ) {
                // Passes the displayed email, so the reset request always targets the address
                // entered on the first step.
                onSendPressed(email)
            }
        }
    }

    /**
     * Confirmation after a reset link was requested. It offers only a way back to email entry.
     */
    @Composable
    fun SentEmailScreen(
        onBackPressed: () -> Unit
    ) {
        // A Box lets the animation and the bottom-aligned text column overlap within one
        // full-screen area.
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopCenter
        ) {
            // The composition loads asynchronously from a raw resource; LottieAnimation draws
            // nothing until it is available.
            val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.forgot_password_email_sent))
            // IterateForever keeps the progress value looping for as long as this screen is
            // composed.
            val progress by animateLottieCompositionAsState(
                composition,
                iterations = LottieConstants.IterateForever
            )
            // The 180dp bottom padding keeps the animation clear of the text and button anchored
            // near the bottom.
            LottieAnimation(
                composition = composition,
                progress = progress,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 180.dp),
                contentScale = ContentScale.Inside
            )
            // Anchored to the bottom centre with 120dp of padding, so its position does not depend
            // on the animation's size.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 120.dp)
                    .padding(horizontal = 24.dp)
                    .align(Alignment.BottomCenter),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = stringResource(R.string.forgot_password_success__check_your_inbox)
                        .uppercase(Locale.getDefault()),
                    modifier = Modifier.padding(bottom = 32.dp),
                    style = MaterialTheme.typography.h3
                )
                // Runs the caller's back action, which in the flow pops back to email entry.
                ButtonFactory.actionButton(
                    modifier = Modifier.fillMaxWidth(),
                    buttonText = stringResource(R.string.forgot_password_success__button_label)
                        .uppercase(Locale.getDefault()),
                    isEnabled = true,
                    onClick = onBackPressed
                )
            }
        }
    }

    /**
     * Shows one button per supported provider found in providers. The order is fixed to Google and
     * then Facebook whatever the list order, duplicates in the list still give a single button,
     * and an empty list renders nothing.
     */
    @Composable
    fun SocialButtons(
        providers: List<AccountApi.LoginType>,
        onGoogleClicked: () -> Unit,
        onFacebookClicked: () -> Unit
    ) {
        // Wraps the buttons in the app colours and typography again, so they keep the app theme
        // wherever this composable is used.
        MaterialTheme(
            colors = AppColors,
            typography = AppTypography
        ) {
            Column {
                // The button label is the enum constant's name, so the text shows as GOOGLE
                // exactly as declared.
                if (AccountApi.LoginType.GOOGLE in providers) {
                    ButtonFactory.actionButton(
                        modifier = Modifier.fillMaxWidth(),
                        buttonText = AccountApi.LoginType.GOOGLE.name,
                        isEnabled = true,
                        onClick = onGoogleClicked
                    )
                }
                // Checked separately from Google, so an account with both providers shows both
                // buttons.
                if (AccountApi.LoginType.FACEBOOK in providers) {
                    ButtonFactory.actionButton(
                        modifier = Modifier.fillMaxWidth(),
                        buttonText = AccountApi.LoginType.FACEBOOK.name,
                        isEnabled = true,
                        onClick = onFacebookClicked
                    )
                }
            }
        }
    }

    /**
     * Step for an address linked to social providers. It shows the address, the matching social
     * buttons and an underlined option to continue with email.
     */
    @Composable
    fun AccountRecognized(
        email: String,
        providers: List<AccountApi.LoginType>,
        onGoogleClicked: () -> Unit,
        onFacebookClicked: () -> Unit,
        onContinueWithEmailClicked: (String) -> Unit
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 24.dp)
        ) {
            // The large top padding sets the heading lower on screen, since this step has no
            // centred layout.
            Text(
                text = stringResource(R.string.login_social_recognized__account_recognized)
                    .uppercase(Locale.getDefault()),
                modifier = Modifier.padding(top = 112.dp, bottom = 16.dp),
                style = MaterialTheme.typography.h3
            )
            Text(
                text = email,
                modifier = Modifier.padding(top = 16.dp, bottom = 24.dp),
                style = MaterialTheme.typography.body1
            )
            SocialButtons(
                providers = providers,
                onGoogleClicked = onGoogleClicked,
                onFacebookClicked = onFacebookClicked
            )
            // Plain explanatory text. Only the underlined line below it reacts to taps.
            Text(
                text = stringResource(R.string.login_social_recognized__request_password_reset_desc_1),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.body1,
                modifier = Modifier
                    .padding(top = 16.dp, bottom = 16.dp)
                    .fillMaxWidth()
            )
            // Underlined and clickable to mark it as the link that starts the set-password route
            // with the shown email.
            Text(
                text = stringResource(R.string.login_social_recognized__request_password_reset_desc_2),
                textDecoration = TextDecoration.Underline,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.body1,
                modifier = Modifier
                    .padding(top = 16.dp, bottom = 16.dp)
                    .fillMaxWidth()
                    .clickable { onContinueWithEmailClicked(email) }
            )
        }
    }

    /**
     * The fragment's view is a single ComposeView hosting the whole flow. Everything on screen
     * comes from EmailFlow.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        setContent {
            // Theme applied at the root so every step inherits the app colours and typography.
            MaterialTheme(
                colors = AppColors,
                typography = AppTypography
            ) {
                EmailFlow()
            }
        }
    }

    /**
     * Continues after a social sign-in with the given login type. Only Facebook and Google lead to
     * further work; any other type is a no-op.
     */
    override fun advanceLoginStep(loginType: AccountApi.LoginType) {
        when (loginType) {
            AccountApi.LoginType.FACEBOOK, AccountApi.LoginType.GOOGLE -> {
                // Launched in the view lifecycle scope, so the coroutine is cancelled when the
                // fragment's view is destroyed, before navigation could run on a detached view.
                viewLifecycleOwner.lifecycleScope.launch {
                    // Navigates only when model.loginUser reports Success. Any other result leaves
                    // the user on the current step with no message from this method.
                    if (model.loginUser() is ApplicationAccountViewModel.AccountResult.Success) {
                        findNavController().navigate(R.id.action_emailFragment_to_navigationFragment, null)
                    }
                }
            }
            else -> {}
        }
    }
}
