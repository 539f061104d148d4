package com.rendaro.wingsforlifeworldrun.view.ui.profile

internal class ItemsContentSecond(
  private val itemContent: (Any?) -> Any?,
  private val items: List<Any?>,
) : Function1<Int, Any?> {
  /**
   * Same as ItemsContentFirst: an index out of range throws IndexOutOfBoundsException.
   */
  public override fun invoke(index: Int): Any? = itemContent(items.get(index))
}
