/*
 * Reads every row of the receive_file table into ReceiveFileBean objects and hands the list to
 * ReceiveFileViewModel.processJob on the main dispatcher. The query and the row mapping run on
 * whatever dispatcher calls run, and only the handoff switches threads. The cursor and the query
 * arguments are released in a finally block. If mapping fails, the exception propagates without
 * leaking them and processJob is not called.
 */
package app.mirror.task

import app.session.AppStorage
import com.ellerix.mirrorto.bean.ReceiveFileBean
import com.ellerix.mirrorto.vm.ReceiveFileViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class LoadReceiveFilesJob(
    private val viewModel: ReceiveFileViewModel
) {
    suspend fun run() {
        val dao = AppStorage.database.getReceiveFileDao()
        val args = H2.o_2.c(0, "select * from receive_file")
        val room = dao.__db
        room.b()
        val cursor = Y3.B_2.u(room, args)
        val files: ArrayList<ReceiveFileBean>
        try {
            // Column indices are looked up by name once, before the loop, so the mapping does not
            // depend on the order of the table's columns.
            val columnIndexOrThrow = Y3.m_2.q("id", cursor)
            val columnIndexOrThrow2 = Y3.m_2.q("file_name", cursor)
            val columnIndexOrThrow3 = Y3.m_2.q("path", cursor)
            val columnIndexOrThrow4 = Y3.m_2.q("isMedia", cursor)
            val columnIndexOrThrow5 = Y3.m_2.q("size", cursor)
            val columnIndexOrThrow6 = Y3.m_2.q("type", cursor)
            val columnIndexOrThrow7 = Y3.m_2.q("fromDevice", cursor)
            val columnIndexOrThrow8 = Y3.m_2.q("finishTime", cursor)
            // The capacity comes from the cursor's row count, so the list needs no resizing while
            // rows are added.
            files = ArrayList<ReceiveFileBean>(cursor.getCount())
            while (cursor.moveToNext()) {
                val receiveFileBean = ReceiveFileBean()
                receiveFileBean.setId(cursor.getInt(columnIndexOrThrow))
                receiveFileBean.setFileName(
                    if (cursor.isNull(columnIndexOrThrow2)) null else cursor.getString(columnIndexOrThrow2)
                )
                receiveFileBean.setPath(
                    if (cursor.isNull(columnIndexOrThrow3)) null else cursor.getString(columnIndexOrThrow3)
                )
                // isMedia is stored as an integer: SQL NULL becomes null, 0 becomes false and any
                // other value, such as 1, becomes true.
                val intValue = if (cursor.isNull(columnIndexOrThrow4)) null else cursor.getInt(columnIndexOrThrow4)
                receiveFileBean.setMedia(
                    if (intValue == null) null else intValue != 0
                )
                receiveFileBean.setSize(if (cursor.isNull(columnIndexOrThrow5)) null else cursor.getLong(columnIndexOrThrow5))
                receiveFileBean.setType(if (cursor.isNull(columnIndexOrThrow6)) null else cursor.getInt(columnIndexOrThrow6))
                receiveFileBean.setFromDevice(if (cursor.isNull(columnIndexOrThrow7)) null else cursor.getString(columnIndexOrThrow7))
                receiveFileBean.setFinishTime(
                    if (cursor.isNull(columnIndexOrThrow8)) null else cursor.getLong(columnIndexOrThrow8)
                )
                files.add(receiveFileBean)
            }
        } finally {
            cursor.close()
            args.release()
        }
        withContext(Dispatchers.Main) {
            viewModel.processJob(files)
        }
    }
}
