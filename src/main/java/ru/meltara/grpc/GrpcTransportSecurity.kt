package ru.meltara.grpc

/**
 * Безопасность транспорта для [GrpcClientConfig].
 */
enum class GrpcTransportSecurity { Tls, Plaintext }
