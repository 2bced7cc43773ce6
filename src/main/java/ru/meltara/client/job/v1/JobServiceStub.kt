package ru.meltara.client.job.v1

import io.github.obleria.kmpgrpc.core.Channel
import io.github.obleria.kmpgrpc.core.metadata.Metadata
import io.github.obleria.kmpgrpc.core.rpc.serverStreamingRpc
import io.github.obleria.kmpgrpc.core.rpc.unaryRpc
import io.github.obleria.kmpgrpc.core.stub.AndroidJvmStub
import io.github.obleria.kmpgrpc.core.stub.Stub
import io.grpc.CallOptions
import io.grpc.MethodDescriptor
import kotlinx.coroutines.flow.Flow
import kotlin.time.Duration

/**
 * `JobService` — управление заказами.
 */
public class JobServiceStub(
  override val channel: Channel,
  override val callOptions: CallOptions,
) :
  Stub<JobServiceStub>(), AndroidJvmStub<JobServiceStub> {
  /**
   * CallOptions.DEFAULT carries no deadline. Calls made through a stub built this way have no time
   * limit unless withDeadlineAfter is applied to get a bounded copy.
   */
  public constructor (channel: Channel) : this(channel, CallOptions.DEFAULT)

  /**
   * These descriptors are built once with the companion and shared by every stub instance. Each
   * full name has the form "package.Service/Method" and must match the server's definition
   * exactly. A mismatched string still compiles but fails at call time, with the server answering
   * UNIMPLEMENTED.
   */
  public companion object {
    // The backticked property names need this suppression to pass the naming check. Every
    // descriptor here has local tracing sampling turned on. The request and response companions
    // serve as the marshallers.
    @Suppress("ObjectPropertyName")
    val `methodDescriptorCreateJob`:
        MethodDescriptor<CreateJobRequest, CreateJobResponse> = MethodDescriptor.newBuilder<CreateJobRequest, CreateJobResponse>()
        .setType(MethodDescriptor.MethodType.UNARY)
        .setFullMethodName("aspan.job.v1.JobService/CreateJob")
        .setSampledToLocalTracing(true)
        .setRequestMarshaller(CreateJobRequest)
        .setResponseMarshaller(CreateJobResponse)
        .build()
    // This and the descriptors through GetJobTimeline are UNARY. Each matching method goes through
    // unaryRpc and suspends until exactly one response arrives.
    @Suppress("ObjectPropertyName")
    val `methodDescriptorEstimateTrip`:
        MethodDescriptor<EstimateTripRequest, EstimateTripResponse> = MethodDescriptor.newBuilder<EstimateTripRequest, EstimateTripResponse>()
        .setType(MethodDescriptor.MethodType.UNARY)
        .setFullMethodName("aspan.job.v1.JobService/EstimateTrip")
        .setSampledToLocalTracing(true)
        .setRequestMarshaller(EstimateTripRequest)
        .setResponseMarshaller(EstimateTripResponse)
        .build()
    @Suppress("ObjectPropertyName")
    val `methodDescriptorGetJob`:
        MethodDescriptor<GetJobRequest, GetJobResponse> = MethodDescriptor.newBuilder<GetJobRequest, GetJobResponse>()
        .setType(MethodDescriptor.MethodType.UNARY)
        .setFullMethodName("aspan.job.v1.JobService/GetJob")
        .setSampledToLocalTracing(true)
        .setRequestMarshaller(GetJobRequest)
        .setResponseMarshaller(GetJobResponse)
        .build()
    @Suppress("ObjectPropertyName")
    val `methodDescriptorListJobs`:
        MethodDescriptor<ListJobsRequest, ListJobsResponse> = MethodDescriptor.newBuilder<ListJobsRequest, ListJobsResponse>()
        .setType(MethodDescriptor.MethodType.UNARY)
        .setFullMethodName("aspan.job.v1.JobService/ListJobs")
        .setSampledToLocalTracing(true)
        .setRequestMarshaller(ListJobsRequest)
        .setResponseMarshaller(ListJobsResponse)
        .build()
    @Suppress("ObjectPropertyName")
    val `methodDescriptorCancelJob`:
        MethodDescriptor<CancelJobRequest, CancelJobResponse> = MethodDescriptor.newBuilder<CancelJobRequest, CancelJobResponse>()
        .setType(MethodDescriptor.MethodType.UNARY)
        .setFullMethodName("aspan.job.v1.JobService/CancelJob")
        .setSampledToLocalTracing(true)
        .setRequestMarshaller(CancelJobRequest)
        .setResponseMarshaller(CancelJobResponse)
        .build()
    @Suppress("ObjectPropertyName")
    val `methodDescriptorRejectDriver`:
        MethodDescriptor<RejectDriverRequest, RejectDriverResponse> = MethodDescriptor.newBuilder<RejectDriverRequest, RejectDriverResponse>()
        .setType(MethodDescriptor.MethodType.UNARY)
        .setFullMethodName("aspan.job.v1.JobService/RejectDriver")
        .setSampledToLocalTracing(true)
        .setRequestMarshaller(RejectDriverRequest)
        .setResponseMarshaller(RejectDriverResponse)
        .build()
    @Suppress("ObjectPropertyName")
    val `methodDescriptorGetJobTimeline`:
        MethodDescriptor<GetJobTimelineRequest, GetJobTimelineResponse> = MethodDescriptor.newBuilder<GetJobTimelineRequest, GetJobTimelineResponse>()
        .setType(MethodDescriptor.MethodType.UNARY)
        .setFullMethodName("aspan.job.v1.JobService/GetJobTimeline")
        .setSampledToLocalTracing(true)
        .setRequestMarshaller(GetJobTimelineRequest)
        .setResponseMarshaller(GetJobTimelineResponse)
        .build()
    // WatchJob is server-streaming, so this descriptor must stay SERVER_STREAMING to match the
    // serverStreamingRpc call in watchJob. That method returns a Flow of responses instead of
    // suspending for a single one.
    @Suppress("ObjectPropertyName")
    val `methodDescriptorWatchJob`: MethodDescriptor<WatchJobRequest, WatchJobResponse> =
        MethodDescriptor.newBuilder<WatchJobRequest, WatchJobResponse>()
        .setType(MethodDescriptor.MethodType.SERVER_STREAMING)
        .setFullMethodName("aspan.job.v1.JobService/WatchJob")
        .setSampledToLocalTracing(true)
        .setRequestMarshaller(WatchJobRequest)
        .setResponseMarshaller(WatchJobResponse)
        .build()
    // This is server-streaming like WatchJob and is paired with serverStreamingRpc in
    // watchActiveJob. Changing its type here without changing that call would mismatch the two.
    @Suppress("ObjectPropertyName")
    val `methodDescriptorWatchActiveJob`:
        MethodDescriptor<WatchActiveJobRequest, WatchActiveJobResponse> =
        MethodDescriptor.newBuilder<WatchActiveJobRequest, WatchActiveJobResponse>()
        .setType(MethodDescriptor.MethodType.SERVER_STREAMING)
        .setFullMethodName("aspan.job.v1.JobService/WatchActiveJob")
        .setSampledToLocalTracing(true)
        .setRequestMarshaller(WatchActiveJobRequest)
        .setResponseMarshaller(WatchActiveJobResponse)
        .build()
    // This one is server-streaming as well, and watchDriverLocation hands its responses back as a
    // Flow.
    @Suppress("ObjectPropertyName")
    val `methodDescriptorWatchDriverLocation`:
        MethodDescriptor<WatchDriverLocationRequest, WatchDriverLocationResponse> =
        MethodDescriptor.newBuilder<WatchDriverLocationRequest, WatchDriverLocationResponse>()
        .setType(MethodDescriptor.MethodType.SERVER_STREAMING)
        .setFullMethodName("aspan.job.v1.JobService/WatchDriverLocation")
        .setSampledToLocalTracing(true)
        .setRequestMarshaller(WatchDriverLocationRequest)
        .setResponseMarshaller(WatchDriverLocationResponse)
        .build()
  }

  /**
   * Returns a new stub on the given channel and options rather than changing this one. A copy made
   * with other options, such as a deadline, therefore leaves the original stub as it was.
   */
  public override fun build(channel: Channel, callOptions: CallOptions): JobServiceStub =
      JobServiceStub(channel, callOptions)

  /**
   * Получить экземпляр стаба с настроенным дедлайном всех вызовов.
   *
   * @param duration длительность дедлайна.
   * @return экземпляр стаба с добавленным дедлайном.
   */
  public override fun withDeadlineAfter(duration: Duration): JobServiceStub =
      super<AndroidJvmStub>.withDeadlineAfter(duration)

  /**
   * Создание заказа.
   *
   * @param request входные данные метода.
   * @param metadata metadata заголовков вызова.
   * @return выходные данные метода.
   */
  public suspend fun createJob(request: CreateJobRequest, metadata: Metadata =
      Metadata.empty()): CreateJobResponse = unaryRpc(channel,
      methodDescriptorCreateJob, request, callOptions, metadata)

  /**
   * Оценка стоимости и времени поездки.
   *
   * @param request входные данные метода.
   * @param metadata metadata заголовков вызова.
   * @return выходные данные метода.
   */
  public suspend fun estimateTrip(request: EstimateTripRequest, metadata: Metadata =
      Metadata.empty()): EstimateTripResponse = unaryRpc(channel,
      methodDescriptorEstimateTrip, request, callOptions, metadata)

  /**
   * Получить состояние заказа.
   *
   * @param request входные данные метода.
   * @param metadata metadata заголовков вызова.
   * @return выходные данные метода.
   */
  public suspend fun getJob(request: GetJobRequest, metadata: Metadata = Metadata.empty()):
      GetJobResponse = unaryRpc(channel, methodDescriptorGetJob, request, callOptions, metadata)

  /**
   * Список заказов клиента.
   *
   * @param request входные данные метода.
   * @param metadata metadata заголовков вызова.
   * @return выходные данные метода.
   */
  public suspend fun listJobs(request: ListJobsRequest, metadata: Metadata = Metadata.empty()):
      ListJobsResponse = unaryRpc(channel, methodDescriptorListJobs, request, callOptions, metadata)

  /**
   * Отмена заказа клиентом.
   *
   * @param request входные данные метода.
   * @param metadata metadata заголовков вызова.
   * @return выходные данные метода.
   */
  public suspend fun cancelJob(request: CancelJobRequest, metadata: Metadata = Metadata.empty()):
      CancelJobResponse = unaryRpc(channel, methodDescriptorCancelJob, request, callOptions,
      metadata)

  /**
   * Отклонить предложенного водителя.
   *
   * @param request входные данные метода.
   * @param metadata metadata заголовков вызова.
   * @return выходные данные метода.
   */
  public suspend fun rejectDriver(request: RejectDriverRequest, metadata: Metadata =
      Metadata.empty()): RejectDriverResponse = unaryRpc(channel, methodDescriptorRejectDriver,
      request, callOptions, metadata)

  /**
   * Лента событий заказа.
   *
   * @param request входные данные метода.
   * @param metadata metadata заголовков вызова.
   * @return выходные данные метода.
   */
  public suspend fun getJobTimeline(request: GetJobTimelineRequest, metadata: Metadata =
      Metadata.empty()): GetJobTimelineResponse = unaryRpc(channel, methodDescriptorGetJobTimeline,
      request, callOptions, metadata)

  /**
   * Стрим обновлений конкретной заявки (см. `WatchJobRequest`).
   *
   * @param request входные данные метода.
   * @param metadata metadata заголовков вызова.
   * @return выходные данные метода.
   */
  public fun watchJob(request: WatchJobRequest, metadata: Metadata = Metadata.empty()):
      Flow<WatchJobResponse> = serverStreamingRpc(channel, methodDescriptorWatchJob, request,
      callOptions, metadata)

  /**
   * Стрим активной поездки пассажира.
   *
   * @param request входные данные метода.
   * @param metadata metadata заголовков вызова.
   * @return выходные данные метода.
   */
  public fun watchActiveJob(request: WatchActiveJobRequest, metadata: Metadata =
      Metadata.empty()): Flow<WatchActiveJobResponse> = serverStreamingRpc(channel,
      methodDescriptorWatchActiveJob, request, callOptions, metadata)

  /**
   * Стрим локации водителя.
   *
   * @param request входные данные метода.
   * @param metadata metadata заголовков вызова.
   * @return выходные данные метода.
   */
  public fun watchDriverLocation(request: WatchDriverLocationRequest, metadata: Metadata =
      Metadata.empty()): Flow<WatchDriverLocationResponse> = serverStreamingRpc(channel,
      methodDescriptorWatchDriverLocation, request, callOptions, metadata)
}
