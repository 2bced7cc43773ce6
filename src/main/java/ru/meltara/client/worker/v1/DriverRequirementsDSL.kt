/*
 * Collects strings in mutable lists and turns them into an immutable DriverRequirements when build
 * is called.
 */
package ru.meltara.client.worker.v1

import io.github.obleria.kmpgrpc.core.UninitializedMessageException

public class DriverRequirementsDSL {
    public val requiredPersonalDataList: MutableList<String> = mutableListOf()

    public val requiredVehicleDataList: MutableList<String> = mutableListOf()

    public val requiredDocumentsList: MutableList<String> = mutableListOf()

    /**
     * Each list is copied with toList, so changes to the builder after build do not affect the
     * returned message. The isInitialized check cannot fail, because that property is always true.
     */
    public fun build(): DriverRequirements {
        val msg = DriverRequirements.createPartial(requiredPersonalDataList =
                requiredPersonalDataList.toList(), requiredVehicleDataList = requiredVehicleDataList.toList(),
                requiredDocumentsList = requiredDocumentsList.toList())
        if (!msg.isInitialized) throw UninitializedMessageException(msg)
        return msg
    }
}
