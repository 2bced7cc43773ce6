package ru.meltara.feature.yoljobs.details

/** Текущий диалог действий в деталях вызова. */
enum class YolJobActionFlow {
    None,
    /**
     * Asks for confirmation before the driver is rejected.
     */
    ConfirmRejectDriver,
}
