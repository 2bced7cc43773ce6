/*
 * Callback contract through which the map feature asks its host to navigate back.
 */
package ru.meltara.feature.nogaimap

public interface NogaiMapCoordinator {
    public fun onBack()
}
