/*
 * Lets a plain string callback fill a suspend slot, passing each string through.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account

internal class ExtensionSuspendReference(private val receiver: (String) -> Unit) : suspend (String) -> Unit {
  override suspend fun invoke(p0: String) {
    RunEventListRouteLambda.invokeCallbackSuspend(receiver, p0)
  }
}
