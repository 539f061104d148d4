/*
 * A stateless LoginTarget singleton; being a data object, its toString prints "RunningLink".
 */
package com.rendaro.wingsforlifeworldrun.view.ui.activity.login

data object RunningLink: LoginTarget
