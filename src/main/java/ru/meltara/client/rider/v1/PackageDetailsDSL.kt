/*
 * Collects optional field values and turns them into a PackageDetails. Any property left null
 * becomes that field's default.
 */
package ru.meltara.client.rider.v1

import io.github.obleria.kmpgrpc.core.UninitializedMessageException

public class PackageDetailsDSL {
  public var receiverName: String? = null

  public var receiverPhone: String? = null

  public var description: String? = null

  public var size: PackageSize? = null

  public var comment: String? = null

  public fun build(): PackageDetails {
    val partial = PackageDetails.createPartial(
      receiverName = receiverName ?: "",
      receiverPhone = receiverPhone ?: "",
      description = description ?: "",
      size = size ?: PackageSize.PackageSizeUnspecified,
      comment = comment ?: ""
    )
    // isInitialized is fixed to true for PackageDetails, so this check never throws here.
    if (!partial.isInitialized) {
      throw UninitializedMessageException(partial)
    }
    return partial
  }
}
