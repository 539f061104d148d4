/*
 * Subclass adding nothing to OpenCustomTabAction; it only forwards the constructor arguments.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account.modules

import android.content.Context

internal class OpenCustomTabAndDoneAction(
    context: Context,
    message: String,
    onDone: () -> Unit
) : OpenCustomTabAction(context, message, onDone)
