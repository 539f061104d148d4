/*
 * Turns a path into a full URL through the optional config, returning an empty string when config
 * is null or originalUrl gives null, so the result is never null.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account.modules

import com.rendaro.wingsforlifeworldrun.model.config.GlobalConfig

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

internal class BigTicketOriginalUrl(val config: GlobalConfig?) : Lambda<String>(1), Function1<String, String> {
    override fun invoke(path: String): String {
        val config = this.config
        if (config != null) {
            val originalUrl = config.originalUrl(path)
            if (originalUrl != null) {
                return originalUrl
            }
        }
        return ""
    }
}
