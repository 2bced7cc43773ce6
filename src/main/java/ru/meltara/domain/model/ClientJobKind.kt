package ru.meltara.domain.model

/**
 * Client-facing job flavor for copy and UI (empty states, history labels).
 *
 * [ClientJobType] stays the transport-level discriminator (taxi vs package). [ClientJobKind]
 * disambiguates taxi vs courier vs marketplace job-for-someone.
 */
enum class ClientJobKind {
    /**
     * Default when no kind is known; voiceOf and clientJobStorageToken then decide from
     * ClientJobType alone.
     */
    Unknown,

    /** Passenger ride. */
    Taxi,

    /** Courier parcel, direct client↔courier. */
    CourierP2p,

    /** Marketplace courier executes an order placed by a store customer. */
    CourierMarketplace,
}
