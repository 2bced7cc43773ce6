package ru.meltara.grpc

/**
 * A single abstract method lets a lambda serve as a logger.
 */
fun interface GrpcLogger {
    fun log(event: GrpcLogEvent)

    companion object {
        /** Логгер, который ничего не делает. */
        val None: GrpcLogger = GrpcLogger { }
    }
}
