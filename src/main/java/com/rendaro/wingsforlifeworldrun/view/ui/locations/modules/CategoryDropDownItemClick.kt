/*
 * Binds one item to onItemSelected, so each invocation of this zero-argument callback reports that
 * item.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import kotlin.jvm.internal.Lambda

internal class CategoryDropDownItemClick(val onItemSelected: Function1<Any?, Unit>, val item: Any?) :
    Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        onItemSelected.invoke(item)
    }
}
