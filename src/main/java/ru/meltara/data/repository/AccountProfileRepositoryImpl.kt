/*
 * Adapts IdentityProfileApi to the domain AccountProfileRepository. Every method forwards its
 * arguments to one API call and passes the returned Result through mapAppFailure. For all methods
 * except delete, the success value is then mapped into a domain type. The class keeps no state
 * beyond the api, so calls need no particular order.
 */
package ru.meltara.data.repository

import ru.meltara.api.identity.IdentityProfileApi
import ru.meltara.data.error.mapAppFailure
import ru.meltara.domain.model.AccountProfile
import ru.meltara.domain.repository.AccountProfileRepository

internal class AccountProfileRepositoryImpl(
    private val api: IdentityProfileApi,
) : AccountProfileRepository {

    override suspend fun get(): Result<AccountProfile> =
        api.getAccountProfile().mapAppFailure().map { it.toDomain() }

    override suspend fun save(
        firstName: String,
        lastName: String,
        photoUri: String?,
    ): Result<AccountProfile> =
        api.saveAccountProfile(firstName, lastName, photoUri)
            .mapAppFailure()
            .map { it.toDomain() }

    override suspend fun delete(confirmation: String): Result<Unit> =
        api.deleteAccount(confirmation).mapAppFailure()

    /**
     * Only the upload reply's mediaRef is returned. A string like this is what downloadPhoto later
     * takes as its mediaRef argument.
     */
    override suspend fun uploadPhoto(contentType: String, bytes: ByteArray): Result<String> =
        api.uploadAccountMedia(contentType, bytes)
            .mapAppFailure()
            .map { it.mediaRef }

    override suspend fun downloadPhoto(mediaRef: String): Result<ByteArray> =
        api.downloadAccountMedia(mediaRef)
            .mapAppFailure()
            .map { it.bytes }
}
