/*
 * A stateless LoginTarget; as a data object, its toString prints "Idle".
 */
package com.rendaro.wingsforlifeworldrun.view.ui.activity.login

data object Idle: LoginTarget
