/*
 * Maps the wire integers of the geometry encoding enum to singleton objects and back, with 0 as
 * the unspecified default. Numbers outside 0 to 2 are not rejected: getEnumForNumber wraps them in
 * Unrecognized so the value read survives, while getEnumForNumberOrNull returns null for them.
 */
package ru.meltara.client.routing.v1

import io.github.obleria.kmpgrpc.core.message.Enum
import io.github.obleria.kmpgrpc.core.message.EnumCompanion

/**
 * GeometryEncoding specifies the compression algorithm for the returned geometry.
 */
public sealed interface GeometryEncoding : Enum {
    public data object GeometryEncodingUnspecified : GeometryEncoding {
        override val number: Int = 0
    }

    /**
     * 1e5 precision
     */
    public data object GeometryEncodingEncodedPolyline5 : GeometryEncoding {
        override val number: Int = 1
    }

    public data object GeometryEncodingEncodedPolyline6 : GeometryEncoding {
        override val number: Int = 2
    }

    /**
     * Keeps an unknown number as read; as a data class, two instances with the same number are
     * equal.
     */
    public data class Unrecognized(
        override val number: Int,
    ) : GeometryEncoding

    public companion object : EnumCompanion<GeometryEncoding> {
        public override fun getEnumForNumber(n: Int): GeometryEncoding = when(n) {
            0 -> GeometryEncodingUnspecified
            1 -> GeometryEncodingEncodedPolyline5
            2 -> GeometryEncodingEncodedPolyline6
            else -> Unrecognized(n)
        }

        public override fun getEnumForNumberOrNull(n: Int): GeometryEncoding? = when(n) {
            0 -> GeometryEncodingUnspecified
            1 -> GeometryEncodingEncodedPolyline5
            2 -> GeometryEncodingEncodedPolyline6
            else -> null
        }
    }
}
