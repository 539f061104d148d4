/*
 * Lists the three signup kinds: two social variants and email.
 */
package com.rendaro.wingsforlifeworldrun.model.account

enum class SignupType {
    SOCIAL_FULL_INFO,
    SOCIAL_MISSING_INFO,
    EMAIL
}
