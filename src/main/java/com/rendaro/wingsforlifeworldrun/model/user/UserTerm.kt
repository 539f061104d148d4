/*
 * Holds one term and its policies; withAccepted builds a new UserTerm equal to term except for
 * accepted and leaves term unchanged.
 */
package com.rendaro.wingsforlifeworldrun.model.user

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserTerm(
        val id: String,
        val renderType: String? = null,
        val label: String? = null,
        val required: Boolean = false,
        val text: String? = "",
        val accepted: Boolean = false,
        val policies: List<UserPolicy> = emptyList()
) {
	companion object {
		@JvmStatic
		fun withAccepted(term: UserTerm, accepted: Boolean): UserTerm {
			return UserTerm(term.id, term.renderType, term.label, term.required, term.text, accepted, term.policies)
		}
	}
}
