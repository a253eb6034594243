/*
 * Starts loadSourceInfo on a lazily created IO scope, so launch returns at once without waiting
 * for the load.
 */
package app.common

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object SourceInfoLauncher {
    /**
     * 从指定上下文启动来源信息加载过程
     */
    fun launch(context: Context) {
        sourceInfoScope.launch(Dispatchers.IO) {
            context.loadSourceInfo()
        }
    }
}

/**
 * 获取带有具体协程管理的作用域句柄
 */
private val sourceInfoScope by lazy {
    CoroutineScope(Dispatchers.IO)
}
