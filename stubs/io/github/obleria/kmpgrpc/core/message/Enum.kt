// Stands in for kmp-grpc's Enum and EnumCompanion (io.github.obleria.kmpgrpc, a renamed library that
// can't be had): what the generated enums in ru.meltara.client implement.
package io.github.obleria.kmpgrpc.core.message

/** A protobuf enum value; [number] is what goes on the wire. */
interface Enum {
    val number: Int
}

/** Implemented by each generated enum's companion. */
interface EnumCompanion<T : Enum> {
    fun getEnumForNumber(num: Int): T

    fun getEnumForNumberOrNull(num: Int): T?
}
