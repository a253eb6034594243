/*
 * Holds two process-wide caches of sensitive parameter names, filled by load from the app's cached
 * settings: one global set and a map of sets by key. Each object in the sensitive-params JSON
 * array needs both key and value fields, and its value array becomes a string set. That set
 * becomes the global set when the key is _MTSDK_Default_, and is stored under its key otherwise.
 * Both caches are replaced with empty ones before parsing, so a failure partway keeps only what
 * was read before it.
 */
package app.settings

import app.config.ConfigProvider
import app.crash.CrashGuard
import app.log.BillingCache
import app.log.StringSetParser

object SensitiveParamCache {

    @JvmField
    var initialized: Boolean = false

    /** 全局敏感参数集合 */
    @JvmField
    var defaultParams: HashSet<String> = HashSet()

    /** 按 Key 分类的敏感参数映射表 */
    @JvmField
    var scopedParams: HashMap<String?, HashSet<String>> = HashMap()

    /**
     * 加载并缓存敏感参数配置
     */
    fun load() {
        // When CrashGuard reports a skip, both caches keep their current contents.
        if (CrashGuard.shouldSkip(this)) return

        try {
            // 获取当前应用的配置
            val cachedConfig = BillingCache.querySettings(
                ConfigProvider.getAppId(),
                false
            )

            if (cachedConfig == null) return  // 配置为空，直接返回

            try {
                // 先清空旧数据，避免重复添加
                defaultParams = HashSet()
                // If the config holds no array, or an empty one, both caches stay empty after this
                // point.
                scopedParams = HashMap()

                val array = cachedConfig.sensitiveParamsConfig // 获取敏感参数列表

                // 检查 JSON 数组是否有效
                if (array != null && array.length() != 0) {
                    // 遍历数组，填充敏感参数
                    for (i in 0 until array.length()) {
                        val jsonObj = array.getJSONObject(i)

                        // 确保每个对象包含 key 和 value 字段
                        if (!jsonObj.has("key") || !jsonObj.has("value")) continue

                        val key = jsonObj.getString("key") // 获取参数标识
                        val valueArray = jsonObj.getJSONArray("value") // 获取参数列表

                        if (key == null || valueArray == null) continue  // 安全检查

                        // 将数组转换为 HashSet
                        val paramSet = StringSetParser.toStringSet(valueArray)
                        // A null set drops only this entry; the loop goes on with the next one.
                        if (paramSet == null) continue // 解析失败，跳过

                        // 判断是默认参数还是特定作用域参数
                        if (key.equals("_MTSDK_Default_")) {
                            // The match is exact and case-sensitive. If several entries use the
                            // default key, the last one wins, since each assignment replaces the
                            // whole set rather than merging into it.
                            defaultParams = paramSet
                        } else {
                            // A repeated key replaces its earlier set.
                            scopedParams[key] = paramSet
                        }
                    }
                }
            } catch (e: Exception) {
                // JSON 解析异常时忽略
            }
        } catch (th: Throwable) {
            // Failures outside JSON parsing, such as one from querySettings, are handed to
            // CrashGuard instead of being thrown to the caller.
            CrashGuard.handleThrowable(this, th)
        }
    }
}
