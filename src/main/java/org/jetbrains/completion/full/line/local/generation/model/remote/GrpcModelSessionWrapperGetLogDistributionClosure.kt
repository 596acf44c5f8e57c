/*
 * A function object that coroutineScope runs for getLogDistribution. It forwards the request to
 * the wrapper's current connection and returns the server's response unchanged.
 */
package org.jetbrains.completion.full.line.local.generation.model.remote

import kotlinx.coroutines.CoroutineScope

import org.jetbrains.completion.full.line.local.server.stubs.OnnxNative

internal class GrpcModelSessionWrapperGetLogDistributionClosure(
    private val wrapper: GrpcModelSessionWrapper,
    private val request: OnnxNative.get_request,
) : suspend (CoroutineScope) -> OnnxNative.get_response {
    override suspend fun invoke(scope: CoroutineScope): OnnxNative.get_response {
        return wrapper.connection.getLogProbs(request)
    }
}
