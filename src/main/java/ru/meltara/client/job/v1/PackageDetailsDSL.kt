/*
 * Mutable builder in which null means unset. build replaces each null with the message default,
 * creates the message through createPartial, and throws UninitializedMessageException if the
 * result reports that it is not initialized.
 */
package ru.meltara.client.job.v1

import io.github.obleria.kmpgrpc.core.UninitializedMessageException

public class PackageDetailsDSL {
    public var receiverName: String? = null

    public var receiverPhone: String? = null

    public var description: String? = null

    public var size: PackageSize? = null

    public var comment: String? = null

    public fun build(): PackageDetails {
        val receiverName: String = receiverName ?: ""

        val receiverPhone: String = receiverPhone ?: ""

        val description: String = description ?: ""

        val size: PackageSize = size ?: PackageSize.PackageSizeUnspecified

        val comment: String = comment ?: ""

        val msg = PackageDetails.createPartial(receiverName, receiverPhone, description, size, comment)
        if (!msg.isInitialized) {
            throw UninitializedMessageException(msg)
        }
        return msg
    }
}
