/*
 * Captures every argument of UserProfileInfoView, including its modifier and click callback, and
 * replays them in one call when invoked with a composer.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.profile

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

internal class UserProfileInfoViewContent(
    private val modifier: Modifier,
    private val items: List<String>,
    private val name: String,
    private val title: String,
    private val subtitle: String,
    private val description: String,
    private val onClick: () -> Unit,
    private val changed: Int
) : Function2<Composer, Int, Unit> {

    override fun invoke(
        composer: Composer,
        ignored: Int,
    ) {
        // The invoke Int is unused, and the captured changed value has bit 0 forced on before it
        // is passed.
        UserProfileInfoView(modifier, items, name, title, subtitle, description, onClick, composer, updateChangedFlags(changed or 1))
    }
}
