package ru.meltara.feature.addresses.edit

import kotlinx.coroutines.flow.FlowCollector

/** Запускает поиск по каталогу на каждый тик. */
internal class CatalogSearchCollector(
    private val model: AddressEditViewModel,
) : FlowCollector<Unit> {
    /**
     * The emitted value is ignored, and every emission runs one full catalog search.
     */
    override suspend fun emit(value: Unit) {
        model.runCatalogSearch()
    }
}
