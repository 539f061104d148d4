/*
 * Sealed, so every implementation lives in this package and module.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.activity.login

sealed interface LoginTarget
