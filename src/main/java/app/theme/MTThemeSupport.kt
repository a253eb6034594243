/*
 * Wraps Compose content in a Material 3 theme whose scale is pinned to the screen's shorter side
 * instead of the device's density and font settings. MTTheme picks a dynamic or static color
 * scheme and computes a fixed Density once. It then derives a Configuration whose dp sizes,
 * densityDpi and fontScale match that density. Both are provided to content beneath MaterialTheme.
 */
package app.theme

import android.content.res.Configuration
import android.os.Build
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Typography
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.dynamicDarkColorScheme
import androidx.compose.material3.dynamicLightColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.sp
import kotlin.math.roundToInt

// The typography of ThemeStyles.DefaultTextStyle: bodyLarge 16/24 sp, letter spacing 0.5 sp.
val DefaultTextStyle = Typography(
  bodyLarge = TextStyle(
    fontFamily = FontFamily.Default, fontWeight = FontWeight.Normal,
    fontSize = 16.sp, lineHeight = 24.sp, letterSpacing = 0.5.sp
  )
)

val darkColors = darkColorScheme(
  primary = Color(ThemeColors.ColorPrimary.toULong()),
  secondary = Color(ThemeColors.ColorSecondary.toULong()),
  tertiary = Color(ThemeColors.ColorTertiary.toULong()),
)

val lightColors = lightColorScheme(
  primary = Color(ThemeColors.ColorError.toULong()),
  secondary = Color(ThemeColors.ColorSurface.toULong()),
  tertiary = Color(ThemeColors.ColorOutline.toULong()),
)

@Composable
fun MTTheme(
  darkTheme: Boolean = false,
  dynamicColor: Boolean = false,
  content: @Composable () -> Unit
) {
  val colorScheme = when {
    // Dynamic color needs Android 12 (API S) or newer; on older devices dynamicColor is ignored
    // and the static schemes are used.
    dynamicColor && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> {
      val context = LocalContext.current
      if (darkTheme) dynamicDarkColorScheme(context) else dynamicLightColorScheme(context)
    }

    else -> if (darkTheme) darkColors else lightColors
  }

  val context = LocalContext.current

  // Fixed density so that the shorter screen side spans 375 dp
  val baseDensity = remember {
    val displayMetrics = context.resources.displayMetrics
    // Dividing the shorter side keeps the factor the same on rotation, e.g. 1080×2340 px gives
    // 1080 / 375 = 2.88. Density's font scale defaults to 1, so sp sizes ignore the user's
    // font-size setting.
    Density(
      if (displayMetrics == null) 2.88f
      else Math.min(displayMetrics.widthPixels, displayMetrics.heightPixels) / 375f
    )
  }

  val baseConfiguration = LocalConfiguration.current
  // Configuration matching the fixed density, without font scaling
  val newConfiguration = remember(context.resources.displayMetrics) {
    val config = Configuration(baseConfiguration)
    // With density 2.88, a 1080×2340 px screen yields 375×813 dp (812.5 rounded) and densityDpi
    // 461 (460.8 rounded), so code reading the configuration agrees with LocalDensity.
    config.screenWidthDp =
      (context.resources.displayMetrics.widthPixels / baseDensity.density).roundToInt()
    config.screenHeightDp =
      (context.resources.displayMetrics.heightPixels / baseDensity.density).roundToInt()
    config.densityDpi = (baseDensity.density * 160f).roundToInt()
    config.fontScale = 1.0f
    config
  }

  MaterialTheme(
    colorScheme = colorScheme,
    typography = DefaultTextStyle,
  ) {
    // The overrides are provided inside MaterialTheme, so only content sees the fixed density and
    // configuration.
    CompositionLocalProvider(
      LocalDensity provides baseDensity,
      LocalConfiguration provides newConfiguration
    ) {
      content()
    }
  }
}
