package ru.meltara.grpc

/**
 * Application-level taxonomy of gRPC status codes, so consumers do not import
 * the transport library directly.
 */
enum class RpcStatus {
    /**
     * One constant per gRPC Code; Code.toRpcStatus maps each one, in the same order.
     */
    Ok,
    Cancelled,
    Unknown,
    InvalidArgument,
    DeadlineExceeded,
    NotFound,
    AlreadyExists,
    PermissionDenied,
    ResourceExhausted,
    FailedPrecondition,
    Aborted,
    OutOfRange,
    Unimplemented,
    Internal,
    Unavailable,
    DataLoss,
    Unauthenticated,
}
