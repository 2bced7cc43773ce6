/*
 * Top-level entry points that build job-service messages through receiver lambdas. Every function
 * here follows the same sequence: construct a fresh builder of the matching DSL type, run the
 * caller's lambda with that builder as receiver, then return the builder's build() result. No
 * builder outlives its call, so two calls never share state. Values only reach the message if they
 * are set inside the lambda.
 */
package ru.meltara.client.job.v1

fun createJobRequest(builderDsl: CreateJobRequestDSL.() -> Unit): CreateJobRequest {
    // A new builder per call means nested calls, such as a job built inside another message's
    // lambda, each get their own receiver and cannot overwrite one another.
    val dsl = CreateJobRequestDSL()
    // The lambda runs in full before build(). If it throws, the exception leaves this function and
    // no message is returned. An empty lambda reaches build() with the builder untouched.
    dsl.builderDsl()
    // build() is called exactly once, after the lambda, so whatever the lambda set last is what
    // the returned message holds.
    return dsl.build()
}

fun createJobResponse(builderDsl: CreateJobResponseDSL.() -> Unit): CreateJobResponse {
    val dsl = CreateJobResponseDSL()
    dsl.builderDsl()
    return dsl.build()
}

fun estimateTripRequest(builderDsl: EstimateTripRequestDSL.() -> Unit): EstimateTripRequest {
    val dsl = EstimateTripRequestDSL()
    dsl.builderDsl()
    return dsl.build()
}

fun estimateTripResponse(builderDsl: EstimateTripResponseDSL.() -> Unit): EstimateTripResponse {
    val dsl = EstimateTripResponseDSL()
    dsl.builderDsl()
    return dsl.build()
}

/**
 * Same create, run, build sequence as the request and response builders above, with
 * TripEstimateDSL as the receiver; the result can be built on its own or inside another builder's
 * lambda.
 */
fun tripEstimate(builderDsl: TripEstimateDSL.() -> Unit): TripEstimate {
    val dsl = TripEstimateDSL()
    dsl.builderDsl()
    return dsl.build()
}

fun getJobRequest(builderDsl: GetJobRequestDSL.() -> Unit): GetJobRequest {
    val dsl = GetJobRequestDSL()
    dsl.builderDsl()
    return dsl.build()
}

fun getJobResponse(builderDsl: GetJobResponseDSL.() -> Unit): GetJobResponse {
    val dsl = GetJobResponseDSL()
    dsl.builderDsl()
    return dsl.build()
}

fun listJobsRequest(builderDsl: ListJobsRequestDSL.() -> Unit): ListJobsRequest {
    val dsl = ListJobsRequestDSL()
    dsl.builderDsl()
    return dsl.build()
}

fun listJobsResponse(builderDsl: ListJobsResponseDSL.() -> Unit): ListJobsResponse {
    val dsl = ListJobsResponseDSL()
    dsl.builderDsl()
    return dsl.build()
}

fun cancelJobRequest(builderDsl: CancelJobRequestDSL.() -> Unit): CancelJobRequest {
    val dsl = CancelJobRequestDSL()
    dsl.builderDsl()
    return dsl.build()
}

fun cancelJobResponse(builderDsl: CancelJobResponseDSL.() -> Unit): CancelJobResponse {
    val dsl = CancelJobResponseDSL()
    dsl.builderDsl()
    return dsl.build()
}

fun rejectDriverRequest(builderDsl: RejectDriverRequestDSL.() -> Unit): RejectDriverRequest {
    val dsl = RejectDriverRequestDSL()
    dsl.builderDsl()
    return dsl.build()
}

fun rejectDriverResponse(builderDsl: RejectDriverResponseDSL.() -> Unit): RejectDriverResponse {
    val dsl = RejectDriverResponseDSL()
    dsl.builderDsl()
    return dsl.build()
}

fun getJobTimelineRequest(builderDsl: GetJobTimelineRequestDSL.() -> Unit): GetJobTimelineRequest {
    val dsl = GetJobTimelineRequestDSL()
    dsl.builderDsl()
    return dsl.build()
}

fun getJobTimelineResponse(builderDsl: GetJobTimelineResponseDSL.() -> Unit): GetJobTimelineResponse {
    val dsl = GetJobTimelineResponseDSL()
    dsl.builderDsl()
    return dsl.build()
}

/**
 * The watch builders follow the same sequence as the request and response builders above. Each
 * call still makes its own builder, so building many watch requests in a loop gives independent
 * messages.
 */
fun watchJobRequest(builderDsl: WatchJobRequestDSL.() -> Unit): WatchJobRequest {
    val dsl = WatchJobRequestDSL()
    dsl.builderDsl()
    return dsl.build()
}

fun watchJobResponse(builderDsl: WatchJobResponseDSL.() -> Unit): WatchJobResponse {
    val dsl = WatchJobResponseDSL()
    dsl.builderDsl()
    return dsl.build()
}

fun watchActiveJobRequest(builderDsl: WatchActiveJobRequestDSL.() -> Unit): WatchActiveJobRequest {
    val dsl = WatchActiveJobRequestDSL()
    dsl.builderDsl()
    return dsl.build()
}

fun watchActiveJobResponse(builderDsl: WatchActiveJobResponseDSL.() -> Unit): WatchActiveJobResponse {
    val dsl = WatchActiveJobResponseDSL()
    dsl.builderDsl()
    return dsl.build()
}

fun watchDriverLocationRequest(builderDsl: WatchDriverLocationRequestDSL.() -> Unit): WatchDriverLocationRequest {
    val dsl = WatchDriverLocationRequestDSL()
    dsl.builderDsl()
    return dsl.build()
}

fun watchDriverLocationResponse(builderDsl: WatchDriverLocationResponseDSL.() -> Unit): WatchDriverLocationResponse {
    val dsl = WatchDriverLocationResponseDSL()
    dsl.builderDsl()
    return dsl.build()
}

/**
 * JobDSL is the receiver here, so inside the lambda its members are called without qualification,
 * while the builder itself is discarded once build() returns.
 */
fun job(builderDsl: JobDSL.() -> Unit): Job {
    val dsl = JobDSL()
    dsl.builderDsl()
    return dsl.build()
}

fun assignedDriver(builderDsl: AssignedDriverDSL.() -> Unit): AssignedDriver {
    val dsl = AssignedDriverDSL()
    dsl.builderDsl()
    return dsl.build()
}

fun packageDetails(builderDsl: PackageDetailsDSL.() -> Unit): PackageDetails {
    val dsl = PackageDetailsDSL()
    dsl.builderDsl()
    return dsl.build()
}

/**
 * Like every function above, calling it twice with the same lambda gives two results from two
 * separate builders rather than one reused object.
 */
fun jobStatusEvent(builderDsl: JobStatusEventDSL.() -> Unit): JobStatusEvent {
    val dsl = JobStatusEventDSL()
    dsl.builderDsl()
    return dsl.build()
}
