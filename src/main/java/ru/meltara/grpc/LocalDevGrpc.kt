package ru.meltara.grpc

/**
 * Константы локального dev-gRPC.
 */
object LocalDevGrpc {
    /**
     * Same host as ReleaseGrpc.HOST; only the ports differ.
     */
    const val HOST = "203.0.113.10"
    const val PORT = 50051           // серверный gRPC-порт
    const val HTTP_PORT = 8080       // серверный HTTP-порт
}
