/*
 * A single shared instance that, on every call, returns a new result of s2.g(false) to seed the
 * create-or-update failure dialog state.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.team.modules

import androidx.compose.runtime.s2

internal object TeamCreationOrUpdateFailedDialogState : () -> Any?
{
  override operator fun invoke(): Any? = s2.g(false)
}
