/*
 * Builds the donation link when called: a null text yields an empty string, and otherwise text
 * gets an access token appended from firstPart and secondPart.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.profile

import com.rendaro.wingsforlifeworldrun.domain.util.appendAccessToken

internal class UserProfileDonationLink(
    private val text: String?,
    private val firstPart: String,
    private val secondPart: String
) : () -> String {

    override fun invoke(): String = if (text != null) text.appendAccessToken(firstPart, secondPart) else ""
}
