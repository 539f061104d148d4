/*
 * Timber debug tree that prefixes every tag with "wflwr:"; a null tag becomes "wflwr:null".
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import timber.log.Timber

class PrefixedDebugTree(
) : Timber.DebugTree() {
    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        super.log(priority, "wflwr:$tag", message, t)
    }
}
