/*
 * Exposes the view model's updateUserProfile as a plain no-argument callback.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.profile

internal fun updateUserProfileReference(viewModel: UserProfileViewModel): () -> Unit =
    viewModel::updateUserProfile
