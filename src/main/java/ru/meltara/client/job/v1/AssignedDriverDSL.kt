/*
 * Collects optional driver and vehicle details in nullable mutable properties and turns them into
 * an AssignedDriver message, with every property left unset becoming the empty string.
 */
package ru.meltara.client.job.v1

import io.github.obleria.kmpgrpc.core.UninitializedMessageException

class AssignedDriverDSL {
  var workerId: String? = null

  var displayName: String? = null

  var photoUri: String? = null

  var vehicleMakeModel: String? = null

  var vehiclePlate: String? = null

  var phoneE164: String? = null

  var vehiclePhotoUri: String? = null

  var vehicleColor: String? = null

  var vehicleLivePhotoUri: String? = null

  fun build(): AssignedDriver {
    val msg = AssignedDriver.createPartial(
      workerId =  workerId ?: "",
      displayName =  displayName ?: "",
      photoUri =  photoUri ?: "",
      vehicleMakeModel =  vehicleMakeModel ?: "",
      vehiclePlate =  vehiclePlate ?: "",
      phoneE164 =  phoneE164 ?: "",
      vehiclePhotoUri =  vehiclePhotoUri ?: "",
      vehicleColor =  vehicleColor ?: "",
      vehicleLivePhotoUri =  vehicleLivePhotoUri ?: "",
    )

    // The message is built first and only then checked, so one that reports itself incomplete
    // raises UninitializedMessageException instead of being returned.
    if (!msg.isInitialized) {
      throw UninitializedMessageException(msg)
    }

    return msg
  }
}
