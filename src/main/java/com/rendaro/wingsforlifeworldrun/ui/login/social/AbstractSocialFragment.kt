/*
 * Base fragment for social login: on creation it maps each login type, Facebook and Google, to a
 * handler that holds a weak reference to this fragment and the account view model. Subclasses
 * implement startLogin for a chosen type.
 */
package com.rendaro.wingsforlifeworldrun.ui.login.social

import android.os.Bundle
import com.rendaro.wingsforlifeworldrun.data.ApplicationAccountViewModel
import com.rendaro.wingsforlifeworldrun.data.network.AccountApi
import java.lang.ref.WeakReference
import logging.Logger
import sociallogin.FacebookLoginHandler
import sociallogin.GoogleLoginHandler
import sociallogin.LoginHandler

abstract class AbstractSocialFragment : Hilt_AbstractSocialFragment() {

    lateinit var applicationAccountViewModel: ApplicationAccountViewModel
    lateinit var loginHandlers: Map<AccountApi.LoginType, LoginHandler>

    fun logLoginError(error: String) {
        Logger.error("Social login error: %s", error)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // applicationAccountViewModel must already be set here, because both handlers receive it
        // when the map is built.
        loginHandlers = mapOf(
                AccountApi.LoginType.FACEBOOK to FacebookLoginHandler(WeakReference(this), applicationAccountViewModel),
                AccountApi.LoginType.GOOGLE to GoogleLoginHandler(WeakReference(this), applicationAccountViewModel)
        )
    }

    abstract fun startLogin(type: AccountApi.LoginType)
}
