/*
 * Immutable holder for four nullable profile strings, with data-class equality and copy.
 */
package com.rendaro.wingsforlifeworldrun.model.account

data class SocialProfile(val id: String?, val firstName: String?,
        val lastName: String?, val email: String?)
