package filesend

import com.ellerix.mirrorto.bean.FileHandShakeBean
import com.ellerix.mirrorto.bean.FileTranBean

/**
 * One report on a send: state (8 waiting for the receiver, 1 sending, 3 stopped by the receiver,
 * 5 finished), the bytes read so far, the per-file beans and the handshake, whose totalSize is
 * the size of all files.
 */
class FileTransState(
    val state: Int,
    val currentSize: Long,
    val fileTranBeans: List<FileTranBean>,
    val fileHandShakeBean: FileHandShakeBean?
) {
    val totalSize: Long
        get() = fileHandShakeBean?.totalSize ?: fileTranBeans.sumOf { it.fileHeaderBean?.size ?: 0L }

    override fun toString() = "FileTransState(state=$state, currentSize=$currentSize, totalSize=$totalSize)"

    companion object {
        /** The finished state of a send known only by its beans. */
        fun fromBeans(beans: List<FileTranBean>) =
            FileTransState(5, beans.sumOf { it.currentSize ?: 0L }, beans, null)
    }
}
