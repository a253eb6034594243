package app.common

import com.ellerix.mirrorto.activity.BasicActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 从指定上下文启动来源信息加载过程
 */
fun launchSourceInfoLoader(context: BasicActivity) {
    // The scope is not tied to the activity, so the coroutine keeps context until loading returns.
    sourceInfoScope.launch(Dispatchers.IO) {
        context.loadSourceInfo()
    }
}

/**
 * 获取带有具体协程管理的作用域句柄
 */
private val sourceInfoScope by lazy {
    CoroutineScope(Dispatchers.IO)
}
