package ru.meltara.api.driver

/**
 * Typed client surface for the worker vehicle.
 */
public interface VehicleApi {
    /** Read the current worker's vehicle as a DTO. */
    public suspend fun getVehicle(): Result<VehicleDto?>

    /** Save the vehicle. */
    public suspend fun saveVehicle(vehicle: VehicleDto): Result<WorkerSaveResultDto>
}
