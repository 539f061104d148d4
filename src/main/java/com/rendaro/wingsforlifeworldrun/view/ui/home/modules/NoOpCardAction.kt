/*
 * A card callback that ignores its card; the inbox list uses it for dismissals.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.home.modules

import com.braze.models.cards.Card

val NoOpCardAction = { _: Card -> }
