/*
 * Opens one window under AppTheme with a switch bound to the theme's dark flag.
 */
package com.valralia.example

import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.ui.window.singleWindowApplication
import com.valralia.core.theme.AppTheme
import com.valralia.core.theme.LocalThemeIsDark

fun main() = singleWindowApplication {
    AppTheme {
        val isDark = LocalThemeIsDark.current
        Row {
            Text(text = "Dark theme")
            // Writing the state taken from LocalThemeIsDark is the toggle, and AppTheme recomposes
            // with the other scheme.
            Switch(checked = isDark.value, onCheckedChange = { isDark.value = it })
        }
    }
}
