package com.rendaro.wingsforlifeworldrun.view.ui.profile

internal class ItemsContentFirst(
  private val itemContent: (Any?) -> Any?,
  private val items: List<Any?>,
) : Function1<Int, Any?> {
  /**
   * An index outside 0 until items.size throws IndexOutOfBoundsException.
   */
  public override fun invoke(index: Int): Any? = itemContent(items.get(index))
}
