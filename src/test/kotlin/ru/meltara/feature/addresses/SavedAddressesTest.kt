package ru.meltara.feature.addresses

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performTextReplacement
import com.meltara.ui.UiRes
import com.meltara.ui.confirm
import com.meltara.ui.delete
import com.meltara.ui.more
import com.meltara.ui.save
import com.meltara.ui.yol_address_picker_search_save
import com.meltara.ui.yol_addresses_add
import com.meltara.ui.yol_addresses_edit
import com.meltara.ui.yol_addresses_primary
import com.meltara.ui.yol_addresses_set_default
import com.meltara.ui.yol_addresses_settlement_other
import com.meltara.ui.yol_addresses_settlement_other_hint
import com.meltara.ui.yol_addresses_title_field
import com.meltara.ui.yol_nav_profile
import com.meltara.ui.yol_profile_addresses
import org.junit.Test
import ru.meltara.client.address.v1.Address
import org.robolectric.annotation.GraphicsMode
import ru.meltara.feature.OrdersAppTest

/** Native graphics: the address card's menu draws its icons in a popup. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SavedAddressesTest : OrdersAppTest() {

    /**
     * Waits for [phone]'s addresses on the server to meet [condition]; the main looper is moved on
     * meanwhile, as the outbox's sync resumes there.
     */
    private fun awaitServer(phone: String, condition: (List<Address>) -> Boolean) = settleUntil {
        val store = server.store
        condition(store.read { store.addresses[store.accountByPhone[phone]].orEmpty().toList() })
    }

    /** In the edit form: the settlement picker (from the [shown] one), [choice] in it, confirmed. */
    private fun pickSettlement(shown: String, choice: String) {
        // A tap while the form is still settling can go unanswered: tapped again until the picker opens.
        val until = System.currentTimeMillis() + 15_000
        do click(shown) while (!runCatching { compose.waitUntil(3_000) { shows(choice) } }.isSuccess && System.currentTimeMillis() < until)
        click(choice)
        click(text(UiRes.string.confirm))
    }

    /** C14: from profile, a saved address is set as default, then deleted. */
    @Test
    fun aSavedAddressIsMadeDefaultAndDeleted() {
        val phone = "+79281000101"
        signIn(phone)
        existingAddress("Работа", "ул. Школьная", "7")
        launch()
        click(text(UiRes.string.yol_nav_profile))
        click(text(UiRes.string.yol_profile_addresses))

        clickDescribed(text(UiRes.string.more))
        click(text(UiRes.string.yol_addresses_set_default))
        awaitText(text(UiRes.string.yol_addresses_primary))
        awaitServer(phone) { all -> all.any { it.title == "Работа" && it.isDefault } }
        clickDescribed(text(UiRes.string.more))
        click(text(UiRes.string.delete))
        click(text(UiRes.string.delete))
        awaitServer(phone) { it.isEmpty() }
    }

    /**
     * C14-C16: "add" takes the point from the map, the form saves it through the outbox; edited,
     * a listed settlement is chosen, then "other" with its own name.
     */
    @Test
    fun aNewAddressFromTheMapIsSavedThenItsSettlementChanged() {
        val phone = "+79281000102"
        signIn(phone)
        launch()
        click(text(UiRes.string.yol_nav_profile))
        click(text(UiRes.string.yol_profile_addresses))
        click(text(UiRes.string.yol_addresses_add))
        pickBySearch(text(UiRes.string.yol_address_picker_search_save), "Ленина 5", LENINA_5)
        type(text(UiRes.string.yol_addresses_title_field), "Дача")
        click(text(UiRes.string.save))
        awaitServer(phone) { all -> all.any { it.title == "Дача" && it.settlementId == "terekli-mekteb" && it.house == "5" && it.hasCoordinates } }

        // The list, once the form has gone.
        settleUntil { !shows(text(UiRes.string.yol_addresses_title_field)) }
        click("Дача")
        awaitText(text(UiRes.string.yol_addresses_edit))
        pickSettlement("Терекли-Мектеб", "Карагас")
        awaitText("Карагас")
        pickSettlement("Карагас", text(UiRes.string.yol_addresses_settlement_other))
        val otherName = text(UiRes.string.yol_addresses_settlement_other_hint)
        awaitText(otherName)
        compose.onAllNodes(hasSetTextAction() and hasText(otherName)).onFirst().performTextReplacement("Уй-Салган")
        click(text(UiRes.string.save))
        awaitServer(phone) { all -> all.any { it.title == "Дача" && it.settlement == "Уй-Салган" && it.settlementId.isEmpty() } }
    }
}
