package com.rendaro.wingsforlifeworldrun.view.model

import kotlin.reflect.KMutableProperty0

/** Sets the loading flag of the state that [this] property holds. */
fun <T> KMutableProperty0<UiState<T>>.loading(isLoading: Boolean) {
    set(get().copy(isLoading = isLoading))
}

/** Stores [message] as the error of the state that [this] property holds; null removes the error. */
fun <T> KMutableProperty0<UiState<T>>.error(message: String?) {
    set(get().copy(error = message?.let { UiState.ErrorInfo(it) }))
}

/** Stores [message] as the error of the state that [property] holds; null removes the error. */
fun <T> setErrorMessage(property: KMutableProperty0<UiState<T>>, message: String?) {
    if (message == null) property.clearError() else property.error(message)
}

/** Removes the error of the state that [this] property holds. */
fun <T> KMutableProperty0<UiState<T>>.clearError() {
    set(get().copy(error = null))
}

/** The state updates above for callers that hand the property in. */
object StateUpdater {
    fun <T> loading(property: KMutableProperty0<UiState<T>>, isLoading: Boolean) = property.loading(isLoading)

    fun <T> error(property: KMutableProperty0<UiState<T>>, message: String?) = property.error(message)
}
