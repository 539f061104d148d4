/*
 * Wraps a callback taking FullScreenImageType as a no-argument function that always passes AVATAR.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.profile

internal class AvatarClickAction(
  private val onAvatarClick: ((FullScreenImageType) -> Unit),
) : Function0<Unit> {
  public override fun invoke() {
    onAvatarClick(FullScreenImageType.AVATAR)
  }
}
