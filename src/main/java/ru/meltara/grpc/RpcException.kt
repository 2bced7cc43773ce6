package ru.meltara.grpc

/**
 * Exception carrying an already classified [RpcError]; [toRpcError] returns it unchanged.
 */
class RpcException(val error: RpcError) : Exception(error.message, error.cause)
