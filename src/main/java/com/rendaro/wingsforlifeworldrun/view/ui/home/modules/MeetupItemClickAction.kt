/*
 * Click handler that, on each call, passes the captured item's consumed value to onClick.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.home.modules

import com.rendaro.wingsforlifeworldrun.model.connect.MeetupItem

internal class MeetupItemClickAction(
    val onClick: Function1<String, Unit>,
    val item: MeetupItem,
) : Function0<Unit> {
    override fun invoke() {
        onClick(item.consumed)
    }
}
