/*
 * Adapts ReportOptionsContent to a Function3 that receives a requestToDismiss callback. That
 * callback fills the slot where the content wrapper passes onSubmit, and the stored flags are
 * rearranged into the call's flag word.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.report.modules

import androidx.compose.runtime.Composer

/**
 * A JVM implementation of kotlin.jvm.functions.Function3.
 */
private class ReportOptionsDialogContentLambda(
  val title: String,
  val description: String,
  val onDismiss: Function0<Unit>,
  val content: Function2<Composer, Int, Unit>,
  val flags: Int,
) : Function3<Function0<Unit>, Composer, Int, Unit> {
  override fun invoke(
    requestToDismiss: Function0<Unit>,
    composer: Composer,
    changed: Int,
  ) {
    var dirty = changed
    if (changed and 0b1110 == 0) {
      // With no caller bits for requestToDismiss, the composer decides: 0b0100 if the callback
      // changed, 0b0010 if not.
      dirty = dirty or if (composer.changed(requestToDismiss)) 0b0100 else 0b0010
    }
    // Example: with changed 0 and a changed callback, dirty is 0b0100 and the masked value is 4,
    // not 18, so it composes.
    if (if ((dirty and 0x5b) == 18) composer.skipping else false) {
      composer.skipToGroupEnd()
    } else {
      val shiftedFlags = flags shr 3
      // Bits 0xe and 0x70 pass through, 0x1c00 moves to 0x380 and 0xe000 moves to 0x1c00. Dirty
      // 0b0100 adds 0x4000.
      ReportOptionsContent((shiftedFlags and 0x1c00) or ((flags and 0xe) or (flags and 0x70) or
          (shiftedFlags and 0x380)) or ((dirty shl 12) and 0xe000), 0, composer, title,
          description, onDismiss, requestToDismiss, content)
    }
  }
}
