/*
 * Keys each module by its hash code, so equal-hash modules collide.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.home

internal object HomeModuleKey : (HomeModule) -> Any {
    override fun invoke(module: HomeModule): Any = module.hashCode()
}
