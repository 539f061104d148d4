package com.rendaro.wingsforlifeworldrun.view.ui.home

/**
 * Saves chat support visitor tags.
 *
 * @param tags List of tag strings to save.
 */
internal suspend fun HomeViewModel.saveChatSupportVisitorTags(tags: List<String>) {
    // The list goes to the repository as given, including an empty one.
    homeRepository.saveChatSupportVisitorTags(tags)
}
