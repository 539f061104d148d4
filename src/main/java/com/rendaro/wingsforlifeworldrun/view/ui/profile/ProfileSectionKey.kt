/*
 * Keys each ProfileSectionType by its hashCode, so equal values share a key.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.profile

internal val ProfileSectionKey: ((ProfileSectionType) -> Int) = { it.hashCode() }
