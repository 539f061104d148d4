/*
 * Wraps a callback taking FullScreenImageType as a no-argument function that always passes HEADER.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.profile

internal class HeaderClickAction(
  private val onHeaderClick: ((FullScreenImageType) -> Unit),
) : Function0<Unit> {
  public override fun invoke() {
    onHeaderClick(FullScreenImageType.HEADER)
  }
}
