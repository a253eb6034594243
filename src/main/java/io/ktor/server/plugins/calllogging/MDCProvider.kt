/*
 * Registers a KtorMDCProvider built from the configured MDC entries in the application's plugin
 * registry.
 */
package io.ktor.server.plugins.calllogging

import io.ktor.server.application.PluginBuilder
import io.ktor.server.application.pluginRegistry

internal fun PluginBuilder<CallLoggingConfig>.setupMDCProvider() {
    application.pluginRegistry.put(KtorMDCProvider.key, KtorMDCProvider(pluginConfig.mdcEntries))
}
