/*
 * Holds a process-wide map from a key to the set of parameter names to redact, filled by load from
 * the app's cached settings. load reads the redacted-params JSON array and keeps each object that
 * has both key and value fields. It maps that object's key to its value array, converted to a
 * string set. The map is replaced with a fresh one before parsing, so a load that fails partway
 * keeps only the entries read before the failure.
 */
package app.settings

import app.config.ConfigProvider
import app.crash.CrashGuard
import app.log.BillingCache
import app.log.StringSetParser

object RedactedParamCache {

    @JvmField
    var initialized: Boolean = false

    /** 存储 "Key" -> Set(需要屏蔽的参数名) 的映射 */
    @JvmField
    var redactedParams: HashMap<String?, HashSet<String>> = HashMap()

    /**
     * 加载并缓存需要屏蔽（Redact）的参数配置
     */
    fun load() {

        // When CrashGuard reports a skip, nothing is read and the existing map stays as it is.
        if (CrashGuard.shouldSkip(this)) return

        try {
            // 获取当前应用的配置
            val cachedConfig = BillingCache.querySettings(
                ConfigProvider.getAppId(),
                false
            )

            if (cachedConfig == null) return  // 配置为空，直接返回

            try {
                // 先清空旧数据并初始化
                redactedParams = HashMap()

                // If the array is null or empty, the map stays empty after the reset above.
                val array = cachedConfig.redactedParamsConfig // 获取需要屏蔽的参数列表

                // 检查 JSON 有效性
                if (array != null && array.length() != 0) {
                    // 遍历所有的配置对象
                    for (i in 0 until array.length()) {
                        val obj = array.getJSONObject(i)

                        // 确保包含 key 和 value 字段
                        if (!obj.has("key") || !obj.has("value")) continue

                        val key = obj.getString("key")
                        val valueArray = obj.getJSONArray("value") // 获取参数数组

                        // An entry whose converted set is null is dropped. A later entry with the
                        // same key overwrites an earlier one.
                        if (key != null) {
                            // 将数组转换为 Set
                            val paramSet = StringSetParser.toStringSet(valueArray)
                            if (paramSet != null) {
                                redactedParams[key] = paramSet
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                // JSON 解析异常时忽略
            }
        } catch (th: Throwable) {
            // Any Throwable outside the inner JSON handler, including one from querySettings, goes
            // to CrashGuard instead of propagating.
            CrashGuard.handleThrowable(this, th)
        }
    }
}
