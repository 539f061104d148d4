/*
 * One-shot actions the login screen follows once, then clears.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.login

sealed interface LoginAction {
    /**
     * Empty providers opens e-mail signup; an "email" entry (any case) opens the password step;
     * otherwise the social step gets them comma-joined.
     */
    data class EmailChecked(val providers: List<String>) : LoginAction
    object LoginWithFacebook : LoginAction
    object LoginWithGoogle : LoginAction
    object ContinueAsGuest : LoginAction
    object SignUpRequested : LoginAction
    object ResetPassword : LoginAction
}
