package app.cast

import java.util.concurrent.atomic.AtomicBoolean

object CastFlags {
    /** Set when the TV page opened the system cast settings. */
    val castSettingsOpened = AtomicBoolean(false)
}
