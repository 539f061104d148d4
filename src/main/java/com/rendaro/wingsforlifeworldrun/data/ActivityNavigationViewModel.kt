package com.rendaro.wingsforlifeworldrun.data

import android.net.Uri

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.distinctUntilChanged

import com.rendaro.wingsforlifeworldrun.R

import state.MutableStateHolder
import state.StateHolder
import statefactory.StateHolderFactory
import stateviews.StateHolderViews

// A view model to persist global UI states like the navigation item id.
internal class ActivityNavigationViewModel(private val savedState: SavedStateHandle) : ViewModel() {
    // Next navigation item to display.
    private companion object {
        private const val KEY_NEXT_NAV_ITEM_ID = "key_next_nav_item_id"
    }

    /**
     * Backed by saved state, so it survives process recreation; null until saveNavItemId runs.
     */
    val nextNavItemId: LiveData<Int> = savedState.getLiveData(KEY_NEXT_NAV_ITEM_ID)

    // The current navigation item ID on the main page.
    private val mutableNavItemId: MutableLiveData<Int> = MutableLiveData(R.id.navigation_home)
    /**
     * Setting the same id again does not re-notify observers.
     */
    val navItemId: LiveData<Int> = mutableNavItemId.distinctUntilChanged()

    /**
     * Held in memory only, unlike nextNavItemId; starts as null.
     */
    private val mutableUri: MutableStateHolder<Uri?> = StateHolderFactory.mutableStateHolderOf(null)

    val uri: StateHolder<Uri?> = StateHolderViews.readOnly(mutableUri)

    /**
     * Changes the in-memory id only; nothing is written to saved state.
     */
    fun setNavItemId(itemId: Int) {
        mutableNavItemId.value = itemId
    }

    fun saveNavItemId(itemId: Int) {
        savedState.set(KEY_NEXT_NAV_ITEM_ID, itemId)
    }
}
