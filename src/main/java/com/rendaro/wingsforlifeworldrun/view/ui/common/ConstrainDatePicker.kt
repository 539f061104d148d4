package com.rendaro.wingsforlifeworldrun.view.ui.common

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

private object ConstrainDatePicker : (ConstrainScope) -> Unit {
    /**
     * decorate [ConstrainScope] by constraining into the parent frame layout and wrapping contents
     * (as you do when you set android:layout_width or android:layout_height to WRAP_CONTENT in an xml)
     */
    override fun invoke(scope: ConstrainScope) {
        // Linking both opposite edges to the parent centres the picker on each axis, and
        // wrapContent keeps its own measured size.
        with(scope) {
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            width = Dimension.wrapContent
            height = Dimension.wrapContent
        }
    }
}
