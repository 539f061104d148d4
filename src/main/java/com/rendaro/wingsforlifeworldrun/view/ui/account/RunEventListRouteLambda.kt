/*
 * Composes the run event list destination. It reads a required switching-location flag from the
 * back stack arguments and fires onDismissRequest(false) after each composition. It then feeds
 * RunEventListScreen from the current UiStateHolder snapshot and paging items, with callbacks
 * wired to AccountViewModel and the NavController. A PagedListStateErrorHandler watches the same
 * items and reloads through onEventSelected, which the companion helpers adapt to a suspend type.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account

import androidx.compose.runtime.Composer
import androidx.compose.runtime.SideEffect
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.paging.compose.LazyPagingItems
import com.rendaro.wingsforlifeworldrun.model.event.RunEventItem
import com.rendaro.wingsforlifeworldrun.view.model.UiStateHolder
import com.rendaro.wingsforlifeworldrun.view.ui.account.registration.modules.RunEventListScreen
import com.rendaro.wingsforlifeworldrun.view.ui.common.PagedListStateErrorHandler

internal class RunEventListRouteLambda(
  private val onDismissRequest: (Boolean) -> Unit,
  private val flags: Int,
  private val state: UiStateHolder<AccountUiState>,
  private val items: LazyPagingItems<RunEventItem>,
  private val viewModel: AccountViewModel,
  private val navController: NavController,
  private val onEventSelected: (String) -> Unit
) :
  (NavBackStackEntry, Composer, Int) -> Unit {

  fun showRunEventList(backStackEntry: NavBackStackEntry, composer: Composer, i: Int) {
    // The argument is required: a missing bundle or key throws IllegalStateException, while any
    // text other than "true", in any letter case, yields false.
    val isSwitchingLocation =
      backStackEntry.arguments?.getString("IsSwitchingLocationArgKey")?.toBoolean()
        ?: throw kotlin.IllegalStateException("Required value was null.")

    val dismiss = onDismissRequest
    composer.startReplaceableGroup(1157296644)
    val changed = composer.changed(dismiss)
    var dismissAction = composer.rememberedValue()
    // The wrapper is rebuilt only when onDismissRequest changes, so the remembered lambda stays
    // the same across recompositions.
    if (changed || dismissAction == Composer.Empty) {
      dismissAction = RunEventListDismissLambda(dismiss)
      composer.updateRememberedValue(dismissAction)
    }
    composer.endReplaceableGroup()
    SideEffect(dismissAction as () -> Unit, composer, 0)

    val uiState = state.value

    val globalConfig = uiState.configState().globalConfig()
    val configuration = uiState.configState().configuration()
    // A missing configuration gives null countries, which are passed on below as an empty list.
    val countries = configuration?.countries()

    // The selected event is passed only when its name differs from the detail event's name. For
    // example, selected X with detail X gives null, while selected X with no detail event passes X
    // through.
    RunEventListScreen(
      globalConfig,
      countries ?: emptyList(),
      uiState
        .selectedEvent()
        ?.takeUnless { it.name() == state.value.detailState().event()?.detail()?.name() },
      items,
      isSwitchingLocation,
      UpdateOrganizedRunEventsReference(viewModel),
      NavigateUpReference(navController),
      GetRunEventDataReference(viewModel),
      composer,
      0x240
    )

    // On reload, the handler's string goes to onEventSelected through the suspend adapter.
    PagedListStateErrorHandler(
      state = items,
      onReload = ExtensionSuspendReference(onEventSelected),
      composer = composer,
      changed = 0x41
    )
  }

  override fun invoke(p1: NavBackStackEntry, p2: Composer, p3: Int) {
    showRunEventList(p1, p2, p3);
  }

  companion object {
    /**
     * The suspend variant has no suspension point; it only calls invokeCallback, which applies the
     * callback to the event string.
     */
    @JvmStatic
    suspend fun invokeCallbackSuspend(callback: (String) -> Unit, event: String): Unit =
      invokeCallback(callback, event)

    @JvmStatic
    fun invokeCallback(callback: (String) -> Unit, event: String) {
      callback(event)
    }
  }
}
