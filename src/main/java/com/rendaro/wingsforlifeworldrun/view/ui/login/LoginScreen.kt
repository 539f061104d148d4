package com.rendaro.wingsforlifeworldrun.view.ui.login

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import com.facebook.CallbackManager
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.rendaro.wingsforlifeworldrun.view.model.error
import com.rendaro.wingsforlifeworldrun.view.ui.common.FacebookLoginCallback
import com.rendaro.wingsforlifeworldrun.view.ui.common.findAppCompatActivity
import com.rendaro.wingsforlifeworldrun.view.ui.common.onGoogleSignInResult
import com.rendaro.wingsforlifeworldrun.view.ui.consent.ConsentFeatureDisabledDialog
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.model.account.LoginType
import com.rendaro.wingsforlifeworldrun.model.account.SignupType
import com.rendaro.wingsforlifeworldrun.view.ui.common.ConfirmationDialog
import com.rendaro.wingsforlifeworldrun.view.ui.common.openUrl
import com.rendaro.wingsforlifeworldrun.view.ui.login.modules.LandingScreen
import app.analytics.PartnerClickedEvent
import app.analytics.PartnerViewedEvent

/** Route of the sent-e-mail step; its argument says whether back goes to the e-mail step. */
private const val SENT_EMAIL_ROUTE = "sentEmail/{ShouldGoBackToEmailRouteArg}"

/**
 * The login flow: the landing screen while the configuration loads, then e-mail, password, sign-up,
 * forgot password/e-mail and sent-e-mail steps. [onScreenReady] runs once the first data is there (the
 * splash may leave), [onUserLoggedIn] once the view model reports a logged-in user.
 * [showConsentBanner] is the consent flag of the activity; the Facebook consent is read again when it
 * changes.
 */
@Composable
fun LoginScreen(showConsentBanner: Boolean, onScreenReady: () -> Unit, onUserLoggedIn: () -> Unit) {
    val navController = rememberNavController()
    val context = LocalContext.current
    val systemUiController = rememberSystemUiController()
    val model: LoginViewModel = hiltViewModel()
    val uiState = model.state

    // Social sign-in: the providers' SDKs hand back a token and profile, which the view model exchanges.
    val googleSignInClient = remember(context) {
        context.findAppCompatActivity()?.let {
            GoogleSignIn.getClient(
                it,
                GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestIdToken(context.getString(R.string.google_oauth_client_id))
                    .requestEmail()
                    .build(),
            )
        }
    }
    val googleSignInLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        onGoogleSignInResult(
            onSignInSuccessful = { token, profile -> model.loginWithSocial(LoginType.GOOGLE, token, profile) },
            onError = { (model::state).error(it) },
        )(GoogleSignIn.getSignedInAccountFromIntent(result.data))
    }
    val callbackManager = remember {
        CallbackManager.Factory.create().also {
            LoginManager.getInstance().registerCallback(
                it,
                FacebookLoginCallback(
                    onLoginSuccess = { token, profile -> model.loginWithSocial(LoginType.FACEBOOK, token, profile) },
                    onLoginError = { message -> (model::state).error(message) },
                ),
            )
        }
    }
    // Raised by a Facebook tap made without consent; dismissing reads the consent again.
    val consentDialogShown = remember { mutableStateOf(false) }
    if (consentDialogShown.value) {
        ConsentFeatureDisabledDialog {
            consentDialogShown.value = false
            model.updateFacebookConsent()
        }
    }

    uiState.error?.let { error ->
        ConfirmationDialog(
            title = stringResource(R.string.error_title),
            message = error.message ?: stringResource(R.string.generic_error_snack_message),
            confirmText = stringResource(R.string.race_day_end_run_share__button_label_dismiss),
            onConfirm = model::clearError,
            onDismiss = model::clearError,
        )
    }

    // Nothing below runs until data is loaded, but the error dialog above still shows on its own.
    val data = uiState.data ?: return

    LaunchedEffect(Unit) { onScreenReady() }
    LaunchedEffect(showConsentBanner) { model.updateFacebookConsent() }

    // Each action the view model sets is followed once, then cleared so the next one triggers again.
    LaunchedEffect(data.loginAction) {
        val action = data.loginAction ?: return@LaunchedEffect
        navigateFor(action, data, navController, onUserLoggedIn)
        model.clearLoginAction()
    }

    if (data.unauthorizedLogout) {
        ConfirmationDialog(
            title = stringResource(R.string.login_unauthorized_logout_title),
            message = stringResource(R.string.login_unauthorized_logout_message),
            confirmText = stringResource(R.string.ok),
            onConfirm = model::dismissUnauthorizedLogout,
            onDismiss = model::dismissUnauthorizedLogout,
        )
    }

    Box {
        NavHost(navController = navController, startDestination = LoginRoute.Landing.route) {
            composable(LoginRoute.Landing.route) {
                LandingScreen(
                    status = model.state.data?.landingStatus,
                    config = model.state.data?.globalConfig,
                    retryInitialLoading = { model.loadConfigs() },
                    onPartnerViewed = { model.trackAnalyticsEvent(PartnerViewedEvent(it)) },
                    onPartnerClicked = { name, url ->
                        if (url.isNotEmpty()) context.openUrl(url)
                        model.trackAnalyticsEvent(PartnerClickedEvent(name))
                    },
                    onContinueClicked = { navController.navigate(LoginRoute.Email.route) },
                )
            }
            composable(LoginRoute.Email.route, content = { InputEmailRoute(systemUiController, model, navController, context)(it) })
            composable(LoginRoute.EnterPassword.route, content = { EmailRecognizedRoute(systemUiController, model, navController)(it) })
            composable(LoginRoute.Signup.route) {
                SignupNavContent(systemUiController, model, navController) { navController.popBackStack() }(it)
            }
            composable(LoginRoute.ForgotEmail.route, content = { ForgotEmailRoute(systemUiController, model, navController)(it) })
            composable(LoginRoute.ForgotPassword.route, content = { ForgotPasswordDestination(systemUiController, model, navController)(it) })
            composable(LoginRoute.Social.route) {
                SocialRecognizedDestination(
                    systemUiController, model, navController, googleSignInClient, googleSignInLauncher, context,
                    callbackManager, consentDialogShown,
                )(it)
            }
            composable(
                SENT_EMAIL_ROUTE,
                arguments = listOf(navArgument("ShouldGoBackToEmailRouteArg", ShouldGoBackArgument)),
                content = { SentEmailDestination(systemUiController, navController)(it) },
            )
        }
    }
}

/** Where each login action leads. */
private fun navigateFor(action: LoginAction, data: LoginData, navController: NavHostController, onUserLoggedIn: () -> Unit) {
    when (action) {
        LoginAction.ContinueAsGuest -> {
            navController.popBackStack(LoginRoute.Landing.route, inclusive = false)
            onUserLoggedIn()
        }
        // The checked e-mail's sign-in methods: none is a new user, "email" asks for the password.
        is LoginAction.EmailChecked -> when {
            action.providers.isEmpty() -> navController.navigate("${LoginRoute.Signup.baseRoute}/${SignupType.EMAIL.name}")
            action.providers.any { it.equals(LoginType.EMAIL.name, ignoreCase = true) } ->
                navController.navigate(LoginRoute.EnterPassword.route)
            else -> navController.navigate("${LoginRoute.Social.baseRoute}/${action.providers.joinToString(",")}")
        }
        // Set once the password reset mail went out: back leads to the password step.
        LoginAction.SignUpRequested -> navController.navigate("${LoginRoute.SentEmail.route}/false")
        // Set once the forgotten e-mail's mail went out: back leads to the e-mail step.
        LoginAction.LoginWithGoogle -> navController.navigate("${LoginRoute.SentEmail.route}/true")
        // No account for the e-mail login: sign up with e-mail.
        LoginAction.LoginWithFacebook -> navController.navigate("${LoginRoute.Signup.baseRoute}/${SignupType.EMAIL.name}")
        // No account for the social login: sign up with its profile, asking for what it lacks.
        LoginAction.ResetPassword -> {
            val body = data.registerUserBody
            val complete = !body.email.isNullOrBlank() && !body.firstName.isNullOrBlank() && !body.lastName.isNullOrBlank()
            val type = if (complete) SignupType.SOCIAL_FULL_INFO else SignupType.SOCIAL_MISSING_INFO
            navController.navigate("${LoginRoute.Signup.baseRoute}/${type.name}")
        }
    }
}
