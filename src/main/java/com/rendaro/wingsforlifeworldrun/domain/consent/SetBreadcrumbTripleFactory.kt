/*
 * A suspend function object that packs a user and two audio-pack ids into the Triple
 * updateBreadcrumbUser takes.
 */
package com.rendaro.wingsforlifeworldrun.domain.consent

import com.rendaro.wingsforlifeworldrun.model.account.UserInfo

internal object SetBreadcrumbTripleFactory :
    suspend (UserInfo?, String?, String?) -> Triple<UserInfo?, String?, String?> {
    override suspend fun invoke(p1: UserInfo?, p2: String?, p3: String?) =
        Triple(p1, p2, p3)
}
