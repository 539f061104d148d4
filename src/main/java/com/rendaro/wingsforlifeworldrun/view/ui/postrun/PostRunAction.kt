/*
 * Lists the outcomes the post-run screen can report: a dismissed, deleted, shared or discarded
 * session, a GPX file, or a failed deletion or name save.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.postrun

import android.net.Uri

sealed interface PostRunAction {
  object RunSessionDismissed : PostRunAction
  data class RunSessionDeleted(val tooShort: Boolean = false) : PostRunAction
  data class RunSessionGpx(val gpxUri: Uri) : PostRunAction
  object RunSessionShared : PostRunAction
  object RunSessionDiscarded : PostRunAction
  object RunSessionDeletionFailed : PostRunAction
  object RunNameSaveFailed : PostRunAction
}
