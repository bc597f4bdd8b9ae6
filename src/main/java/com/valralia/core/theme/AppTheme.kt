/*
 * Builds app-wide theme state and hands it down through composition locals. AppCompositionLocals
 * creates mutable states for a dark flag, a light/dark color scheme pair and sheet gestures.
 * AppTheme reads the first two to choose the Material color scheme around a Surface holding the
 * content.
 */
package com.valralia.core.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import com.valralia.platform.theme.SystemAppearance

/**
 * Each local has no usable default, so reading one outside AppCompositionLocals throws; callers
 * must sit inside it.
 */
val LocalThemeIsDark = compositionLocalOf<MutableState<Boolean>> { error("Local Theme is Dark not present") }
val LocalTheme = compositionLocalOf<MutableState<ThemeState>> { error("Local Theme not present") }
val LocalSheetGestures = compositionLocalOf<MutableState<Boolean>> { error("Local sheet gestures not present") }

@Composable
fun AppCompositionLocals(
    content: @Composable () -> Unit
) {
    val sheetHandleHitGesturesEnabled = remember { mutableStateOf(true) }
    val systemIsDark = isSystemInDarkTheme()
    // Keyed on the system setting: when it flips, a fresh state seeded with the new value replaces
    // any value written through LocalThemeIsDark.
    val isDark = remember(systemIsDark) { mutableStateOf(systemIsDark) }
    // Also keyed on the system setting, so a dark-mode switch resets it to the default schemes.
    val theme = remember(systemIsDark) {
        mutableStateOf(
            value = ThemeState(
                light = lightColorScheme(),
                dark = darkColorScheme(),
            )
        )
    }

    CompositionLocalProvider(
        LocalThemeIsDark provides isDark,
        LocalTheme provides theme,
        LocalSheetGestures provides sheetHandleHitGesturesEnabled
    ) {
        content()
    }
}

@Composable
fun AppTheme(
    content: @Composable () -> Unit
) = AppCompositionLocals {
    val isDark by LocalThemeIsDark.current
    val theme by LocalTheme.current

    SystemAppearance(isDark = !isDark)

    MaterialTheme(
        colorScheme = if (isDark) theme.dark else theme.light
    ) {
        Surface(
            content = content
        )
    }
}
