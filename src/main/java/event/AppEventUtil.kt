package event

import app.config.constants.EventKeys

object AppEventUtil {
    /**
     * The install header that the account API sends: the prefix followed by this install's user id.
     */
    fun getHeaderValue(prefix: String): String = prefix + EventKeys.UUID
}
