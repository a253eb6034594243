package app.version

object VersionUtils {
    /**
     * Whether [newVersion] is above [currentVersion], comparing the dot-separated parts as numbers
     * ("1.10" is above "1.9"; a missing or non-numeric part counts as 0). A null or blank
     * [newVersion] is never newer.
     */
    fun isNewVersion(newVersion: String?, currentVersion: String?): Boolean {
        if (newVersion.isNullOrBlank()) return false
        val newParts = newVersion.trim().split(".")
        val currentParts = currentVersion.orEmpty().trim().split(".")
        for (i in 0 until maxOf(newParts.size, currentParts.size)) {
            val newPart = newParts.getOrNull(i)?.toIntOrNull() ?: 0
            val currentPart = currentParts.getOrNull(i)?.toIntOrNull() ?: 0
            if (newPart != currentPart) return newPart > currentPart
        }
        return false
    }
}
