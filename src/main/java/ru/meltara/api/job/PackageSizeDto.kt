/*
 * Enumerates package sizes in a fixed order, with Unspecified first at ordinal zero.
 */
package ru.meltara.api.job

enum class PackageSizeDto {
    Unspecified,
    S,
    M,
    L,
}
