package com.valralia.platform.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import java.awt.Window
import javax.swing.RootPaneContainer

/** [isDark] means dark title text, so a light title bar; applied on macOS. */
@Composable
fun SystemAppearance(isDark: Boolean) = SideEffect {
    // Runs after every recomposition and marks only windows open at that moment, so later windows
    // wait for another recomposition.
    Window.getWindows().forEach {
        (it as? RootPaneContainer)?.rootPane?.putClientProperty(
            "apple.awt.windowAppearance",
            if (isDark) "NSAppearanceNameAqua" else "NSAppearanceNameDarkAqua"
        )
    }
}
