package ru.meltara.feature

import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isFocused
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.requestFocus
import com.meltara.ui.UiRes
import com.meltara.ui.back
import com.meltara.ui.confirm
import com.meltara.ui.yol_address_picker_search_destination
import com.meltara.ui.yol_address_picker_search_origin
import com.meltara.ui.yol_home_taxi_title
import android.Manifest
import android.app.Application
import android.os.Looper
import java.time.Duration
import androidx.test.core.app.ApplicationProvider
import org.junit.Before
import org.robolectric.Shadows.shadowOf
import kotlinx.coroutines.flow.flowOf
import org.robolectric.annotation.Config
import ru.meltara.api.driver.createWorkerShiftApi
import ru.meltara.api.rider.LocationUpdateDto
import ru.meltara.api.rider.createRiderApi
import ru.meltara.data.TestDevice
import ru.meltara.domain.model.AddressDraft
import ru.meltara.domain.model.ClientJob
import ru.meltara.domain.model.SavedAddress
import ru.meltara.domain.model.GeoPoint
import ru.meltara.domain.model.Stop
import ru.meltara.domain.usecase.CreateAddressUseCase
import ru.meltara.domain.usecase.CreateTaxiJobUseCase
import ru.meltara.yol.YolAppTest

/**
 * The ordering screens' tests: a signed-in customer on main, with the steps they share. The screen
 * is a tall phone's, so the forms' fields are in view without scrolling.
 */
@Config(qualifiers = "w411dp-h1200dp")
abstract class OrdersAppTest : YolAppTest() {

    /** The battery prompt stays out of the flows. */
    @Before
    fun exemptApp() = exemptFromBatteryOptimization()

    /** Signs a new customer in and opens the app on main. */
    fun openMain(phone: String) {
        signIn(phone)
        launch()
        awaitText(text(UiRes.string.yol_home_taxi_title))
    }

    /** An order the customer already has, made through the app's own use case. */
    fun existingTaxiOrder(): ClientJob = call {
        get<CreateTaxiJobUseCase>()(
            pickup = Stop(GeoPoint(44.161857, 45.87199), LENINA_5),
            dropoff = Stop(GeoPoint(44.167, 45.87701), SOVETSKAYA_18),
            idempotencyKey = "test-${System.nanoTime()}",
        ).getOrThrow()
    }

    /**
     * A driver on a device of their own takes [order] and sets off to its pickup, sharing where they
     * are, as the driver app does through the server.
     */
    fun driverTakes(order: ClientJob, phone: String) = call {
        server.seedDriver(phone)
        val driver = TestDevice(server, phone).signIn()
        try {
            createWorkerShiftApi(driver.runtime).goOnline(44.16, 45.87).getOrThrow()
            val rider = createRiderApi(driver.runtime)
            rider.acceptOrder(order.id).getOrThrow()
            rider.startEnRoute(order.id, 5).getOrThrow()
            rider.updateLocation(flowOf(LocationUpdateDto(44.163, 45.872, System.currentTimeMillis(), 1L))).getOrThrow()
        } finally {
            driver.close()
        }
    }

    /** Waits for [condition] while the main looper's clock moves on, as the map's camera needs. */
    fun settleUntil(condition: () -> Boolean) = compose.waitUntil(15_000) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
        condition()
    }

    /** A saved address of the customer's, made through the app's own use case. */
    fun existingAddress(title: String, street: String, house: String): SavedAddress = call {
        get<CreateAddressUseCase>()(
            AddressDraft(
                title = title, settlementId = null, settlement = "Терекли-Мектеб", street = street, house = house,
                apartment = "", entrance = "", floor = "", comment = "", latitude = 44.1685, longitude = 45.8709,
                hasCoordinates = true, isDefault = false,
            ),
        ).getOrThrow()
    }

    /** Taps the last node showing [text] that is laid out on screen (copies kept for measuring are not). */
    fun click(text: String) {
        awaitText(text)
        val nodes = compose.onAllNodes(hasText(text, substring = true), useUnmergedTree = true)
        val index = nodes.fetchSemanticsNodes().indexOfLast { it.boundsInRoot.width > 0f }
        nodes[index.coerceAtLeast(0)].performClick()
    }

    fun clickDescribed(description: String) {
        compose.waitUntil(15_000) {
            compose.onAllNodes(hasContentDescription(description), useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty()
        }
        compose.onAllNodes(hasContentDescription(description), useUnmergedTree = true).onFirst().performClick()
    }

    /** The back button of the screen on top. */
    fun back() = clickDescribed(text(UiRes.string.back))

    /** Types into the field that shows [hint] (its label or placeholder). */
    fun type(hint: String, value: String) {
        val field = hasSetTextAction() and hasText(hint, substring = true)
        // The screen may still swap its fields (the picker rebuilds its search as it opens and as
        // it takes focus): the field is looked up again until the text reaches the focused one.
        val until = System.currentTimeMillis() + 15_000
        while (true) {
            val typed = runCatching {
                compose.waitUntil(15_000) { compose.onAllNodes(field).fetchSemanticsNodes().isNotEmpty() }
                compose.onAllNodes(field).onFirst().requestFocus()
                compose.waitForIdle()
                compose.onNode(hasSetTextAction() and isFocused()).performTextInput(value)
            }
            if (typed.isSuccess) return
            if (System.currentTimeMillis() > until) throw typed.exceptionOrNull()!!
        }
    }

    /** In the address picker: searches the local places, picks [result] and confirms the point. */
    fun pickBySearch(searchHint: String, query: String, result: String) {
        type(searchHint, query)
        click(result)
        click(text(UiRes.string.confirm))
    }

    /** From home: the taxi or package tile, then pickup and drop-off found by search. */
    fun pickRoute(tile: String = text(UiRes.string.yol_home_taxi_title)) {
        click(tile)
        pickBySearch(text(UiRes.string.yol_address_picker_search_origin), "Ленина 5", LENINA_5)
        pickBySearch(text(UiRes.string.yol_address_picker_search_destination), "Советская 18", SOVETSKAYA_18)
    }

    /** Order notifications are allowed, as the confirm screen asks before it sends an order. */
    fun allowNotifications() {
        shadowOf(ApplicationProvider.getApplicationContext<Application>())
            .grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
    }

    companion object {
        const val LENINA_5 = "Терекли-Мектеб, ул. Ленина, 5"
        const val SOVETSKAYA_18 = "Терекли-Мектеб, ул. Советская, 18"
    }
}
