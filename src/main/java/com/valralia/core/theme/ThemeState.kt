/*
 * Holds the light and dark color schemes AppTheme chooses between.
 */
package com.valralia.core.theme

import androidx.compose.material3.ColorScheme
import androidx.compose.runtime.Stable

@Stable
data class ThemeState (
    val light: ColorScheme,
    val dark: ColorScheme
)
