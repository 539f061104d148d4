/*
 * Holds a reference to one HomeViewModel's state property; get returns the state current at the
 * moment of the call, and set replaces it.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.home

import com.rendaro.wingsforlifeworldrun.view.model.UiState
import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class ForegroundLocationPermissionStateRef(receiver: HomeViewModel) : MutablePropertyReference0Impl(receiver, HomeViewModel::class.java, "state", "getState()Lcom/rendaro/wingsforlifeworldrun/view/model/UiState;", 0) {
	@Suppress("UNCHECKED_CAST")
	override fun get(): UiState<HomeTabData> = (this.receiver as HomeViewModel).state as UiState<HomeTabData>
	
	/**
	 * Passing anything but a UiState makes this cast throw ClassCastException.
	 */
	override fun set(value: Any?) {
		(this.receiver as HomeViewModel).state = value as UiState<HomeTabData>
	}
}
