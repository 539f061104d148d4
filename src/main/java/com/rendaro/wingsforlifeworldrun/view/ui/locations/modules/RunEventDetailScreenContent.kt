package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import androidx.compose.runtime.Composable
import com.rendaro.wingsforlifeworldrun.domain.model.RunEventData
import com.rendaro.wingsforlifeworldrun.model.config.GlobalConfig

@Composable
internal fun UpcomingWings4LifeRunDetailsScreenWrapper(
    globalConfig: GlobalConfig,
    isFavorite: Boolean?,
    labels: List<String>,
    event: RunEventData,
    title: String?,
    subtitle: String?,
    onBack: () -> Unit,
    onShare: (String) -> Unit,
    onGetDirections: (String, String) -> Unit,
    onOpenUrl: (String) -> Unit,
    onOpenMap: (String) -> Unit,
    onRetry: () -> Unit,
    onClose: () -> Unit,
    isLoading: Boolean,
) {
    // Arguments are passed by position, so this order must match the parameters of
    // RunEventDetailScreen. onOpenUrl and onOpenMap have the same type, so swapping them would
    // still compile.
    RunEventDetailScreen(
        globalConfig,
        isFavorite,
        labels,
        event,
        title,
        subtitle,
        onBack,
        onShare,
        onGetDirections,
        onOpenUrl,
        onOpenMap,
        onRetry,
        onClose,
        isLoading,
    )
}
