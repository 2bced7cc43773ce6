package ru.meltara.grpc

/**
 * Kind of a gRPC call.
 */
enum class RpcKind {
    /**
     * Declaration order sets each constant's ordinal and compareTo result.
     */
    IdempotentRead,
    Mutation,
    Probe,
}
