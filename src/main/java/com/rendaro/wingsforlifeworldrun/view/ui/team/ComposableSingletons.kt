package com.rendaro.wingsforlifeworldrun.view.ui.team

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.rendaro.wingsforlifeworldrun.R

// Background artwork shown behind the team tab content.
internal val teamBackgroundImage: @Composable () -> Unit = {
    Image(
        painter =  painterResource(id = R.drawable.your_team_background),
        contentDescription = null,
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 40.dp)
            .wrapContentSize(),
        contentScale = ContentScale.Inside
    )
}
