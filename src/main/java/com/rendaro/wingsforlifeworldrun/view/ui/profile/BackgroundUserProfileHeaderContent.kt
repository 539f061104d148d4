/*
 * Holds the arguments of one BackgroundUserProfileHeader call and, when invoked with a Composer,
 * calls that header again with them, so the same inputs can be replayed later.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.profile

import android.graphics.Bitmap
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.rendaro.wingsforlifeworldrun.model.common.ImageType
import com.rendaro.wingsforlifeworldrun.model.config.GlobalConfig

private class BackgroundUserProfileHeaderContent(
    private val config: GlobalConfig,
    private val username: String,
    private val onImageChanged: (Bitmap, ImageType) -> Unit,
    private val onClick: () -> Unit,
    private val changedFlags: Int,
    private val defaultsFlags: Int,
) : (Composer, Int) -> Unit {
    /**
     * The int argument is ignored; the flags come from the captured changedFlags with bit 0 forced
     * on (6 becomes 7, 1 stays 1), and defaultsFlags is passed unchanged.
     */
    override fun invoke(composer: Composer, int: Int) {
        // Restarts the header composition with the captured arguments
        BackgroundUserProfileHeader(
            config,
            username,
            onImageChanged,
            onClick,
            composer,
            updateChangedFlags(changedFlags or 1),
            defaultsFlags
        )
    }
}
