/*
 * Carries an optional deeplink that opens the main screen.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.activity.login

import com.rendaro.wingsforlifeworldrun.model.deeplink.Deeplink

data class BottomTabLink(val deeplink: Deeplink? = null) : LoginTarget
