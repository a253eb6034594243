package app.version

object VersionUtils {
    /**
     * Whether [newVersion] is later than [current], comparing the dotted numbers one by one
     * ("1.10.0" > "1.9.2"); a missing part counts as 0 and a missing version is never newer.
     */
    @JvmStatic
    fun isNewVersion(newVersion: String?, current: String?): Boolean {
        if (newVersion.isNullOrBlank()) return false
        val a = newVersion.split('.').map { it.trim().toIntOrNull() ?: 0 }
        val b = current.orEmpty().split('.').map { it.trim().toIntOrNull() ?: 0 }
        for (i in 0 until maxOf(a.size, b.size)) {
            val x = a.getOrElse(i) { 0 }
            val y = b.getOrElse(i) { 0 }
            if (x != y) return x > y
        }
        return false
    }
}
