package io.ktor.server.plugins.calllogging

import io.ktor.server.application.ApplicationCall
import io.ktor.server.application.ApplicationCallPipeline
import io.ktor.server.application.Hook
import io.ktor.server.response.ApplicationSendPipeline

/**
 * Defines a Response Sent event
 */
public object ResponseSent : Hook<suspend (call: ApplicationCall) -> Unit> {

    /**
     * Installs an [handler] to be invoked for a Response Sent event in the [pipeline]
     */
    override fun install(pipeline: ApplicationCallPipeline, handler: suspend (call: ApplicationCall) -> Unit) {
        pipeline.sendPipeline
            .intercept(ApplicationSendPipeline.Engine) {
                // The marker keeps the handler to one run per call, even if the engine phase is
                // entered again.
                if (context.attributes.contains(responseSentMarker)) return@intercept
                context.attributes.put(responseSentMarker, Unit)
                proceed()
                // Runs after proceed(), so the handler sees the call once the response has been
                // sent.
                handler(context)
            }
    }
}
