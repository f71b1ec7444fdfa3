/*
 * Adds a request-pipeline phase right after rendering, where the handler sees each rendered body
 * and may replace it before the later phases run.
 */
package unnamed

import io.ktor.client.HttpClient
import io.ktor.client.plugins.api.ClientHook
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.HttpRequestPipeline
import io.ktor.http.content.OutgoingContent
import io.ktor.util.pipeline.PipelinePhase

/**
 * Ktor's body-progress hook after a request body is rendered: the handler may wrap the rendered
 * content; null keeps it.
 */
object SetupHook : ClientHook<suspend (HttpRequestBuilder, OutgoingContent) -> OutgoingContent?> {
    override fun install(client: HttpClient, handler: suspend (HttpRequestBuilder, OutgoingContent) -> OutgoingContent?) {
        val observableContentPhase = PipelinePhase("ObservableContent")
        // Placed after Render, the phase sees the rendered body rather than the raw request body.
        client.requestPipeline.insertPhaseAfter(HttpRequestPipeline.Render, observableContentPhase)
        client.requestPipeline.intercept(observableContentPhase) { content ->
            if (content !is OutgoingContent) return@intercept
            val newContent = handler(context, content) ?: return@intercept
            // proceedWith hands the new content to the remaining phases as their subject.
            proceedWith(newContent)
        }
    }
}
