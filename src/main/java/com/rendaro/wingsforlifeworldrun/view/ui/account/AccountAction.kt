/*
 * Sealed set of one-shot outcomes kept in the account state data, as verifyPassword stores
 * PasswordVerified; payload-free cases are objects, others carry a URL, GPX Uri or bib file. Being
 * sealed, a when over it can be exhaustive without else.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account

import android.net.Uri
import java.io.File

sealed interface AccountAction {
    data object NoAction : AccountAction
    data object ShowRunSessionDetail : AccountAction

    data class RuntasticUrlReady(
        val url: String
    ) : AccountAction

    data class TrainingRunSessionGpx(
        val gpxUri: Uri
    ) : AccountAction

    data object RunEventTicketDataReady : AccountAction
    data object SettingUpdated : AccountAction
    data object TrainingRunEdited : AccountAction
    data object TrainingRunDeleted : AccountAction

    data object EmailUpdated : AccountAction
    data object EmailConfirmed : AccountAction
    data object PasswordNotVerified : AccountAction
    data object PasswordVerified : AccountAction

    /**
     * Bundles the image file and caption with the chosen share target.
     */
    data class ShareBibNumber (
        val file: File,
        val caption: String,
        val shareAction: ShareBibAction
    ) : AccountAction
}
