/*
 * Holder class whose private constructor stops instantiation; it declares no members.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.login;

public final class LoginViewModelModule {
    private LoginViewModelModule() {}

}
