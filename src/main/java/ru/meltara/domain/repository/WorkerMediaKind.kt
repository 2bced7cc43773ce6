/*
 * Kinds of worker media, passed to WorkerMediaRepository.upload.
 */
package ru.meltara.domain.repository

enum class WorkerMediaKind {
    Profile,
    Vehicle,
}
