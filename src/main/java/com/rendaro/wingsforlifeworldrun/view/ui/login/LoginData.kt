/*
 * Login flow snapshot; the login screen renders nothing until it exists.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.login

import com.rendaro.wingsforlifeworldrun.model.account.RegisterUserBody
import com.rendaro.wingsforlifeworldrun.model.config.GlobalConfig

/**
 * registerUserBody starts as an empty body and updateUserBodyState replaces it whole, without
 * merging fields.
 */
data class LoginData(
    val globalConfig: GlobalConfig?,
    val landingStatus: LandingStatus?,
    val loginAction: LoginAction?,
    val registerUserBody: RegisterUserBody = RegisterUserBody(),
    val signupStatus: TermsState?,
    val raceYear: Int,
    val facebookConsent: Boolean,
    val unauthorizedLogout: Boolean,
)
