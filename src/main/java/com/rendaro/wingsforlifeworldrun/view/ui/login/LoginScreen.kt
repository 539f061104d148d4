package com.rendaro.wingsforlifeworldrun.view.ui.login

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.view.model.UiState
import com.rendaro.wingsforlifeworldrun.view.ui.common.ConfirmationDialog
import com.rendaro.wingsforlifeworldrun.view.ui.common.createFacebookCallbackManager
import com.rendaro.wingsforlifeworldrun.view.ui.common.createGoogleSignInResultListener
import com.rendaro.wingsforlifeworldrun.view.ui.common.findAppCompatActivity
import com.rendaro.wingsforlifeworldrun.view.ui.consent.ConsentFeatureDisabledDialog

@Composable
fun LoginScreen(isLoading: Boolean, onDismissSplash: () -> Unit, onLoginFinished: () -> Unit = {}) {
    val navController = rememberNavController()
    val context = LocalContext.current
    val model: LoginViewModel = hiltViewModel()
    val uiState: UiState<LoginData> = model.state
    // Kept across recompositions; it is only set by a Facebook tap made without consent.
    var facebookConsentDialogVisible by remember { mutableStateOf(false) }
    // Facebook errors go to the shared error dialog through updateErrorMsg.
    val facebookCallbackManager =
        createFacebookCallbackManager(
            onFacebookSuccess = {
                model.processFacebookLoginResult(it)
            },
            onFacebookError = { exception ->
                model.updateErrorMsg(exception.message)
            },
        )
    val activity = findAppCompatActivity(context)
    // Null when no AppCompatActivity is found; Google sign-in then does nothing.
    val googleSignInClient =
        activity?.let {
            GoogleSignIn.getClient(
                it,
                GoogleSignInOptions
                    .Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestIdToken(context.getString(R.string.google_oauth_client_id))
                    .requestEmail()
                    .build(),
            )
        }
    val googleSignInLauncher =
        rememberLauncherForActivityResult(
            contract = ActivityResultContracts.StartActivityForResult(),
            onResult =
                createGoogleSignInResultListener(
                    onGoogleSuccess = { account ->
                        model.processGoogleLoginResult(account)
                    },
                    onGoogleError = { message ->
                        model.updateErrorMsg(message)
                    },
                ),
        )

    // Tapping outside the dialog does nothing; only confirming clears the error.
    uiState.error?.let { error ->
        ConfirmationDialog(
            title = context.getString(R.string.general_error_with_action__login_error),
            message =
                error.message
                    ?: context.getString(R.string.generic_error_snack_message),
            confirmText = context.getString(R.string.race_day_end_run_share__button_label_dismiss),
            onConfirm = {
                model.updateErrorMsg(null)
            },
            onDismiss = {
            },
        )
    }

    // Nothing below runs until data is loaded, but the error dialog above still shows on its own.
    val data = uiState.data ?: return

    // Consent is reloaded each time loading finishes, not while it runs.
    LaunchedEffect(isLoading) {
        if (!isLoading) {
            model.updateFacebookConsent()
        }
    }

    // Runs once, on the first composition that has data, to hide the splash.
    LaunchedEffect(Unit) {
        onDismissSplash()
    }

    // Keyed on presence only, so it restarts when an action appears or clears. It rechecks current
    // state, then resets the action so the next one triggers again.
    LaunchedEffect(data.loginAction != null) {
        if (uiState.data?.loginAction != null) {
            // Return to the landing route but keep that route on the stack.
            navController.popBackStack(LoginRoute.Landing.route, inclusive = false)
            model.resetLoginAction()
            onLoginFinished.invoke()
        }
    }

    Box {
        NavHost(navController = navController, startDestination = LoginRoute.Landing.route) {
            composable(route = LoginRoute.Landing.route) {
                LoginLandingScreen(
                    data = uiState.data ?: return@composable,
                    onCdmConfigClick = {
                        model.cdmInitialization()
                    },
                    onLogout = {
                        model.logout(context)
                    },
                    onContinueAsGuest = {
                        onLoginFinished()
                    },
                    emailAndPasswordLogin = { email, password, callback ->
                        model.validateForm = callback
                        model.password = password
                        model.email = email
                        // An e-mail without a password only checks which providers the account uses
                        if (email.isNotEmpty() && password.isEmpty()) {
                            model.callGetUserEmail(email, callback)
                        } else {
                            model.login(email, password)
                        }
                    },
                    loginWithFacebook = {
                        if (uiState.data?.facebookConsent == true) {
                            facebookLoginManager(facebookCallbackManager)
                        } else {
                            facebookConsentDialogVisible = true
                        }
                    },
                    loginWithGoogle = {
                        if (googleSignInClient == null) {
                            return@LoginLandingScreen
                        }
                        googleSignInClient.signOut().addOnCompleteListener {
                            googleSignInLauncher.launch(
                                googleSignInClient
                                    .signInIntent,
                            )
                        }
                    },
                    completeFacebookLogin = {
                        model.completeFacebookLogin()
                    },
                    onCompleteGoogleLogin = {
                        model.processGoogleLoginResult(it)
                    },
                    onTCUnauthorizedLogout = {
                        model.logout(context)
                        navController.popBackStack(LoginRoute.Landing.route, inclusive = false)
                    },
                )
            }
        }
    }

    // Dismissing re-reads consent, so a later tap sees the current value.
    if (facebookConsentDialogVisible) {
        ConsentFeatureDisabledDialog(
            onDismiss = {
                facebookConsentDialogVisible = false
                model.updateFacebookConsent()
            },
        )
    }
}
