package app.theme

import android.content.res.Configuration
import android.os.Build
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import kotlin.math.roundToInt
import x0.U0_2
import x0.y_2

val darkColors = darkColorScheme(
  primary = ColorPrimary,
  secondary = ColorSecondary,
  tertiary = ColorTertiary,
)

val lightColors = lightColorScheme(
  primary = ColorError,
  secondary = ColorSurface,
  tertiary = ColorOutline,
)

@Composable
fun MTTheme(
  darkTheme: Boolean = false,
  dynamicColor: Boolean = false,
  content: @Composable () -> Unit
) {
  val colorScheme = when {
    // System dynamic colors need Android 12 (API 31). On older versions, or when dynamicColor is
    // false, the fixed darkColors/lightColors schemes are used whatever the device supports.
    dynamicColor && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> {
      val context = LocalContext.current
      if (darkTheme) {
        // The android.R.color.system_* role resources exist only from API 34. Inverse roles
        // deliberately read the opposite mode's resource, e.g. inversePrimary takes
        // system_primary_light in the dark scheme.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) darkColorScheme(
          primary = y_2.a(context, android.R.color.system_primary_dark),
          onPrimary = y_2.a(context, android.R.color.system_on_primary_dark),
          primaryContainer = y_2.a(context, android.R.color.system_primary_container_dark),
          onPrimaryContainer = y_2.a(context, android.R.color.system_on_primary_container_dark),
          inversePrimary = y_2.a(context, android.R.color.system_primary_light),
          secondary = y_2.a(context, android.R.color.system_secondary_dark),
          onSecondary = y_2.a(context, android.R.color.system_on_secondary_dark),
          secondaryContainer = y_2.a(context, android.R.color.system_secondary_container_dark),
          onSecondaryContainer = y_2.a(context, android.R.color.system_on_secondary_container_dark),
          tertiary = y_2.a(context, android.R.color.system_tertiary_dark),
          onTertiary = y_2.a(context, android.R.color.system_on_tertiary_dark),
          tertiaryContainer = y_2.a(context, android.R.color.system_tertiary_container_dark),
          onTertiaryContainer = y_2.a(context, android.R.color.system_on_tertiary_container_dark),
          background = y_2.a(context, android.R.color.system_background_dark),
          onBackground = y_2.a(context, android.R.color.system_on_background_dark),
          surface = y_2.a(context, android.R.color.system_surface_dark),
          onSurface = y_2.a(context, android.R.color.system_on_surface_dark),
          surfaceVariant = y_2.a(context, android.R.color.system_surface_variant_dark),
          onSurfaceVariant = y_2.a(context, android.R.color.system_on_surface_variant_dark),
          surfaceTint = y_2.a(context, android.R.color.system_primary_dark),
          inverseSurface = y_2.a(context, android.R.color.system_surface_light),
          inverseOnSurface = y_2.a(context, android.R.color.system_on_surface_light),
          outline = y_2.a(context, android.R.color.system_outline_dark),
          outlineVariant = y_2.a(context, android.R.color.system_outline_variant_dark),
          surfaceBright = y_2.a(context, android.R.color.system_surface_bright_dark),
          surfaceContainer = y_2.a(context, android.R.color.system_surface_container_dark),
          surfaceContainerHigh = y_2.a(context, android.R.color.system_surface_container_high_dark),
          surfaceContainerHighest = y_2.a(context, android.R.color.system_surface_container_highest_dark),
          surfaceContainerLow = y_2.a(context, android.R.color.system_surface_container_low_dark),
          surfaceContainerLowest = y_2.a(context, android.R.color.system_surface_container_lowest_dark),
          surfaceDim = y_2.a(context, android.R.color.system_surface_dim_dark),
        ) else {
          // API 31 to 33 build the scheme from U0_2.a instead. Only these branches set scrim.
          // Background and surface share one value here.
          val palette = U0_2.a(context)
          darkColorScheme(
            primary = palette.x,
            onPrimary = palette.A,
            primaryContainer = palette.z,
            onPrimaryContainer = palette.w,
            inversePrimary = palette.y,
            secondary = palette.E,
            onSecondary = palette.H,
            secondaryContainer = palette.G,
            onSecondaryContainer = palette.D,
            tertiary = palette.L,
            onTertiary = palette.O,
            tertiaryContainer = palette.N,
            onTertiaryContainer = palette.K,
            background = palette.s,
            onBackground = palette.g,
            surface = palette.s,
            onSurface = palette.g,
            surfaceVariant = palette.l,
            onSurfaceVariant = palette.i,
            surfaceTint = palette.x,
            inverseSurface = palette.g,
            inverseOnSurface = palette.o,
            outline = palette.j,
            outlineVariant = palette.l,
            scrim = palette.u,
            surfaceBright = palette.m,
            surfaceContainer = palette.q,
            surfaceContainerHigh = palette.p,
            surfaceContainerHighest = palette.n,
            surfaceContainerLow = palette.r,
            surfaceContainerLowest = palette.t,
            surfaceDim = palette.s,
          )
        }
      }
      else {
        // This mirrors the dark branch, with light and dark swapped for every role, including the
        // inverse ones.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) lightColorScheme(
          primary = y_2.a(context, android.R.color.system_primary_light),
          onPrimary = y_2.a(context, android.R.color.system_on_primary_light),
          primaryContainer = y_2.a(context, android.R.color.system_primary_container_light),
          onPrimaryContainer = y_2.a(context, android.R.color.system_on_primary_container_light),
          inversePrimary = y_2.a(context, android.R.color.system_primary_dark),
          secondary = y_2.a(context, android.R.color.system_secondary_light),
          onSecondary = y_2.a(context, android.R.color.system_on_secondary_light),
          secondaryContainer = y_2.a(context, android.R.color.system_secondary_container_light),
          onSecondaryContainer = y_2.a(context, android.R.color.system_on_secondary_container_light),
          tertiary = y_2.a(context, android.R.color.system_tertiary_light),
          onTertiary = y_2.a(context, android.R.color.system_on_tertiary_light),
          tertiaryContainer = y_2.a(context, android.R.color.system_tertiary_container_light),
          onTertiaryContainer = y_2.a(context, android.R.color.system_on_tertiary_container_light),
          background = y_2.a(context, android.R.color.system_background_light),
          onBackground = y_2.a(context, android.R.color.system_on_background_light),
          surface = y_2.a(context, android.R.color.system_surface_light),
          onSurface = y_2.a(context, android.R.color.system_on_surface_light),
          surfaceVariant = y_2.a(context, android.R.color.system_surface_variant_light),
          onSurfaceVariant = y_2.a(context, android.R.color.system_on_surface_variant_light),
          surfaceTint = y_2.a(context, android.R.color.system_primary_light),
          inverseSurface = y_2.a(context, android.R.color.system_surface_dark),
          inverseOnSurface = y_2.a(context, android.R.color.system_on_surface_dark),
          outline = y_2.a(context, android.R.color.system_outline_light),
          outlineVariant = y_2.a(context, android.R.color.system_outline_variant_light),
          surfaceBright = y_2.a(context, android.R.color.system_surface_bright_light),
          surfaceContainer = y_2.a(context, android.R.color.system_surface_container_light),
          surfaceContainerHigh = y_2.a(context, android.R.color.system_surface_container_high_light),
          surfaceContainerHighest = y_2.a(context, android.R.color.system_surface_container_highest_light),
          surfaceContainerLow = y_2.a(context, android.R.color.system_surface_container_low_light),
          surfaceContainerLowest = y_2.a(context, android.R.color.system_surface_container_lowest_light),
          surfaceDim = y_2.a(context, android.R.color.system_surface_dim_light),
        ) else {
          val palette = U0_2.a(context)
          lightColorScheme(
            primary = palette.y,
            onPrimary = palette.v,
            primaryContainer = palette.w,
            onPrimaryContainer = palette.B,
            inversePrimary = palette.x,
            secondary = palette.F,
            onSecondary = palette.C,
            secondaryContainer = palette.D,
            onSecondaryContainer = palette.I,
            tertiary = palette.M,
            onTertiary = palette.J,
            tertiaryContainer = palette.K,
            onTertiaryContainer = palette.P,
            background = palette.b,
            onBackground = palette.r,
            surface = palette.b,
            onSurface = palette.r,
            surfaceVariant = palette.g,
            onSurfaceVariant = palette.l,
            surfaceTint = palette.y,
            inverseSurface = palette.o,
            inverseOnSurface = palette.d,
            outline = palette.k,
            outlineVariant = palette.i,
            scrim = palette.u,
            surfaceBright = palette.b,
            surfaceContainer = palette.e,
            surfaceContainerHigh = palette.f,
            surfaceContainerHighest = palette.g,
            surfaceContainerLow = palette.c,
            surfaceContainerLowest = palette.a,
            surfaceDim = palette.h,
          )
        }
      }
    }

    else -> if (darkTheme) darkColors else lightColors
  }

  // This is read again because the context above is scoped to the dynamic-color branch.
  val context = LocalContext.current

  // Fixed density so that the shorter screen side spans 375 dp
  val baseDensity = remember {
    val displayMetrics = context.resources.displayMetrics
    // If displayMetrics is null, a constant density is used instead.
    Density(
      if (displayMetrics == null) 2.88f
      else Math.min(displayMetrics.widthPixels, displayMetrics.heightPixels) / 375f
    )
  }

  val baseConfiguration = LocalConfiguration.current
  // Configuration matching the fixed density, without font scaling
  val newConfiguration = remember(context.resources.displayMetrics) {
    // A copy is made so the configuration supplied by the caller's composition is never mutated.
    val config = Configuration(baseConfiguration)
    // Example at density 3.84: width 1440 / 3.84 = 375 dp, height 3120 / 3.84 = 812.5, which
    // rounds to 813 dp.
    config.screenWidthDp =
      (context.resources.displayMetrics.widthPixels / baseDensity.density).roundToInt()
    config.screenHeightDp =
      (context.resources.displayMetrics.heightPixels / baseDensity.density).roundToInt()
    // 160 dpi corresponds to density 1.0, so 3.84 becomes 614.4, which rounds to 614.
    config.densityDpi = (baseDensity.density * 160f).roundToInt()
    // Density(...) above also keeps its default font scale of 1, so sp text ignores the system
    // font size setting. This keeps the configuration consistent with that.
    config.fontScale = 1.0f
    config
  }

  MaterialTheme(
    colorScheme = colorScheme,
    typography = DefaultTextStyle,
  ) {
    // Only content sees the overridden density and configuration. MaterialTheme itself is composed
    // with the caller's values.
    CompositionLocalProvider(
      LocalDensity provides baseDensity,
      LocalConfiguration provides newConfiguration
    ) {
      content()
    }
  }
}
