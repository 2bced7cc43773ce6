/*
 * Package size categories S, M and L, plus Unspecified.
 */
package ru.meltara.domain.model

enum class PackageSize {
    S,
    M,
    L,
    Unspecified,
}
