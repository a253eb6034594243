/*
 * Room DAO that reads every row of the receive_file table as ReceiveFileBean objects.
 */
package dao

import androidx.room.Dao
import androidx.room.Query
import com.ellerix.mirrorto.bean.ReceiveFileBean

@Dao
interface ReceiveFileDao {
    @Query("select * from receive_file")
    fun queryAll(): List<ReceiveFileBean>
}
