/*
 * Drives the address picker for booking (pickup, then dropoff) and for creating or editing a saved
 * address. Each open passes through openPicker, which stores the purpose, publishes launch data to
 * a holder and then navigates. onLocationConfirmed routes the result by that stored purpose. The
 * free-form screen works the same way through its own launch and result holders.
 */
package ru.meltara.yol

import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid

import ru.meltara.domain.model.SelectedLocation
import ru.meltara.feature.addresses.AddressesRoute
import ru.meltara.feature.addresspicker.AddressPickerCoordinator
import ru.meltara.feature.addresspicker.AddressPickerLaunch
import ru.meltara.feature.addresspicker.AddressPickerLaunchHolder
import ru.meltara.feature.addresspicker.AddressPickerMode
import ru.meltara.feature.addresspicker.AddressPickerPurpose
import ru.meltara.feature.addresspicker.AddressPickerResultHolder
import ru.meltara.feature.addresspicker.AddressPickerRoute
import ru.meltara.feature.addresspicker.FreeFormLaunchHolder
import ru.meltara.feature.addresspicker.FreeFormResultHolder
import ru.meltara.feature.book.BookDraftStore
import ru.meltara.feature.book.BookMode
import ru.meltara.feature.book.BookRoute
import ru.meltara.feature.book.toStop
import ru.meltara.navigation.Navigator

@OptIn(ExperimentalUuidApi::class)
class YolAddressPickerCoordinator(
    private val navigator: Navigator,
    private val draftStore: BookDraftStore,
    private val launchHolder: AddressPickerLaunchHolder,
    private val resultHolder: AddressPickerResultHolder,
    private val freeFormLaunchHolder: FreeFormLaunchHolder,
    private val freeFormResultHolder: FreeFormResultHolder,
) : AddressPickerCoordinator {

    /**
     * Decides what a confirmed location means; only openPicker and onBack change it.
     */
    private var activePurpose: AddressPickerPurpose = AddressPickerPurpose.BookPickup

    override fun onBack() {
        // Back from the destination picker returns to the origin picker that openBookFlow pushed
        // beneath it, so the next confirmation must fill the pickup again.
        if (activePurpose == AddressPickerPurpose.BookDropoff) {
            activePurpose = AddressPickerPurpose.BookPickup
        }
        navigator.goBack()
    }

    override fun onLocationConfirmed(location: SelectedLocation) {
        when (activePurpose) {
            AddressPickerPurpose.BookPickup -> {
                draftStore.update { it.copy(pickup = location.toStop()) }
                openPicker(AddressPickerMode.Destination, AddressPickerPurpose.BookDropoff)
            }
            AddressPickerPurpose.BookDropoff -> {
                draftStore.update { it.copy(dropoff = location.toStop()) }
                when (draftStore.draft.value.mode) {
                    BookMode.Taxi -> navigator.navigate(BookRoute.TaxiConfirm)
                    BookMode.Package -> navigator.navigate(BookRoute.PackageReceiver)
                }
            }
            AddressPickerPurpose.AddressCreate -> {
                resultHolder.publish(location)
                // Replace swaps the picker for the edit screen, so Back from editing skips the
                // picker; the edit screen gets the location from the result holder.
                navigator.replace(AddressesRoute.Edit(null))
            }
            AddressPickerPurpose.AddressEdit -> {
                resultHolder.publish(location)
                // Returns to the edit screen that opened the picker, which reads the published
                // result.
                navigator.goBack()
            }
        }
    }

    override fun onOpenFreeForm(prefillAddress: String) {
        // Clears any earlier result first, so the caller does not see a stale location.
        freeFormResultHolder.clear()
        freeFormLaunchHolder.publish(prefillAddress)
        navigator.navigate(
            AddressPickerRoute.FreeForm(sessionId = Uuid.random().toString()),
        )
    }

    override fun onFreeFormCompleted(location: SelectedLocation) {
        freeFormResultHolder.publish(location)
        navigator.goBack()
    }

    override fun onFreeFormCancelled() {
        freeFormResultHolder.clear()
        navigator.goBack()
    }

    fun openPicker(
        mode: AddressPickerMode,
        purpose: AddressPickerPurpose,
        initial: SelectedLocation? = null,
        replace: Boolean = false,
    ) {
        activePurpose = purpose
        // Only the address purposes use the result holder, and clearing it drops a location left
        // from an earlier session; the booking purposes write to the draft store instead.
        if (purpose == AddressPickerPurpose.AddressCreate || purpose == AddressPickerPurpose.AddressEdit) {
            resultHolder.clear()
        }
        // Published before navigation so the picker screen finds its setup; each launch also gets
        // a fresh random session id.
        launchHolder.publish(
            AddressPickerLaunch(mode = mode, purpose = purpose, initial = initial),
        )
        val route = AddressPickerRoute.Pick(
            mode = mode.name,
            purpose = purpose.name,
            sessionId = Uuid.random().toString(),
        )
        if (replace) navigator.replace(route) else navigator.navigate(route)
    }

    fun openBookFlow(mode: BookMode) {
        // The draft is reset with the chosen mode first, and the dropoff step later reads that
        // mode to pick the next screen.
        draftStore.reset(mode)
        openPicker(AddressPickerMode.Origin, AddressPickerPurpose.BookPickup)
    }

    fun openAddressCreate() {
        openPicker(AddressPickerMode.Save, AddressPickerPurpose.AddressCreate)
    }

    fun openAddressEditLocation(initial: SelectedLocation?) {
        openPicker(AddressPickerMode.Save, AddressPickerPurpose.AddressEdit, initial)
    }
}
