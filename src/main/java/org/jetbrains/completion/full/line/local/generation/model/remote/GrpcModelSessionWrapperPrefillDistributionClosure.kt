/*
 * A function object that coroutineScope runs for prefillDistribution. It ignores its scope and
 * makes two calls, one after the other, on the wrapper's shared connection.
 */
package org.jetbrains.completion.full.line.local.generation.model.remote

import kotlinx.coroutines.CoroutineScope

import org.jetbrains.completion.full.line.local.server.stubs.OnnxNative

internal class GrpcModelSessionWrapperPrefillDistributionClosure(
    private val wrapper: GrpcModelSessionWrapper,
    private val request: OnnxNative.prefill_request,
) : suspend (CoroutineScope) -> OnnxNative.prefill_response {
    override suspend fun invoke(scope: CoroutineScope): OnnxNative.prefill_response {
        // Terminate on the connection before sending the prefill request
        wrapper.connection.terminate()
        // Reached only after terminate returns. If terminate throws, no prefill request is sent.
        return wrapper.connection.prefill(request)
    }
}
