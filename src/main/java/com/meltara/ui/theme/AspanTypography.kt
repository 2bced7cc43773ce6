/*
 * Groups eight theme text styles; none has a default, so each must be supplied when constructing
 * it.
 */
package com.meltara.ui.theme

import androidx.compose.ui.text.TextStyle

data class AspanTypography(
        val display: TextStyle,
        val largeTitle: TextStyle,
        val headline: TextStyle,
        val title: TextStyle,
        val subtitle: TextStyle,
        val body: TextStyle,
        val bodySmall: TextStyle,
        val caption: TextStyle
)
