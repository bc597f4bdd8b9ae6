/*
 * Composes AppTheme under an overridable system theme and checks which color scheme and window
 * appearance result as its exposed states change. The content lambda copies the current primary
 * color and theme locals into fields on each composition, so the test writes those states
 * directly.
 */
package com.valralia.core.theme

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.InternalComposeUiApi
import androidx.compose.ui.LocalSystemTheme
import androidx.compose.ui.SystemTheme
import androidx.compose.ui.test.junit4.createComposeRule
import javax.swing.JFrame
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Rule
import org.junit.Test

@OptIn(InternalComposeUiApi::class)
class AppThemeTest {
    @get:Rule
    val rule = createComposeRule()
    val light = lightColorScheme()
    val dark = darkColorScheme()
    /**
     * Fed to LocalSystemTheme, so writing it simulates the operating system switching between
     * light and dark.
     */
    val system = mutableStateOf(SystemTheme.Light)
    var primary = light.primary
    var isDark = mutableStateOf(false)
    var theme = mutableStateOf(ThemeState(light = light, dark = dark))
    var gestures = mutableStateOf(true)

    /**
     * Compares only primary, after runOnIdle lets pending recomposition finish.
     */
    fun assertScheme(expected: ColorScheme) = rule.runOnIdle { assertEquals(expected.primary, primary) }

    @Test
    fun themeFollowsSystemAndToggle() {
        val frame = JFrame()
        // The frame is never handed to AppTheme, so the appearance can reach it only as one of the
        // open windows.
        val appearance = { frame.rootPane.getClientProperty("apple.awt.windowAppearance") }
        rule.setContent {
            CompositionLocalProvider(LocalSystemTheme provides system.value) {
                AppTheme {
                    primary = MaterialTheme.colorScheme.primary
                    isDark = LocalThemeIsDark.current
                    theme = LocalTheme.current
                    gestures = LocalSheetGestures.current
                }
            }
        }
        assertScheme(light)
        assertEquals("NSAppearanceNameAqua", appearance())
        isDark.value = true
        gestures.value = false
        assertScheme(dark)
        assertEquals("NSAppearanceNameDarkAqua", appearance())
        // With isDark still true the dark slot is used, which now holds the light scheme, so
        // primary reads light.
        theme.value = ThemeState(light = dark, dark = light)
        assertScheme(light)
        // A flip resets toggle and theme.
        system.value = SystemTheme.Dark
        assertScheme(dark)
        system.value = SystemTheme.Light
        assertScheme(light)
        // The system flips reset the scheme but leave the gestures flag as it was set earlier.
        assertEquals(false, gestures.value)
        frame.dispose()
    }

    @Test
    fun localOutsideThemeThrows() {
        val error = assertThrows(IllegalStateException::class.java) { rule.setContent { LocalSheetGestures.current } }
        assertEquals("Local sheet gestures not present", error.message)
    }
}
