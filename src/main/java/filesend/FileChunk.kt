package filesend

/**
 * One file's header as the sender writes it before the data: the name, the hex MD5 of the file's
 * last MiB (or of the whole file when it is smaller) and the size in bytes.
 */
data class FileChunk(val name: String? = null, val hash: String = "", val size: Long = 0L)
