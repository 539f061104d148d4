/*
 * Composable top bar for the team screen that takes all its data from the shared state holder and
 * the selected tab state. Title and avatar are passed as lambdas remembered per holder, so they
 * read the current state each time they run instead of capturing values once. The avatar repeats
 * the logo lookup in PartnerLogoUrlProvider. A right menu icon appears only on tab 0 while a team
 * is present.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.team

import android.content.Context
import androidx.compose.material.icons.b
import androidx.compose.material.icons.outlined.q
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.rendaro.wingsforlifeworldrun.view.R
import com.rendaro.wingsforlifeworldrun.view.model.UiStateHolder
import com.rendaro.wingsforlifeworldrun.view.ui.common.ActivityLauncher
import com.rendaro.wingsforlifeworldrun.view.ui.common.FeedFormatter
import com.rendaro.wingsforlifeworldrun.view.ui.common.TopBox
import com.rendaro.wingsforlifeworldrun.view.ui.common.TopBoxIcon
import com.rendaro.wingsforlifeworldrun.view.ui.common.viewInBrowser

internal class TeamTopBarContent(
    private val holder: UiStateHolder<TeamScreenState>,
    private val context: Context,
    private val selectedTab: MutableState<Int>) {

    @Composable
    operator fun invoke() {
        TopBox(
            title = remember(holder) {
                { holder.value.config.globalConfig?.presentingPartner?.name }
            },
            avatar = remember(holder) {
                {
                    holder.value.config.globalConfig?.let {
                        it.presentingPartner?.logo?.themedPath?.path?.let { path ->
                            it.resolveAssetUrl(path)
                        }
                    }
                }
            },
            openUrl = context::viewInBrowser,
            rightMenu = {
                // Share button for the team link, only on the first tab while a team is present
                if (selectedTab.getSelectedTabIndex() == 0 && holder.value.team != null) {
                    TopBoxIcon(q.a(b.a)) {
                        // If the team has no teamUrl, the click does nothing.
                        holder.value.team!!.details.teamUrl?.let { teamUrl ->
                            val url = "$teamUrl?user=true"
                            // The share URL is teamUrl with "?user=true" appended, for example
                            // "t/42" becomes "t/42?user=true". It is placed into the localized
                            // share string and is also passed on as the plain text.
                            val link = context.getString(R.string.wings_for_life_world_run_team, url)
                            ActivityLauncher.launch(
                                context,
                                FeedFormatter.format(link = link, text = url)
                            )
                        }
                    }
                }
            }
        )
    }
}
