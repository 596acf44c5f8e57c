/*
 * Provides the client and server plumbing for a gRPC service whose seven unary calls exchange
 * OnnxNative protobuf-lite messages. Each call has a MethodDescriptor that is built on first use
 * and cached in a volatile static field. The descriptor fixes the call's full name, its unary type
 * and its request and response marshallers. Clients get an async, a blocking or a ListenableFuture
 * stub from the factory methods, and each stub method opens a call on the stub's channel with that
 * descriptor and the stub's CallOptions. On the server, a subclass of native_inferenceImplBase
 * overrides the calls it serves, and bindService routes each descriptor through MethodHandlers,
 * which dispatches by integer id back to the overriding method.
 */
package org.jetbrains.completion.full.line.local.server.stubs;

import static io.grpc.MethodDescriptor.generateFullMethodName;

/**
 * <pre>
 * Local Inference service
 * </pre>
 */
@io.grpc.stub.annotations.GrpcGenerated
public final class native_inferenceGrpc {

  /**
   * The class holds only static members and nested types, so the private constructor keeps it from
   * being instantiated.
   */
  private native_inferenceGrpc() {}

  /**
   * Every full method name below is this string plus '/' plus the call name, for example this name
   * followed by "/prefill". Client and server must use the same value, or calls fail to resolve.
   */
  public static final java.lang.String SERVICE_NAME = "org.jetbrains.completion.full.line.local.server.stubs.native_inference";

  // Static method descriptors that strictly reflect the proto.
  private static volatile io.grpc.MethodDescriptor<OnnxNative.init_request,
      OnnxNative.init_response> getInitLogProbsMethod;

  /**
   * Returns the shared descriptor for init_log_probs, creating it under a lock on the class the
   * first time any thread asks. Later calls return the same instance without locking.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "init_log_probs",
      requestType = OnnxNative.init_request.class,
      responseType = OnnxNative.init_response.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<OnnxNative.init_request,
      OnnxNative.init_response> getInitLogProbsMethod() {
    // A local copy lets the fast path read the volatile field only once, instead of once for the
    // null check and again for the return.
    io.grpc.MethodDescriptor<OnnxNative.init_request, OnnxNative.init_response> getInitLogProbsMethod;
    // Double-checked locking: the outer test skips the lock once a descriptor exists, and only the
    // first callers contend for the class monitor.
    if ((getInitLogProbsMethod = native_inferenceGrpc.getInitLogProbsMethod) == null) {
      synchronized (native_inferenceGrpc.class) {
        // Re-reading inside the lock stops a thread that lost the race from building a second
        // descriptor and replacing the one other callers already hold.
        if ((getInitLogProbsMethod = native_inferenceGrpc.getInitLogProbsMethod) == null) {
          // Writing the volatile field publishes the fully built descriptor to other threads. The
          // same value is kept in the local so the method returns what it stored.
          native_inferenceGrpc.getInitLogProbsMethod = getInitLogProbsMethod =
              io.grpc.MethodDescriptor.<OnnxNative.init_request, OnnxNative.init_response>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "init_log_probs"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  OnnxNative.init_request.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  OnnxNative.init_response.getDefaultInstance()))
              .build();
        }
      }
    }
    // The result is never null: either the cached field was set, or this thread just built it.
    return getInitLogProbsMethod;
  }

  /**
   * Cache for the get_log_probs descriptor. It stays null until getGetLogProbsMethod first runs,
   * and after that it is not written again.
   */
  private static volatile io.grpc.MethodDescriptor<OnnxNative.get_request,
      OnnxNative.get_response> getGetLogProbsMethod;

  /**
   * Same lazy pattern as for init_log_probs. The marshallers come from the get_request and
   * get_response default instances, which supply the lite parsers used to decode bytes on each
   * side.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "get_log_probs",
      requestType = OnnxNative.get_request.class,
      responseType = OnnxNative.get_response.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<OnnxNative.get_request,
      OnnxNative.get_response> getGetLogProbsMethod() {
    // Local snapshot of the volatile cache, used for both the null test and the return value.
    io.grpc.MethodDescriptor<OnnxNative.get_request, OnnxNative.get_response> getGetLogProbsMethod;
    if ((getGetLogProbsMethod = native_inferenceGrpc.getGetLogProbsMethod) == null) {
      synchronized (native_inferenceGrpc.class) {
        // Second check under the class lock, so at most one get_log_probs descriptor is ever
        // stored.
        if ((getGetLogProbsMethod = native_inferenceGrpc.getGetLogProbsMethod) == null) {
          native_inferenceGrpc.getGetLogProbsMethod = getGetLogProbsMethod =
              io.grpc.MethodDescriptor.<OnnxNative.get_request, OnnxNative.get_response>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "get_log_probs"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  OnnxNative.get_request.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  OnnxNative.get_response.getDefaultInstance()))
              .build();
        }
      }
    }
    // Every caller receives this same instance, which the stubs and the service descriptor depend
    // on to refer to one method definition.
    return getGetLogProbsMethod;
  }

  /**
   * Cache for the prefill descriptor. Its request type is prefill_request and its response type is
   * prefill_response.
   */
  private static volatile io.grpc.MethodDescriptor<OnnxNative.prefill_request,
      OnnxNative.prefill_response> getPrefillMethod;

  /**
   * Builds the prefill descriptor on first use. The UNARY type means one request message in and
   * one response message out.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "prefill",
      requestType = OnnxNative.prefill_request.class,
      responseType = OnnxNative.prefill_response.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<OnnxNative.prefill_request,
      OnnxNative.prefill_response> getPrefillMethod() {
    io.grpc.MethodDescriptor<OnnxNative.prefill_request, OnnxNative.prefill_response> getPrefillMethod;
    if ((getPrefillMethod = native_inferenceGrpc.getPrefillMethod) == null) {
      synchronized (native_inferenceGrpc.class) {
        // The re-check inside the lock matters because two threads can both see null at the outer
        // test.
        if ((getPrefillMethod = native_inferenceGrpc.getPrefillMethod) == null) {
          native_inferenceGrpc.getPrefillMethod = getPrefillMethod =
              io.grpc.MethodDescriptor.<OnnxNative.prefill_request, OnnxNative.prefill_response>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "prefill"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  OnnxNative.prefill_request.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  OnnxNative.prefill_response.getDefaultInstance()))
              .build();
        }
      }
    }
    // Returns the cached or freshly built prefill descriptor.
    return getPrefillMethod;
  }

  /**
   * Cache for the process descriptor, which takes an ints message and answers with a floats
   * message.
   */
  private static volatile io.grpc.MethodDescriptor<OnnxNative.ints,
      OnnxNative.floats> getProcessMethod;

  /**
   * Lazily builds the process descriptor. Its marshallers encode ints requests and decode floats
   * responses using those messages' default instances.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "process",
      requestType = OnnxNative.ints.class,
      responseType = OnnxNative.floats.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<OnnxNative.ints,
      OnnxNative.floats> getProcessMethod() {
    io.grpc.MethodDescriptor<OnnxNative.ints, OnnxNative.floats> getProcessMethod;
    if ((getProcessMethod = native_inferenceGrpc.getProcessMethod) == null) {
      synchronized (native_inferenceGrpc.class) {
        // Second null test under the lock, so only one descriptor instance is published.
        if ((getProcessMethod = native_inferenceGrpc.getProcessMethod) == null) {
          native_inferenceGrpc.getProcessMethod = getProcessMethod =
              io.grpc.MethodDescriptor.<OnnxNative.ints, OnnxNative.floats>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "process"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  OnnxNative.ints.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  OnnxNative.floats.getDefaultInstance()))
              .build();
        }
      }
    }
    // Returns the shared process descriptor.
    return getProcessMethod;
  }

  /**
   * Cache for the terminate descriptor. Both sides of the call use the empty message, so the call
   * carries no data either way.
   */
  private static volatile io.grpc.MethodDescriptor<OnnxNative.empty,
      OnnxNative.empty> getTerminateMethod;

  /**
   * Builds the terminate descriptor on first use, with the empty message's marshaller for both
   * request and response.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "terminate",
      requestType = OnnxNative.empty.class,
      responseType = OnnxNative.empty.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<OnnxNative.empty,
      OnnxNative.empty> getTerminateMethod() {
    io.grpc.MethodDescriptor<OnnxNative.empty, OnnxNative.empty> getTerminateMethod;
    if ((getTerminateMethod = native_inferenceGrpc.getTerminateMethod) == null) {
      synchronized (native_inferenceGrpc.class) {
        // Re-check under the class lock so concurrent first callers share one terminate
        // descriptor.
        if ((getTerminateMethod = native_inferenceGrpc.getTerminateMethod) == null) {
          native_inferenceGrpc.getTerminateMethod = getTerminateMethod =
              io.grpc.MethodDescriptor.<OnnxNative.empty, OnnxNative.empty>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "terminate"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  OnnxNative.empty.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  OnnxNative.empty.getDefaultInstance()))
              .build();
        }
      }
    }
    // Returns the shared terminate descriptor.
    return getTerminateMethod;
  }

  /**
   * Cache for the get_model_settings descriptor: an empty request that is answered with a
   * model_settings message.
   */
  private static volatile io.grpc.MethodDescriptor<OnnxNative.empty,
      OnnxNative.model_settings> getGetModelSettingsMethod;

  /**
   * Lazily builds the get_model_settings descriptor. The request marshaller is built from empty
   * and the response marshaller from model_settings.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "get_model_settings",
      requestType = OnnxNative.empty.class,
      responseType = OnnxNative.model_settings.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<OnnxNative.empty,
      OnnxNative.model_settings> getGetModelSettingsMethod() {
    io.grpc.MethodDescriptor<OnnxNative.empty, OnnxNative.model_settings> getGetModelSettingsMethod;
    if ((getGetModelSettingsMethod = native_inferenceGrpc.getGetModelSettingsMethod) == null) {
      synchronized (native_inferenceGrpc.class) {
        // Second check inside the lock to keep a single cached instance.
        if ((getGetModelSettingsMethod = native_inferenceGrpc.getGetModelSettingsMethod) == null) {
          native_inferenceGrpc.getGetModelSettingsMethod = getGetModelSettingsMethod =
              io.grpc.MethodDescriptor.<OnnxNative.empty, OnnxNative.model_settings>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "get_model_settings"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  OnnxNative.empty.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  OnnxNative.model_settings.getDefaultInstance()))
              .build();
        }
      }
    }
    // Returns the shared get_model_settings descriptor.
    return getGetModelSettingsMethod;
  }

  /**
   * Cache for the change_logger_state descriptor: a logger_request in, and an empty message back.
   */
  private static volatile io.grpc.MethodDescriptor<OnnxNative.logger_request,
      OnnxNative.empty> getChangeLoggerStateMethod;

  /**
   * Builds the change_logger_state descriptor on first use, using the same double-checked pattern
   * as the other six.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "change_logger_state",
      requestType = OnnxNative.logger_request.class,
      responseType = OnnxNative.empty.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<OnnxNative.logger_request,
      OnnxNative.empty> getChangeLoggerStateMethod() {
    io.grpc.MethodDescriptor<OnnxNative.logger_request, OnnxNative.empty> getChangeLoggerStateMethod;
    if ((getChangeLoggerStateMethod = native_inferenceGrpc.getChangeLoggerStateMethod) == null) {
      synchronized (native_inferenceGrpc.class) {
        // Re-check under the lock before building, so the published instance is never replaced.
        if ((getChangeLoggerStateMethod = native_inferenceGrpc.getChangeLoggerStateMethod) == null) {
          native_inferenceGrpc.getChangeLoggerStateMethod = getChangeLoggerStateMethod =
              io.grpc.MethodDescriptor.<OnnxNative.logger_request, OnnxNative.empty>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "change_logger_state"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  OnnxNative.logger_request.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  OnnxNative.empty.getDefaultInstance()))
              .build();
        }
      }
    }
    // Returns the shared change_logger_state descriptor.
    return getChangeLoggerStateMethod;
  }

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static native_inferenceStub newStub(io.grpc.Channel channel) {
    // The anonymous factory lets the base class create native_inferenceStub instances without
    // reaching its private constructor.
    io.grpc.stub.AbstractStub.StubFactory<native_inferenceStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<native_inferenceStub>() {
        @java.lang.Override
        public native_inferenceStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new native_inferenceStub(channel, callOptions);
        }
      };
    // AbstractStub.newStub hands the channel to the factory with default CallOptions. Deadlines
    // and other options are added later through the stub's with methods.
    return native_inferenceStub.newStub(factory, channel);
  }

  /**
   * Creates a new blocking-style stub that supports unary and streaming output calls on the service
   */
  public static native_inferenceBlockingStub newBlockingStub(
      io.grpc.Channel channel) {
    // Factory for blocking stubs, needed because the blocking stub's constructor is private.
    io.grpc.stub.AbstractStub.StubFactory<native_inferenceBlockingStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<native_inferenceBlockingStub>() {
        @java.lang.Override
        public native_inferenceBlockingStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new native_inferenceBlockingStub(channel, callOptions);
        }
      };
    // Creates the blocking stub with default CallOptions on the given channel.
    return native_inferenceBlockingStub.newStub(factory, channel);
  }

  /**
   * Creates a new ListenableFuture-style stub that supports unary calls on the service
   */
  public static native_inferenceFutureStub newFutureStub(
      io.grpc.Channel channel) {
    // Factory for future stubs, following the same pattern as the async and blocking factories.
    io.grpc.stub.AbstractStub.StubFactory<native_inferenceFutureStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<native_inferenceFutureStub>() {
        @java.lang.Override
        public native_inferenceFutureStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new native_inferenceFutureStub(channel, callOptions);
        }
      };
    // Creates the future stub with default CallOptions. Each of its methods returns a
    // ListenableFuture instead of blocking.
    return native_inferenceFutureStub.newStub(factory, channel);
  }

  /**
   * <pre>
   * Local Inference service
   * </pre>
   */
  public static abstract class native_inferenceImplBase implements io.grpc.BindableService {

    /**
     * <pre>
     * Return probabilities for tokens in a completion
     * </pre>
     */
    public void initLogProbs(OnnxNative.init_request request,
        io.grpc.stub.StreamObserver<OnnxNative.init_response> responseObserver) {
      // Unless a subclass overrides this method, the call is closed with an UNIMPLEMENTED status
      // on the observer. The client then sees an error rather than a hang.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getInitLogProbsMethod(), responseObserver);
    }

    /**
     * Default get_log_probs handler: answers UNIMPLEMENTED until a subclass overrides it.
     */
    public void getLogProbs(OnnxNative.get_request request,
        io.grpc.stub.StreamObserver<OnnxNative.get_response> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetLogProbsMethod(), responseObserver);
    }

    /**
     * Default prefill handler: fails the call as UNIMPLEMENTED unless overridden.
     */
    public void prefill(OnnxNative.prefill_request request,
        io.grpc.stub.StreamObserver<OnnxNative.prefill_response> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getPrefillMethod(), responseObserver);
    }

    /**
     * Default process handler for ints requests: replies UNIMPLEMENTED unless a subclass provides
     * the work.
     */
    public void process(OnnxNative.ints request,
        io.grpc.stub.StreamObserver<OnnxNative.floats> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getProcessMethod(), responseObserver);
    }

    /**
     * Default terminate handler: answers UNIMPLEMENTED when not overridden.
     */
    public void terminate(OnnxNative.empty request,
        io.grpc.stub.StreamObserver<OnnxNative.empty> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getTerminateMethod(), responseObserver);
    }

    /**
     * Default get_model_settings handler: reports UNIMPLEMENTED unless overridden.
     */
    public void getModelSettings(OnnxNative.empty request,
        io.grpc.stub.StreamObserver<OnnxNative.model_settings> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetModelSettingsMethod(), responseObserver);
    }

    /**
     * <pre>
     * turn on/off logging
     * </pre>
     */
    public void changeLoggerState(OnnxNative.logger_request request,
        io.grpc.stub.StreamObserver<OnnxNative.empty> responseObserver) {
      // Falls back to an UNIMPLEMENTED reply when change_logger_state is not overridden.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getChangeLoggerStateMethod(), responseObserver);
    }

    /**
     * Pairs each of the seven descriptors with a MethodHandlers object carrying this service
     * instance and the matching METHODID constant. The builder is seeded with
     * getServiceDescriptor, so every method listed there needs a handler added here. Adding a call
     * means adding a descriptor, an id, a switch case in MethodHandlers and an addMethod line, or
     * it will not be served.
     */
    @java.lang.Override public final io.grpc.ServerServiceDefinition bindService() {
      return io.grpc.ServerServiceDefinition.builder(getServiceDescriptor())
          .addMethod(
            getInitLogProbsMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                OnnxNative.init_request,
                OnnxNative.init_response>(
                  this, METHODID_INIT_LOG_PROBS)))
          .addMethod(
            getGetLogProbsMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                OnnxNative.get_request,
                OnnxNative.get_response>(
                  this, METHODID_GET_LOG_PROBS)))
          .addMethod(
            getPrefillMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                OnnxNative.prefill_request,
                OnnxNative.prefill_response>(
                  this, METHODID_PREFILL)))
          .addMethod(
            getProcessMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                OnnxNative.ints,
                OnnxNative.floats>(
                  this, METHODID_PROCESS)))
          .addMethod(
            getTerminateMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                OnnxNative.empty,
                OnnxNative.empty>(
                  this, METHODID_TERMINATE)))
          .addMethod(
            getGetModelSettingsMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                OnnxNative.empty,
                OnnxNative.model_settings>(
                  this, METHODID_GET_MODEL_SETTINGS)))
          .addMethod(
            getChangeLoggerStateMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                OnnxNative.logger_request,
                OnnxNative.empty>(
                  this, METHODID_CHANGE_LOGGER_STATE)))
          .build();
    }
  }

  /**
   * <pre>
   * Local Inference service
   * </pre>
   */
  public static final class native_inferenceStub extends io.grpc.stub.AbstractAsyncStub<native_inferenceStub> {
    /**
     * Private constructor, so instances come only from the newStub factory or from build when
     * options change.
     */
    private native_inferenceStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * AbstractStub calls build to produce a copy with new options, for example from withDeadline.
     * The channel is reused and only the CallOptions differ.
     */
    @java.lang.Override
    protected native_inferenceStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new native_inferenceStub(channel, callOptions);
    }

    /**
     * <pre>
     * Return probabilities for tokens in a completion
     * </pre>
     */
    public void initLogProbs(OnnxNative.init_request request,
        io.grpc.stub.StreamObserver<OnnxNative.init_response> responseObserver) {
      // Starts the call and returns at once. The observer later receives the response through
      // onNext followed by onCompleted, or receives onError with the failure status.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getInitLogProbsMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * Async get_log_probs call: it opens a new ClientCall on the channel for each invocation,
     * using this stub's current CallOptions.
     */
    public void getLogProbs(OnnxNative.get_request request,
        io.grpc.stub.StreamObserver<OnnxNative.get_response> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetLogProbsMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * Async prefill call. The result arrives only through the observer passed in.
     */
    public void prefill(OnnxNative.prefill_request request,
        io.grpc.stub.StreamObserver<OnnxNative.prefill_response> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getPrefillMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * Async process call: sends an ints message, and a floats message is delivered to the
     * observer.
     */
    public void process(OnnxNative.ints request,
        io.grpc.stub.StreamObserver<OnnxNative.floats> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getProcessMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * Async terminate call, which sends and receives empty messages.
     */
    public void terminate(OnnxNative.empty request,
        io.grpc.stub.StreamObserver<OnnxNative.empty> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getTerminateMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * Async get_model_settings call, which reports model_settings to the observer.
     */
    public void getModelSettings(OnnxNative.empty request,
        io.grpc.stub.StreamObserver<OnnxNative.model_settings> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetModelSettingsMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * turn on/off logging
     * </pre>
     */
    public void changeLoggerState(OnnxNative.logger_request request,
        io.grpc.stub.StreamObserver<OnnxNative.empty> responseObserver) {
      // Async change_logger_state call, which completes the observer with an empty response.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getChangeLoggerStateMethod(), getCallOptions()), request, responseObserver);
    }
  }

  /**
   * <pre>
   * Local Inference service
   * </pre>
   */
  public static final class native_inferenceBlockingStub extends io.grpc.stub.AbstractBlockingStub<native_inferenceBlockingStub> {
    /**
     * Private constructor, reached only through newBlockingStub's factory or through build.
     */
    private native_inferenceBlockingStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * Returns a copy of this blocking stub with the given channel and options, used by the
     * inherited with methods.
     */
    @java.lang.Override
    protected native_inferenceBlockingStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new native_inferenceBlockingStub(channel, callOptions);
    }

    /**
     * <pre>
     * Return probabilities for tokens in a completion
     * </pre>
     */
    public OnnxNative.init_response initLogProbs(OnnxNative.init_request request) {
      // Blocks the calling thread until the single response arrives. A failed call is thrown as a
      // StatusRuntimeException instead of returned.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getInitLogProbsMethod(), getCallOptions(), request);
    }

    /**
     * Blocking get_log_probs: returns the get_response or throws on a non-OK status.
     */
    public OnnxNative.get_response getLogProbs(OnnxNative.get_request request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetLogProbsMethod(), getCallOptions(), request);
    }

    /**
     * Blocking prefill: waits for and returns the prefill_response.
     */
    public OnnxNative.prefill_response prefill(OnnxNative.prefill_request request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getPrefillMethod(), getCallOptions(), request);
    }

    /**
     * Blocking process: sends ints and waits for the floats reply.
     */
    public OnnxNative.floats process(OnnxNative.ints request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getProcessMethod(), getCallOptions(), request);
    }

    /**
     * Blocking terminate: returns the empty response once the server finishes the call.
     */
    public OnnxNative.empty terminate(OnnxNative.empty request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getTerminateMethod(), getCallOptions(), request);
    }

    /**
     * Blocking get_model_settings: returns model_settings or throws on error.
     */
    public OnnxNative.model_settings getModelSettings(OnnxNative.empty request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetModelSettingsMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * turn on/off logging
     * </pre>
     */
    public OnnxNative.empty changeLoggerState(OnnxNative.logger_request request) {
      // Blocking change_logger_state: waits until the server acknowledges with an empty response.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getChangeLoggerStateMethod(), getCallOptions(), request);
    }
  }

  /**
   * <pre>
   * Local Inference service
   * </pre>
   */
  public static final class native_inferenceFutureStub extends io.grpc.stub.AbstractFutureStub<native_inferenceFutureStub> {
    /**
     * Private constructor, reached through newFutureStub's factory or through build.
     */
    private native_inferenceFutureStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * Supplies copies of this future stub with changed CallOptions for the inherited with methods.
     */
    @java.lang.Override
    protected native_inferenceFutureStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new native_inferenceFutureStub(channel, callOptions);
    }

    /**
     * <pre>
     * Return probabilities for tokens in a completion
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<OnnxNative.init_response> initLogProbs(
        OnnxNative.init_request request) {
      // Returns at once with a ListenableFuture. The future completes with the response, or fails
      // with the call's status exception, and cancelling it cancels the RPC.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getInitLogProbsMethod(), getCallOptions()), request);
    }

    /**
     * Future-style get_log_probs call, which starts a fresh ClientCall for each invocation.
     */
    public com.google.common.util.concurrent.ListenableFuture<OnnxNative.get_response> getLogProbs(
        OnnxNative.get_request request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetLogProbsMethod(), getCallOptions()), request);
    }

    /**
     * Future-style prefill call that resolves to a prefill_response.
     */
    public com.google.common.util.concurrent.ListenableFuture<OnnxNative.prefill_response> prefill(
        OnnxNative.prefill_request request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getPrefillMethod(), getCallOptions()), request);
    }

    /**
     * Future-style process call that resolves to a floats message.
     */
    public com.google.common.util.concurrent.ListenableFuture<OnnxNative.floats> process(
        OnnxNative.ints request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getProcessMethod(), getCallOptions()), request);
    }

    /**
     * Future-style terminate call that resolves to an empty message.
     */
    public com.google.common.util.concurrent.ListenableFuture<OnnxNative.empty> terminate(
        OnnxNative.empty request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getTerminateMethod(), getCallOptions()), request);
    }

    /**
     * Future-style get_model_settings call that resolves to model_settings.
     */
    public com.google.common.util.concurrent.ListenableFuture<OnnxNative.model_settings> getModelSettings(
        OnnxNative.empty request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetModelSettingsMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     * turn on/off logging
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<OnnxNative.empty> changeLoggerState(
        OnnxNative.logger_request request) {
      // Future-style change_logger_state call that resolves to an empty message.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getChangeLoggerStateMethod(), getCallOptions()), request);
    }
  }

  /**
   * These ids, 0 through 6, link bindService to the switch in MethodHandlers.invoke. Each id must
   * be distinct and must appear in both places, or dispatch reaches the AssertionError.
   */
  private static final int METHODID_INIT_LOG_PROBS = 0;
  private static final int METHODID_GET_LOG_PROBS = 1;
  private static final int METHODID_PREFILL = 2;
  private static final int METHODID_PROCESS = 3;
  private static final int METHODID_TERMINATE = 4;
  private static final int METHODID_GET_MODEL_SETTINGS = 5;
  private static final int METHODID_CHANGE_LOGGER_STATE = 6;

  /**
   * One adapter type serves every call. The grpc ServerCalls helpers need one of these four
   * interfaces, but this service registers only unary calls, so only the unary invoke does any
   * work.
   */
  private static final class MethodHandlers<Req, Resp> implements
      io.grpc.stub.ServerCalls.UnaryMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ServerStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ClientStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.BidiStreamingMethod<Req, Resp> {
    /**
     * The service object whose overridden methods receive the dispatched calls. It is set once per
     * handler in bindService.
     */
    private final native_inferenceImplBase serviceImpl;
    /**
     * Selects the branch of the unary switch. It holds one of the METHODID constants.
     */
    private final int methodId;

    MethodHandlers(native_inferenceImplBase serviceImpl, int methodId) {
      this.serviceImpl = serviceImpl;
      this.methodId = methodId;
    }

    /**
     * Dispatches a unary request to the service method chosen by methodId. The casts are unchecked
     * because Req and Resp are generic. They hold only because bindService builds each handler
     * with the types that match its id.
     */
    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public void invoke(Req request, io.grpc.stub.StreamObserver<Resp> responseObserver) {
      switch (methodId) {
        case METHODID_INIT_LOG_PROBS:
          serviceImpl.initLogProbs((OnnxNative.init_request) request,
              (io.grpc.stub.StreamObserver<OnnxNative.init_response>) responseObserver);
          break;
        case METHODID_GET_LOG_PROBS:
          serviceImpl.getLogProbs((OnnxNative.get_request) request,
              (io.grpc.stub.StreamObserver<OnnxNative.get_response>) responseObserver);
          break;
        case METHODID_PREFILL:
          serviceImpl.prefill((OnnxNative.prefill_request) request,
              (io.grpc.stub.StreamObserver<OnnxNative.prefill_response>) responseObserver);
          break;
        case METHODID_PROCESS:
          serviceImpl.process((OnnxNative.ints) request,
              (io.grpc.stub.StreamObserver<OnnxNative.floats>) responseObserver);
          break;
        case METHODID_TERMINATE:
          serviceImpl.terminate((OnnxNative.empty) request,
              (io.grpc.stub.StreamObserver<OnnxNative.empty>) responseObserver);
          break;
        case METHODID_GET_MODEL_SETTINGS:
          serviceImpl.getModelSettings((OnnxNative.empty) request,
              (io.grpc.stub.StreamObserver<OnnxNative.model_settings>) responseObserver);
          break;
        case METHODID_CHANGE_LOGGER_STATE:
          serviceImpl.changeLoggerState((OnnxNative.logger_request) request,
              (io.grpc.stub.StreamObserver<OnnxNative.empty>) responseObserver);
          break;
        default:
          // Reached only if methodId holds a value with no case, which the constants used in
          // bindService do not produce.
          throw new AssertionError();
      }
    }

    /**
     * Streaming entry point required by the implemented interfaces. No streaming call is
     * registered, so the switch has only a default branch and any call throws.
     */
    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public io.grpc.stub.StreamObserver<Req> invoke(
        io.grpc.stub.StreamObserver<Resp> responseObserver) {
      switch (methodId) {
        default:
          throw new AssertionError();
      }
    }
  }

  /**
   * Cache for the service descriptor, built lazily in the same double-checked manner as the method
   * descriptors.
   */
  private static volatile io.grpc.ServiceDescriptor serviceDescriptor;

  /**
   * Returns the single descriptor that lists all seven calls under SERVICE_NAME. bindService uses
   * it, and so can other code that inspects the service.
   */
  public static io.grpc.ServiceDescriptor getServiceDescriptor() {
    io.grpc.ServiceDescriptor result = serviceDescriptor;
    if (result == null) {
      synchronized (native_inferenceGrpc.class) {
        result = serviceDescriptor;
        if (result == null) {
          // The method getters run inside this lock as well. Each one takes the same class monitor
          // again, which Java allows for a thread that already holds it, so this does not
          // deadlock.
          serviceDescriptor = result = io.grpc.ServiceDescriptor.newBuilder(SERVICE_NAME)
              .addMethod(getInitLogProbsMethod())
              .addMethod(getGetLogProbsMethod())
              .addMethod(getPrefillMethod())
              .addMethod(getProcessMethod())
              .addMethod(getTerminateMethod())
              .addMethod(getGetModelSettingsMethod())
              .addMethod(getChangeLoggerStateMethod())
              .build();
        }
      }
    }
    // Returns the cached service descriptor, or the one this thread just built.
    return result;
  }
}
