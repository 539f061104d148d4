/*
 * Holder class whose private constructor stops instantiation; it declares no members.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.goal;

public final class GoalSettingViewModelModule {
    private GoalSettingViewModelModule() {}

}
