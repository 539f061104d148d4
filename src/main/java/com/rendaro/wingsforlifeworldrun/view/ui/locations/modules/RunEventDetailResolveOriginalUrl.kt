/*
 * Maps a string through globalConfig.originalUrl, falling back to "" when globalConfig is null or
 * the call yields null.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import com.rendaro.wingsforlifeworldrun.model.config.GlobalConfig

private class RunEventDetailResolveOriginalUrl(
    private val globalConfig: GlobalConfig?
) : (String) -> String {
    override fun invoke(it: String): String {
        return globalConfig?.originalUrl(it) ?: ""
    }
}
