package com.rendaro.wingsforlifeworldrun.domain.repository.impl

class PrefixedDebugTree(
) : ab.a_2.a_3() {
    /**
     * Prefixes every tag with "wflwr:"; a null tag becomes "wflwr:null".
     */
    override fun h(tag: String?, priority: Int, message: String, t: Throwable?) {
        super.h("wflwr:$tag", priority, message, t)
    }
}
