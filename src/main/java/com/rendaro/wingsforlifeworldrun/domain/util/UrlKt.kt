/*
 * Adds an accessToken query parameter after replacing the literal text $languageCode when a
 * language is given; with a null token the URL comes back unchanged.
 */
package com.rendaro.wingsforlifeworldrun.domain.util

import android.net.Uri

fun appendAccessToken(url: String, accessToken: String?, languageCode: String? = null): String {
    if (accessToken == null) {
        return url
    }

    val mUrl = if (languageCode != null) url.replace("\$languageCode", languageCode) else url

    var uri = Uri.parse(mUrl)

    val builder = uri.buildUpon()
    builder.appendQueryParameter("accessToken", accessToken)
    uri = builder.build()

    return uri.toString()
}
