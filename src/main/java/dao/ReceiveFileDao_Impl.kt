/*
 * Implements ReceiveFileDao by running its select on the given RoomDatabase and mapping each
 * cursor row to a ReceiveFileBean by column name. Column indexes are looked up once before the
 * loop, and each nullable column becomes null when its cell is NULL. getRequiredConverters reports
 * that no type converters are needed.
 */
package dao

import android.database.Cursor
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.RoomSQLiteQuery.Companion.acquire
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import com.ellerix.mirrorto.bean.ReceiveFileBean
import java.lang.Class
import kotlin.collections.List

// Written by hand in the form Room 2.6.1's processor generates (no processor runs in this build).
public class ReceiveFileDao_Impl(
  __db: RoomDatabase,
) : ReceiveFileDao {
  private val __db: RoomDatabase

  init {
    this.__db = __db
  }

  public override fun queryAll(): List<ReceiveFileBean> {
    val _sql: String = "select * from receive_file"
    // Takes a pooled statement with zero bind arguments; it goes back to the pool in the finally
    // block.
    val _statement: RoomSQLiteQuery = acquire(_sql, 0)
    // Room throws here if the call is made inside a suspending transaction, because this query
    // blocks.
    __db.assertNotSuspendingTransaction()
    // Passes false so the cursor is not copied into memory first, and null so the query has no
    // cancellation signal.
    val _cursor: Cursor = query(__db, _statement, false, null)
    try {
      // Throws if a column is missing from the result, before any bean is built.
      val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
      val _cursorIndexOfFileName: Int = getColumnIndexOrThrow(_cursor, "file_name")
      val _cursorIndexOfPath: Int = getColumnIndexOrThrow(_cursor, "path")
      val _cursorIndexOfIsMedia: Int = getColumnIndexOrThrow(_cursor, "isMedia")
      val _cursorIndexOfSize: Int = getColumnIndexOrThrow(_cursor, "size")
      val _cursorIndexOfType: Int = getColumnIndexOrThrow(_cursor, "type")
      val _cursorIndexOfFromDevice: Int = getColumnIndexOrThrow(_cursor, "fromDevice")
      val _cursorIndexOfFinishTime: Int = getColumnIndexOrThrow(_cursor, "finishTime")
      val _result: MutableList<ReceiveFileBean> = ArrayList<ReceiveFileBean>(_cursor.getCount())
      while (_cursor.moveToNext()) {
        val _item: ReceiveFileBean
        _item = ReceiveFileBean()
        _item.setId(_cursor.getInt(_cursorIndexOfId))
        _item.setFileName(if (_cursor.isNull(_cursorIndexOfFileName)) null else _cursor.getString(_cursorIndexOfFileName))
        _item.setPath(if (_cursor.isNull(_cursorIndexOfPath)) null else _cursor.getString(_cursorIndexOfPath))
        val _tmp: Int? = if (_cursor.isNull(_cursorIndexOfIsMedia)) null else _cursor.getInt(_cursorIndexOfIsMedia)
        // isMedia is stored as an integer: 0 maps to false, any other value to true, and NULL to
        // null.
        _item.setMedia(if (_tmp == null) null else _tmp != 0)
        _item.setSize(if (_cursor.isNull(_cursorIndexOfSize)) null else _cursor.getLong(_cursorIndexOfSize))
        _item.setType(if (_cursor.isNull(_cursorIndexOfType)) null else _cursor.getInt(_cursorIndexOfType))
        _item.setFromDevice(if (_cursor.isNull(_cursorIndexOfFromDevice)) null else _cursor.getString(_cursorIndexOfFromDevice))
        _item.setFinishTime(if (_cursor.isNull(_cursorIndexOfFinishTime)) null else _cursor.getLong(_cursorIndexOfFinishTime))
        _result.add(_item)
      }
      return _result
    } finally {
      // Runs whether mapping succeeds or throws, so the cursor is closed and the statement
      // returned on every path.
      _cursor.close()
      _statement.release()
    }
  }

  public companion object {
    @JvmStatic
    public fun getRequiredConverters(): List<Class<*>> = emptyList()
  }
}
