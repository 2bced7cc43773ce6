package ru.meltara.domain.model

/**
 * Единый выбор озвучки для клиентского/курьерского экрана на всю сессию
 * заявки.
 */
enum class ClientJobVoice {
    Taxi,
    ParcelSender,
    StoreCustomer,
    /**
     * Unknown is a separate choice that exhaustive when branches must still cover.
     */
    Unknown,
}
