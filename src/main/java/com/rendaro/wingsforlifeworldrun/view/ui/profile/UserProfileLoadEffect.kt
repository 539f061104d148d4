package com.rendaro.wingsforlifeworldrun.view.ui.profile

import kotlinx.coroutines.CoroutineScope

/**
 * LaunchedEffect body that loads the complete profile detail for a non-blank user id.
 */
internal fun userProfileLoadEffect(
    viewModel: UserProfileViewModel,
    userId: String,
): suspend CoroutineScope.() -> Unit = {
    if (userId.isNotBlank()) {
        // A blank or empty id skips the load.
        viewModel.getCompleteUserProfileDetail(userId)
    }
}
