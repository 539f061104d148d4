/*
 * Opens a share page in the browser. The address is built from the global config's photo butler
 * base URL, the participant id and the fragment's share URL suffix. When the config, its
 * photoButler or its baseUrl is null, nothing opens.
 */
package com.rendaro.wingsforlifeworldrun.ui.postrun

import android.content.Context
import androidx.compose.runtime.State
import com.rendaro.wingsforlifeworldrun.data.network.AccountApi
import com.rendaro.wingsforlifeworldrun.domain.entity.GlobalConfig
import extensions.viewInBrowser
import helpers.buildShareUrl
import kotlin.jvm.internal.Lambda

internal class PostRunFragmentPostRunContent414(
    val globalConfigState: State<GlobalConfig?>,
    val fragment: PostRunFragment,
    val context: Context,
    val participantState: State<AccountApi.ParticipantData?>,
) : Lambda<Unit>(0),
    Function0<Unit> {
    override fun invoke() {
        globalConfigState.value?.photoButler?.baseUrl?.let { base ->
            context.viewInBrowser(
                base.buildShareUrl(
                    participantState.value?.id ?: "",
                    fragment.shareUrlSuffix,
                ),
            )
        }
    }
}
