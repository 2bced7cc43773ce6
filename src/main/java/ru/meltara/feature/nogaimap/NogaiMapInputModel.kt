package ru.meltara.feature.nogaimap

/**
 * Внешняя модель входа.
 */
public data class NogaiMapInputModel(
    public val coordinator: NogaiMapCoordinator,
)
