/*
 * Holds composable lambdas as object properties, grouped by the screen that uses them. There is a
 * button label for the registered content, a registered badge for the run event detail screen, and
 * a header plus an item renderer for the run event list. Each lambda is created once and can fill
 * any composable slot with the matching receiver type. Labels are upper-cased with the device's
 * default locale, and text colours come from copying a theme typography style with an AppColors
 * colour. The list item lambda accepts a RunEventItem but draws nothing for it.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account.registration.modules

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.K
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.n
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.rendaro.wingsforlifeworldrun.model.event.RunEventItem
import com.rendaro.wingsforlifeworldrun.view.DrawableResources
import com.rendaro.wingsforlifeworldrun.view.StringResources
import com.rendaro.wingsforlifeworldrun.view.theme.AppColors
import java.util.Locale

// Shared composable lambdas used by the registered content.
@Suppress("kotlin:S100")
object `ComposableSingletons$RegisteredContentKt` {
    // Upper-cased label of a text button.
    val lambda1649854118: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(StringResources.registeredContentAction).uppercase(Locale.getDefault()),
            style = MaterialTheme.typography.i().copy(
                color = AppColors.buttonText,
            ),
        )
    }
}

// Shared composable lambdas used by the run event detail screen.
@Suppress("kotlin:S100")
object `ComposableSingletons$RunEventDetailScreenKt` {
    // Badge with a checkmark icon and an upper-cased label.
    val lambda1491547988: @Composable () -> Unit = {
        Row(
            modifier = Modifier
                .K()
                .padding(horizontal = 8.dp, vertical = 6.dp),
            verticalAlignment = Alignment.i(),
        ) {
            // A null contentDescription marks the checkmark as decorative for accessibility
            // services, so the label next to it carries the meaning.
            Image(
                painter = painterResource(DrawableResources.checkmark),
                contentDescription = null,
            )
            // The 7.dp start padding separates the label from the icon in the Row. Because
            // uppercase uses Locale.getDefault(), casing follows the device locale, so a Turkish
            // locale turns i into a dotted capital İ.
            Text(
                text = stringResource(StringResources.registered).uppercase(Locale.getDefault()),
                modifier = Modifier.padding(start = 7.dp),
                style = MaterialTheme.typography.d().copy(
                    color = AppColors.buttonText,
                ),
            )
        }
    }
}

// Shared composable lambdas used by the run event list screen.
@Suppress("kotlin:S100")
object `ComposableSingletons$RunEventListScreenKt` {
    // List header text.
    val lambda23829480: @Composable LazyItemScope.() -> Unit = {
        Text(
            modifier = Modifier
                .n()
                .padding(vertical = 24.dp),
            text = stringResource(StringResources.runEventListTitle),
            style = MaterialTheme.typography.a().copy(
                color = AppColors.headerText,
            ),
            textAlign = TextAlign.a(),
        )
    }

    // Item content that renders nothing.
    val lambda2037848217: @Composable LazyItemScope.(RunEventItem) -> Unit = {
    }
}
