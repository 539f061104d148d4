package com.rendaro.wingsforlifeworldrun.view.ui.connect.modules

class RaceDayIndexedItemAdapter(
    private val keyOf: (Any?) -> Any?,
    private val items: List<Any?>
) : Function1<Int, Any?> {

    /**
     * Applies keyOf to the item at index, and throws for an out-of-range index.
     */
    public fun itemAt(index: Int): Any? = keyOf(items[index])

    public override fun invoke(index: Int): Any? = itemAt(index = index)
}
