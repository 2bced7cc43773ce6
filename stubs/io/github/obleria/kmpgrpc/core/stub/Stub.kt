// Stands in for kmp-grpc's Stub and AndroidJvmStub (io.github.obleria.kmpgrpc, a renamed library that
// can't be had): what the generated *ServiceStub classes in ru.meltara.client extend.
package io.github.obleria.kmpgrpc.core.stub

import io.github.obleria.kmpgrpc.core.Channel
import io.grpc.CallOptions
import java.util.concurrent.TimeUnit
import kotlin.time.Duration

/** The base of every generated stub. */
abstract class Stub<S : Stub<S>>

/** A stub whose calls go out on [channel] with [callOptions] (grpc-java's). */
interface AndroidJvmStub<S : Stub<S>> {
    val channel: Channel
    val callOptions: CallOptions

    /** A stub of the same service with these options. */
    fun build(channel: Channel, callOptions: CallOptions): S

    /** A copy whose calls fail with DEADLINE_EXCEEDED once [duration] from now has passed. */
    fun withDeadlineAfter(duration: Duration): S =
        build(channel, callOptions.withDeadlineAfter(duration.inWholeNanoseconds, TimeUnit.NANOSECONDS))
}
