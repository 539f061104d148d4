/*
 * The three deeplink modes a run event can be opened with, carried by RunEventDataLoaded.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations

enum class RunEventDeeplink { None, ViewOnly, AutoJoin }
