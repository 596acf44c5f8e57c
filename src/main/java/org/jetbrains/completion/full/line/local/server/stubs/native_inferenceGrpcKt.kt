package org.jetbrains.completion.full.line.local.server.stubs

import io.grpc.CallOptions
import io.grpc.CallOptions.DEFAULT
import io.grpc.Channel
import io.grpc.Metadata
import io.grpc.MethodDescriptor
import io.grpc.ServerServiceDefinition
import io.grpc.ServerServiceDefinition.builder
import io.grpc.ServiceDescriptor
import io.grpc.Status
import io.grpc.Status.UNIMPLEMENTED
import io.grpc.StatusException
import io.grpc.kotlin.AbstractCoroutineServerImpl
import io.grpc.kotlin.AbstractCoroutineStub
import io.grpc.kotlin.ClientCalls.unaryRpc
import io.grpc.kotlin.ServerCalls.unaryServerMethodDefinition
import io.grpc.kotlin.StubFor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic

/**
 * Holder for Kotlin coroutine-based client and server APIs for org.jetbrains.completion.full.line.local.server.stubs.native_inference.
 */
object native_inferenceGrpcKt {
  /**
   * This fully qualified name has to match the package and service name in the proto definition.
   * Clients and servers resolve calls by this name, so changing it on one side only makes every
   * call fail with UNIMPLEMENTED.
   */
  const val SERVICE_NAME: String = "org.jetbrains.completion.full.line.local.server.stubs.native_inference"

  @JvmStatic
  val serviceDescriptor: ServiceDescriptor
    get() = native_inferenceGrpc.getServiceDescriptor()

  /**
   * All method descriptors below are read from native_inferenceGrpc on each access instead of
   * being cached here. This keeps them identical to what bindService and the client calls use,
   * since both also go through native_inferenceGrpc.
   */
  val initLogProbsMethod: MethodDescriptor<OnnxNative.init_request, OnnxNative.init_response>
    @JvmStatic
    get() = native_inferenceGrpc.getInitLogProbsMethod()

  val getLogProbsMethod: MethodDescriptor<OnnxNative.get_request, OnnxNative.get_response>
    @JvmStatic
    get() = native_inferenceGrpc.getGetLogProbsMethod()

  val prefillMethod: MethodDescriptor<OnnxNative.prefill_request, OnnxNative.prefill_response>
    @JvmStatic
    get() = native_inferenceGrpc.getPrefillMethod()

  val processMethod: MethodDescriptor<OnnxNative.ints, OnnxNative.floats>
    @JvmStatic
    get() = native_inferenceGrpc.getProcessMethod()

  val terminateMethod: MethodDescriptor<OnnxNative.empty, OnnxNative.empty>
    @JvmStatic
    get() = native_inferenceGrpc.getTerminateMethod()

  val getModelSettingsMethod: MethodDescriptor<OnnxNative.empty, OnnxNative.model_settings>
    @JvmStatic
    get() = native_inferenceGrpc.getGetModelSettingsMethod()

  val changeLoggerStateMethod: MethodDescriptor<OnnxNative.logger_request, OnnxNative.empty>
    @JvmStatic
    get() = native_inferenceGrpc.getChangeLoggerStateMethod()

  /**
   * A stub for issuing RPCs to a(n) org.jetbrains.completion.full.line.local.server.stubs.native_inference service as suspending coroutines.
   */
  @StubFor(native_inferenceGrpc::class)
  class native_inferenceCoroutineStub @JvmOverloads constructor(
    channel: Channel,
    callOptions: CallOptions = DEFAULT
  ) : AbstractCoroutineStub<native_inferenceCoroutineStub>(channel, callOptions) {
    // AbstractCoroutineStub calls this to produce copies with changed CallOptions, such as a
    // deadline or compression setting. It must return the same stub type built from the given
    // arguments, not from this instance's fields, or those options would be lost.
    override fun build(channel: Channel, callOptions: CallOptions): native_inferenceCoroutineStub =
        native_inferenceCoroutineStub(channel, callOptions)

    /**
     * Executes this RPC and returns the response message, suspending until the RPC completes
     * with [`Status.OK`][Status].  If the RPC completes with another status, a corresponding
     * [StatusException] is thrown.  If this coroutine is cancelled, the RPC is also cancelled
     * with the corresponding exception as a cause.
     *
     * @param request The request message to send to the server.
     *
     * @param headers Metadata to attach to the request.  Most users will not need this.
     *
     * @return The single response from the server.
     */
    suspend fun initLogProbs(request: OnnxNative.init_request, headers: Metadata = Metadata()): OnnxNative.init_response = unaryRpc(
      channel,
      native_inferenceGrpc.getInitLogProbsMethod(),
      request,
      callOptions,
      headers
    )
    /**
     * Executes this RPC and returns the response message, suspending until the RPC completes
     * with [`Status.OK`][Status].  If the RPC completes with another status, a corresponding
     * [StatusException] is thrown.  If this coroutine is cancelled, the RPC is also cancelled
     * with the corresponding exception as a cause.
     *
     * @param request The request message to send to the server.
     *
     * @param headers Metadata to attach to the request.  Most users will not need this.
     *
     * @return The single response from the server.
     */
    suspend fun getLogProbs(request: OnnxNative.get_request, headers: Metadata = Metadata()): OnnxNative.get_response = unaryRpc(
      channel,
      native_inferenceGrpc.getGetLogProbsMethod(),
      request,
      callOptions,
      headers
    )
    /**
     * Executes this RPC and returns the response message, suspending until the RPC completes
     * with [`Status.OK`][Status].  If the RPC completes with another status, a corresponding
     * [StatusException] is thrown.  If this coroutine is cancelled, the RPC is also cancelled
     * with the corresponding exception as a cause.
     *
     * @param request The request message to send to the server.
     *
     * @param headers Metadata to attach to the request.  Most users will not need this.
     *
     * @return The single response from the server.
     */
    suspend fun prefill(request: OnnxNative.prefill_request, headers: Metadata = Metadata()): OnnxNative.prefill_response = unaryRpc(
      channel,
      native_inferenceGrpc.getPrefillMethod(),
      request,
      callOptions,
      headers
    )
    /**
     * Executes this RPC and returns the response message, suspending until the RPC completes
     * with [`Status.OK`][Status].  If the RPC completes with another status, a corresponding
     * [StatusException] is thrown.  If this coroutine is cancelled, the RPC is also cancelled
     * with the corresponding exception as a cause.
     *
     * @param request The request message to send to the server.
     *
     * @param headers Metadata to attach to the request.  Most users will not need this.
     *
     * @return The single response from the server.
     */
    suspend fun process(request: OnnxNative.ints, headers: Metadata = Metadata()): OnnxNative.floats = unaryRpc(
      channel,
      native_inferenceGrpc.getProcessMethod(),
      request,
      callOptions,
      headers
    )
    /**
     * Executes this RPC and returns the response message, suspending until the RPC completes
     * with [`Status.OK`][Status].  If the RPC completes with another status, a corresponding
     * [StatusException] is thrown.  If this coroutine is cancelled, the RPC is also cancelled
     * with the corresponding exception as a cause.
     *
     * @param request The request message to send to the server.
     *
     * @param headers Metadata to attach to the request.  Most users will not need this.
     *
     * @return The single response from the server.
     */
    suspend fun terminate(request: OnnxNative.empty, headers: Metadata = Metadata()): OnnxNative.empty = unaryRpc(
      channel,
      native_inferenceGrpc.getTerminateMethod(),
      request,
      callOptions,
      headers
    )
    /**
     * Executes this RPC and returns the response message, suspending until the RPC completes
     * with [`Status.OK`][Status].  If the RPC completes with another status, a corresponding
     * [StatusException] is thrown.  If this coroutine is cancelled, the RPC is also cancelled
     * with the corresponding exception as a cause.
     *
     * @param request The request message to send to the server.
     *
     * @param headers Metadata to attach to the request.  Most users will not need this.
     *
     * @return The single response from the server.
     */
    suspend fun getModelSettings(request: OnnxNative.empty, headers: Metadata = Metadata()): OnnxNative.model_settings = unaryRpc(
      channel,
      native_inferenceGrpc.getGetModelSettingsMethod(),
      request,
      callOptions,
      headers
    )
    /**
     * Executes this RPC and returns the response message, suspending until the RPC completes
     * with [`Status.OK`][Status].  If the RPC completes with another status, a corresponding
     * [StatusException] is thrown.  If this coroutine is cancelled, the RPC is also cancelled
     * with the corresponding exception as a cause.
     *
     * @param request The request message to send to the server.
     *
     * @param headers Metadata to attach to the request.  Most users will not need this.
     *
     * @return The single response from the server.
     */
    suspend fun changeLoggerState(request: OnnxNative.logger_request, headers: Metadata = Metadata()): OnnxNative.empty = unaryRpc(
      channel,
      native_inferenceGrpc.getChangeLoggerStateMethod(),
      request,
      callOptions,
      headers
    )
  }

  /**
   * Skeletal implementation of the org.jetbrains.completion.full.line.local.server.stubs.native_inference service based on Kotlin coroutines.
   */
  abstract class native_inferenceCoroutineImplBase(
    coroutineContext: CoroutineContext = EmptyCoroutineContext
  ) : AbstractCoroutineServerImpl(coroutineContext) {
    /**
     * Returns the response to an RPC for org.jetbrains.completion.full.line.local.server.stubs.native_inference.init_log_probs.
     *
     * If this method fails with a [StatusException], the RPC will fail with the corresponding
     * [Status].  If this method fails with a [java.util.concurrent.CancellationException],
     * the RPC will fail
     * with status `Status.CANCELLED`.  If this method fails for any other reason, the RPC will
     * fail with `Status.UNKNOWN` with the exception as a cause.
     *
     * @param request The request from the client.
     */
    open suspend fun initLogProbs(request: OnnxNative.init_request): OnnxNative.init_response = throw
        /**
         * This default makes a server that skips overriding initLogProbs still register the method
         * but answer UNIMPLEMENTED. Clients then get a StatusException, not a missing-method error
         * from transport.
         */
        StatusException(UNIMPLEMENTED.withDescription("Method org.jetbrains.completion.full.line.local.server.stubs.native_inference.init_log_probs is unimplemented"))

    /**
     * Returns the response to an RPC for org.jetbrains.completion.full.line.local.server.stubs.native_inference.get_log_probs.
     *
     * If this method fails with a [StatusException], the RPC will fail with the corresponding
     * [Status].  If this method fails with a [java.util.concurrent.CancellationException],
     * the RPC will fail
     * with status `Status.CANCELLED`.  If this method fails for any other reason, the RPC will
     * fail with `Status.UNKNOWN` with the exception as a cause.
     *
     * @param request The request from the client.
     */
    open suspend fun getLogProbs(request: OnnxNative.get_request): OnnxNative.get_response = throw
        /**
         * Throwing StatusException keeps the status code UNIMPLEMENTED. Any other exception type
         * thrown from an override would reach the client as UNKNOWN.
         */
        StatusException(UNIMPLEMENTED.withDescription("Method org.jetbrains.completion.full.line.local.server.stubs.native_inference.get_log_probs is unimplemented"))

    /**
     * Returns the response to an RPC for org.jetbrains.completion.full.line.local.server.stubs.native_inference.prefill.
     *
     * If this method fails with a [StatusException], the RPC will fail with the corresponding
     * [Status].  If this method fails with a [java.util.concurrent.CancellationException],
     * the RPC will fail
     * with status `Status.CANCELLED`.  If this method fails for any other reason, the RPC will
     * fail with `Status.UNKNOWN` with the exception as a cause.
     *
     * @param request The request from the client.
     */
    open suspend fun prefill(request: OnnxNative.prefill_request): OnnxNative.prefill_response = throw
        /**
         * prefill is unary like the rest, so the whole response must be built before returning.
         * The client suspends until this returns or throws.
         */
        StatusException(UNIMPLEMENTED.withDescription("Method org.jetbrains.completion.full.line.local.server.stubs.native_inference.prefill is unimplemented"))

    /**
     * Returns the response to an RPC for org.jetbrains.completion.full.line.local.server.stubs.native_inference.process.
     *
     * If this method fails with a [StatusException], the RPC will fail with the corresponding
     * [Status].  If this method fails with a [java.util.concurrent.CancellationException],
     * the RPC will fail
     * with status `Status.CANCELLED`.  If this method fails for any other reason, the RPC will
     * fail with `Status.UNKNOWN` with the exception as a cause.
     *
     * @param request The request from the client.
     */
    open suspend fun process(request: OnnxNative.ints): OnnxNative.floats = throw
        /**
         * process maps ints to floats in a single unary exchange, so it has no streaming. A large
         * input travels as one message and is bounded by the channel's maximum message size.
         */
        StatusException(UNIMPLEMENTED.withDescription("Method org.jetbrains.completion.full.line.local.server.stubs.native_inference.process is unimplemented"))

    /**
     * Returns the response to an RPC for org.jetbrains.completion.full.line.local.server.stubs.native_inference.terminate.
     *
     * If this method fails with a [StatusException], the RPC will fail with the corresponding
     * [Status].  If this method fails with a [java.util.concurrent.CancellationException],
     * the RPC will fail
     * with status `Status.CANCELLED`.  If this method fails for any other reason, the RPC will
     * fail with `Status.UNKNOWN` with the exception as a cause.
     *
     * @param request The request from the client.
     */
    open suspend fun terminate(request: OnnxNative.empty): OnnxNative.empty = throw
        /**
         * terminate takes and returns empty, so its only signal is success or the status carried
         * by a thrown StatusException.
         */
        StatusException(UNIMPLEMENTED.withDescription("Method org.jetbrains.completion.full.line.local.server.stubs.native_inference.terminate is unimplemented"))

    /**
     * Returns the response to an RPC for org.jetbrains.completion.full.line.local.server.stubs.native_inference.get_model_settings.
     *
     * If this method fails with a [StatusException], the RPC will fail with the corresponding
     * [Status].  If this method fails with a [java.util.concurrent.CancellationException],
     * the RPC will fail
     * with status `Status.CANCELLED`.  If this method fails for any other reason, the RPC will
     * fail with `Status.UNKNOWN` with the exception as a cause.
     *
     * @param request The request from the client.
     */
    open suspend fun getModelSettings(request: OnnxNative.empty): OnnxNative.model_settings = throw
        /**
         * getModelSettings also takes empty and must produce a model_settings message. Leaving it
         * unoverridden makes clients fail here instead of receiving default values.
         */
        StatusException(UNIMPLEMENTED.withDescription("Method org.jetbrains.completion.full.line.local.server.stubs.native_inference.get_model_settings is unimplemented"))

    /**
     * Returns the response to an RPC for org.jetbrains.completion.full.line.local.server.stubs.native_inference.change_logger_state.
     *
     * If this method fails with a [StatusException], the RPC will fail with the corresponding
     * [Status].  If this method fails with a [java.util.concurrent.CancellationException],
     * the RPC will fail
     * with status `Status.CANCELLED`.  If this method fails for any other reason, the RPC will
     * fail with `Status.UNKNOWN` with the exception as a cause.
     *
     * @param request The request from the client.
     */
    open suspend fun changeLoggerState(request: OnnxNative.logger_request): OnnxNative.empty = throw
        /**
         * changeLoggerState answers with empty, so a caller learns about a failure only through
         * the status code.
         */
        StatusException(UNIMPLEMENTED.withDescription("Method org.jetbrains.completion.full.line.local.server.stubs.native_inference.change_logger_state is unimplemented"))

    /**
     * Every RPC of the service descriptor must be bound here with a matching descriptor and
     * implementation, or the server rejects calls to the missing one. The method is final so
     * subclasses cannot change this table; they only override the suspend handlers. Each handler
     * runs in this.context, the coroutine context given to the constructor, so an empty context
     * leaves dispatching to the library default.
     */
    final override fun bindService(): ServerServiceDefinition =
            builder(native_inferenceGrpc.getServiceDescriptor())
      .addMethod(unaryServerMethodDefinition(
      context = this.context,
      descriptor = native_inferenceGrpc.getInitLogProbsMethod(),
      implementation = ::initLogProbs
    ))
      .addMethod(unaryServerMethodDefinition(
      context = this.context,
      descriptor = native_inferenceGrpc.getGetLogProbsMethod(),
      implementation = ::getLogProbs
    ))
      .addMethod(unaryServerMethodDefinition(
      context = this.context,
      descriptor = native_inferenceGrpc.getPrefillMethod(),
      implementation = ::prefill
    ))
      .addMethod(unaryServerMethodDefinition(
      context = this.context,
      descriptor = native_inferenceGrpc.getProcessMethod(),
      implementation = ::process
    ))
      .addMethod(unaryServerMethodDefinition(
      context = this.context,
      descriptor = native_inferenceGrpc.getTerminateMethod(),
      implementation = ::terminate
    ))
      .addMethod(unaryServerMethodDefinition(
      context = this.context,
      descriptor = native_inferenceGrpc.getGetModelSettingsMethod(),
      implementation = ::getModelSettings
    ))
      .addMethod(unaryServerMethodDefinition(
      context = this.context,
      descriptor = native_inferenceGrpc.getChangeLoggerStateMethod(),
      implementation = ::changeLoggerState
    )).build()
  }
}
