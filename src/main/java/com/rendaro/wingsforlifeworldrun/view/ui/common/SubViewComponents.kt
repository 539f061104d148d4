/*
 * Builds labelled statistic blocks, each a title paired with a data value, and renders both as
 * self-adjusting single-line text. TitleView upper-cases the title and draws it in amber at the
 * given size. DataView draws the value in the color and size it is given. SubView stacks the two
 * in a column, putting the data in a row followed by an 8dp gap and optional trailing content.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.common

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.view.theme.ThemeColors
import java.util.Locale

@Composable
fun TitleView( title: String, fontSize: TextUnit ) = ( title.uppercase( Locale.getDefault() ) ).selfAdjustableSingleLineText(
    textStyle = MaterialTheme.typography.body1.copy( color = ThemeColors.Amber, fontSize = fontSize )
)
@Composable
fun DataView( data: String, unit: TextUnit, color: Color) =  data.selfAdjustableSingleLineText( textStyle = MaterialTheme.typography.body1.copy(
    color = color,
    fontSize = unit
) )
@Composable
fun SubView(
    title: String,
    modifier: Modifier = Modifier,
    data: String,
    dataFontSize: TextUnit = 40.sp,
    dataColor: Color = ThemeColors.Ink,
    titleFontSize: TextUnit = with( LocalDensity.current ) { dimensionResource( R.dimen.run_page_statistic_title_size ).toSp() },
    showTitle: Boolean = true,
    alignEnd: Boolean = true,
    content : @Composable RowScope.() -> Unit = { },
    fillWidth: Boolean = true,
) {
    // fillWidth picks between taking all available width and only the content's width; alignEnd
    // then pushes both the title and the row to the end or the start edge.
    Column(
        modifier = if( fillWidth ) modifier.fillMaxWidth() else modifier.wrapContentWidth(),
        horizontalAlignment = if( alignEnd ) Alignment.End else Alignment.Start
    ) {
        // The title is drawn in both branches: showTitle only decides whether it sits above the
        // data row (true) or below it (false).
        if ( showTitle ) {
            TitleView( title = title, fontSize = titleFontSize )
            Row( verticalAlignment = Alignment.CenterVertically ) {
                DataView( data = data, unit = dataFontSize, color = dataColor )
                // This gap is added even when content is the empty default, so blank space always
                // follows the data.
                Spacer( Modifier.width( 8.dp ) )
                content()
            }

        } else {

            Row( verticalAlignment = Alignment.CenterVertically ) {
                DataView( data = data, unit = dataFontSize, color = dataColor )
                Spacer( Modifier.width( 8.dp ) )
                content()
            }
            TitleView( title = title, fontSize = titleFontSize )

        }

    }
}
