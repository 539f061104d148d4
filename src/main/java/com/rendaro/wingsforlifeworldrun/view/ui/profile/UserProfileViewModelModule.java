/*
 * Holder class whose private constructor stops instantiation; it declares no members.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.profile;

public final class UserProfileViewModelModule {
    private UserProfileViewModelModule() {}

}
