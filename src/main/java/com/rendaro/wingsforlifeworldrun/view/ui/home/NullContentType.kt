/*
 * Gives every home module a null content type, so all share one.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.home

internal object NullContentType : (HomeModule) -> Any? {
    override fun invoke(item: HomeModule): Any? = null
}
