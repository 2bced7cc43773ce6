/*
 * Builder functions that run a configuration block on a fresh DSL object and return the message it
 * builds.
 */
package ru.meltara.client.health.v1

fun checkRequest(builderDsl: CheckRequestDSL.() -> Unit): CheckRequest = CheckRequestDSL().apply(builderDsl).build()

fun checkResponse(builderDsl: CheckResponseDSL.() -> Unit): CheckResponse = CheckResponseDSL().apply(builderDsl).build()
