/*
 * Drives the create/edit address form. User input goes into a FormController that owns field
 * values, visibility and validation. publishForm then copies that into the single
 * AddressEditUiState flow, which alone holds the catalog-place binding, coordinates, settlement id
 * and flags. One-shot navigation, snackbar and failure signals leave through a separate
 * SharedFlow. Settlement/street/house edits and focus on street or house send a data-less signal
 * that is debounced into a server place search; replies for an outdated query are dropped. In edit
 * mode the address is loaded at start or on retry, and the saving flag guards save, delete and the
 * delete-dialog toggles against re-entry.
 */
package ru.meltara.feature.addresses.edit

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.meltara.ui.UiRes
import com.meltara.ui.components.error.ContentState
import com.meltara.ui.components.feedback.ButtonUnavailable
import com.meltara.ui.components.snackbar.SnackbarType
import com.meltara.ui.feedback_request_in_progress
import com.meltara.ui.yol_addresses_deleted
import com.meltara.ui.yol_addresses_load_error
import com.meltara.ui.yol_addresses_saved
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ru.meltara.domain.model.AddressDraft
import ru.meltara.domain.model.AppFailure
import ru.meltara.domain.model.GeoPoint
import ru.meltara.domain.model.Place
import ru.meltara.domain.model.PlaceSearchRequest
import ru.meltara.domain.model.SelectedLocation
import ru.meltara.domain.model.SelectionSource
import ru.meltara.domain.model.asAppFailure
import ru.meltara.domain.usecase.CreateAddressUseCase
import ru.meltara.domain.usecase.DeleteAddressUseCase
import ru.meltara.domain.usecase.ListAddressesUseCase
import ru.meltara.domain.usecase.ListSettlementsUseCase
import ru.meltara.domain.usecase.SearchPlacesUseCase
import ru.meltara.domain.usecase.SyncPlaceCatalogUseCase
import ru.meltara.domain.usecase.SyncSettlementsUseCase
import ru.meltara.domain.usecase.UpdateAddressUseCase
import ru.meltara.feature.addresses.AddressesScreenEvent
import ru.meltara.feature.addresses.SettlementPickResultHolder
import ru.meltara.form.FieldHandle
import ru.meltara.form.FocusSignal
import ru.meltara.form.FormController
import ru.meltara.form.Required

/**
 * Экран «Адрес» (создание/редактирование):
 * - state: [AddressEditUiState] — значения полей, ошибки (показываются после blur/submit), фокус;
 * - events: [AddressesScreenEvent] — навигация назад, выбор НП/точки на карте, snackbar,
 *   доменный [AppFailure].
 *
 * Значения/видимость/валидация полей — в [FormController] (квартира/подъезд/этаж видимы только
 * для многоквартирного дома), `publishForm` переносит их в state. Подсказки каталога мест —
 * серверный поиск с debounce [CATALOG_DEBOUNCE_MS].
 */
class AddressEditViewModel(
    private val addressId: String?,
    private val listAddresses: ListAddressesUseCase,
    private val createAddress: CreateAddressUseCase,
    private val updateAddress: UpdateAddressUseCase,
    private val deleteAddress: DeleteAddressUseCase,
    internal val syncSettlements: SyncSettlementsUseCase,
    /** Справочник НП — нужен для маппинга имени НП каталога в `settlementId`. */
    internal val listSettlements: ListSettlementsUseCase,
    private val searchPlaces: SearchPlacesUseCase,
    /** Догрузка каталога мест. */
    internal val syncPlaceCatalog: SyncPlaceCatalogUseCase,
    private val pickHolder: SettlementPickResultHolder,
    private val consumePickedLocation: () -> SelectedLocation? = { null },
) : ViewModel() {

    /** clientId редактируемого адреса; `null` — режим создания. */
    private var clientId: String? = null

    // ─── поля формы (значения/видимость/валидация) ─────────────────
    internal lateinit var settlementField: FieldHandle<String>
    // Like the other handles, assigned inside the FormController.build block below, so every
    // handle is set once the form property has been initialised.
    internal lateinit var streetField: FieldHandle<String>
    internal lateinit var houseField: FieldHandle<String>
    private lateinit var titleField: FieldHandle<String>
    private lateinit var apartmentBuildingField: FieldHandle<Boolean>
    private lateinit var apartmentField: FieldHandle<String>
    private lateinit var entranceField: FieldHandle<String>
    private lateinit var floorField: FieldHandle<String>
    internal lateinit var commentField: FieldHandle<String>

    // The visibility policy is re-evaluated from the current apartment-building value: with the
    // toggle off, Apartment, Entrance and Floor are left out of the visible set, and every other
    // field is always visible.
    internal val form: FormController = FormController.build {
        settlementField = field(AddressEditField.Settlement, "", listOf(Required))
        streetField = field(AddressEditField.Street, "", listOf(Required))
        houseField = field(AddressEditField.House, "", listOf(Required))
        titleField = field(AddressEditField.Title, "", listOf(Required))
        apartmentBuildingField = field(AddressEditField.ApartmentBuilding, false)
        apartmentField = field(AddressEditField.Apartment, "", listOf(Required))
        entranceField = field(AddressEditField.Entrance, "", listOf(Required))
        floorField = field(AddressEditField.Floor, "", listOf(Required))
        commentField = field(AddressEditField.Comment, "")
        setVisibilityPolicy { ctx ->
            buildSet {
                add(AddressEditField.Settlement)
                add(AddressEditField.Street)
                add(AddressEditField.House)
                add(AddressEditField.Title)
                add(AddressEditField.ApartmentBuilding)
                // Only this toggle changes visibility; publishForm reads the result through
                // snapshot.visibleKeys to set apartmentVisible.
                if (ctx.valueOf(apartmentBuildingField)) {
                    add(AddressEditField.Apartment)
                    add(AddressEditField.Entrance)
                    add(AddressEditField.Floor)
                }
                add(AddressEditField.Comment)
            }
        }
    }

    // Create-режим начинает уже «загруженным» (форма пустая, грузить нечего).
    internal val _uiState = MutableStateFlow(
        AddressEditUiState(
            screenState = if (addressId != null) ContentState.Loading else ContentState.Content(Unit),
            pendingFocus = if (addressId == null) AddressEditFocus.Settlement else null,
        ),
    )
    // Read-only view for the screen; all writes go through _uiState, mostly via publishForm.
    val state: StateFlow<AddressEditUiState> = _uiState.asStateFlow()

    // Одноразовые события «VM → экран».
    private val _events = MutableSharedFlow<AddressesScreenEvent>(extraBufferCapacity = 8, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    // extraBufferCapacity 8 with DROP_OLDEST means emit never suspends; if more than eight events
    // queue up for a slow collector, the oldest are discarded. With replay 0, events emitted while
    // nobody collects are not kept.
    val events: SharedFlow<AddressesScreenEvent> = _events.asSharedFlow()

    /** Запросы поиска каталога; обрабатываются с debounce в [runCatalogSearch]. */
    private val catalogQuery = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    // Holds the job of the debounced collector started in init.
    private var catalogSearchJob: Job

    init {
        // The collector is launched before the pick results below are consumed, since
        // consumePickResult may request a catalog search. debounce(250) means typing "a", "ab",
        // "abc" less than 250 ms apart yields a single search, run against whatever state is
        // current when the pause ends.
        catalogSearchJob = viewModelScope.launch {
            catalogQuery.debounce(CATALOG_DEBOUNCE_MS).collect(CatalogSearchCollector(this@AddressEditViewModel))
        }

        // Фоновая синхронизация справочника НП и каталога мест.
        viewModelScope.launch {
            // The two syncs run as sibling coroutines, so neither waits for the other.
            launch { runSettlementsSync() }
            launch { runPlaceCatalogSync() }
        }

        if (addressId != null) {
            // Only edit mode loads; create mode already starts with Content state and focus on
            // Settlement.
            load(addressId)
        }
        // Results left by the settlement picker or the map picker before this instance existed are
        // taken right away; onResumeConsumePick repeats this on later returns.
        consumePickResult()
        consumeLocationPick()
    }

    /** Экран снова наверху: забрать результаты выбора НП и точки на карте, если они есть. */
    fun onResumeConsumePick() {
        consumePickResult()
        consumeLocationPick()
    }

    /** CTA ввода адреса на карте. Навигацию исполняет UI, начальные данные — из состояния ВМ. */
    fun onOpenLocationPicker() {
        val current = _uiState.value
        // No coordinates, no place and a blank street produce a null start, even if settlement or
        // house are filled. For example settlement "Kazan" with house "5" and an empty street
        // still opens the picker empty.
        val initial = if (!current.hasCoordinates && current.placeId == null && current.street.isBlank()) {
            null
        } else {
            SelectedLocation(
                point = if (current.hasCoordinates) GeoPoint(current.latitude, current.longitude) else null,
                placeId = current.placeId,
                address = listOf(current.settlement, current.street, current.house)
                    .map { it.trim() }
                    .filter { it.isNotEmpty() }
                    .joinToString(", ")
                    .takeIf { it.isNotBlank() },
                settlementId = current.settlementId,
                settlement = current.settlement.takeIf { it.isNotBlank() },
                street = current.street.takeIf { it.isNotBlank() },
                house = current.house.takeIf { it.isNotBlank() },
                comment = current.comment.trim().takeIf { it.isNotEmpty() },
                source = when {
                    // A catalog place wins over raw coordinates when deciding the source, since a
                    // selected place also carries coordinates.
                    current.placeId != null -> SelectionSource.SearchPlace
                    current.hasCoordinates -> SelectionSource.MapSelection
                    else -> SelectionSource.FreeForm
                },
            )
        }
        // The event goes out from a coroutine because emit is suspending; with DROP_OLDEST it does
        // not actually wait.
        viewModelScope.launch { _events.emit(AddressesScreenEvent.OpenLocationPickerWith(initial)) }
    }

    private fun consumeLocationPick() {
        // The default provider returns null, in which case nothing happens.
        val picked = consumePickedLocation() ?: return
        // The picked location is handled in a coroutine by the suspending overload of the same
        // name.
        viewModelScope.launch { consumeLocationPick(picked) }
    }

    // ─── обработчики ввода ──

    fun onTitle(value: String) = form.onChange(titleField, value).also { publishForm() }

    // Typing a custom settlement name drops the catalog-place binding like street and house edits
    // do, then asks for new suggestions filtered by the new name.
    fun onCustomSettlement(value: String) {
        form.onChange(settlementField, value)
        _uiState.update { it.clearedPlace() }
        publishForm()
        requestCatalogSearch()
    }

    // Правка улицы/дома разрывает привязку к выбранному месту каталога.
    fun onStreet(value: String) {
        // The form value is written first, so publishForm copies the new text into state before
        // the debounced search reads state.catalogQuery.
        form.onChange(streetField, value)
        _uiState.update { it.clearedPlace() }
        publishForm()
        requestCatalogSearch()
    }

    fun onHouse(value: String) {
        form.onChange(houseField, value)
        _uiState.update { it.clearedPlace() }
        publishForm()
        requestCatalogSearch()
    }

    // Apartment, entrance, floor, comment and title only update the form and state; they never
    // unbind the place or start a search.
    fun onApartment(value: String) = form.onChange(apartmentField, value).also { publishForm() }

    fun onEntrance(value: String) = form.onChange(entranceField, value).also { publishForm() }

    fun onFloor(value: String) = form.onChange(floorField, value).also { publishForm() }

    fun onComment(value: String) = form.onChange(commentField, value).also { publishForm() }

    /** Фокус пришёл на [field]: ожидающий фокус на нём снимается; для улицы/дома — поиск каталога. */
    fun onFieldFocused(field: AddressEditFocus) {
        // Pending focus is cleared only when focus lands on that same field. For example, with
        // pending Title and focus arriving on Street, Title stays pending.
        _uiState.update { it.copy(pendingFocus = it.pendingFocus.takeIf { p -> p != field }) }
        if (field == AddressEditFocus.Street || field == AddressEditFocus.House) requestCatalogSearch()
    }

    /** Уход фокуса: поле помечается тронутым, после чего его ошибка может показаться. */
    fun onFieldBlur(field: AddressEditFocus) {
        when (field) {
            // Both the catalog settlement entry and the free-text one map to the same
            // settlementField, so either blur marks it touched.
            AddressEditFocus.Settlement, AddressEditFocus.CustomSettlement -> form.onBlur(settlementField)
            AddressEditFocus.Street -> form.onBlur(streetField)
            AddressEditFocus.House -> form.onBlur(houseField)
            AddressEditFocus.Title -> form.onBlur(titleField)
            AddressEditFocus.Apartment -> form.onBlur(apartmentField)
            AddressEditFocus.Entrance -> form.onBlur(entranceField)
            AddressEditFocus.Floor -> form.onBlur(floorField)
            AddressEditFocus.Comment -> form.onBlur(commentField)
        }
        // Publishing after blur is what lets a touched empty Required field show its error right
        // away.
        publishForm()
    }

    /** Клавиатурное «Далее» на поле: `true` — поле прошло проверку, можно уходить дальше. */
    fun proceedCustomSettlement(): Boolean = proceed(settlementField)

    // Street, apartment and entrance only validate on "Next"; the UI moves focus itself, while
    // house, title and floor set pendingFocus here.
    fun proceedStreet(): Boolean = proceed(streetField)

    fun proceedApartment(): Boolean = proceed(apartmentField)

    fun proceedEntrance(): Boolean = proceed(entranceField)

    /** Переход дом→назначение. */
    fun advanceFromHouse() { if (proceed(houseField)) publishForm(navFocus = AddressEditFocus.Title) }

    /** Переход назначение→(квартира|комментарий) в зависимости от видимости квартиры. */
    fun advanceFromTitle() {
        if (!proceed(titleField)) return
        // apartmentVisible is fresh at this point because proceed has just called publishForm.
        val next = if (_uiState.value.apartmentVisible) AddressEditFocus.Apartment else AddressEditFocus.Comment
        publishForm(navFocus = next)
    }

    /** Переход этаж→комментарий. */
    fun advanceFromFloor() { if (proceed(floorField)) publishForm(navFocus = AddressEditFocus.Comment) }

    /** Проверка одного поля; `true` = поле заполнено корректно. */
    private fun proceed(field: FieldHandle<String>): Boolean = form.proceed(field).also { publishForm() }

    /**
     * Переключатель «многоквартирный дом»: выключение стирает квартиру, подъезд и этаж —
     * адрес не должен тащить скрытые значения.
     */
    fun onApartmentBuilding(enabled: Boolean) {
        // Clearing the three hidden fields on switch-off keeps stale values out of the form;
        // onSave also ignores them whenever isApartmentBuilding is false.
        form.onChange(apartmentBuildingField, enabled)
        if (!enabled) {
            form.onChange(apartmentField, "")
            form.onChange(entranceField, "")
            form.onChange(floorField, "")
        }
        publishForm()
    }

    /** Выбрано место из каталога: поля и координаты заполняются, фокус — на «Назначение». */
    fun onSelectPlace(place: Place) {
        // Runs in a coroutine because the settlement directory lookup is suspending; the form is
        // updated only after it returns.
        viewModelScope.launch {
            // Имя НП каталога сопоставляется со справочником без учёта регистра; нет совпадения — «другой» НП.
            val id = listSettlements().getOrNull()?.firstOrNull { it.name.equals(place.settlement, ignoreCase = true) }?.id
            // Значения — в поля формы, привязка к месту и координаты — в state.
            form.onChange(settlementField, place.settlement)
            // The catalog street is passed through trimStartStreetPrefix before it reaches the
            // field.
            form.onChange(streetField, place.street.trimStartStreetPrefix())
            form.onChange(houseField, place.house)
            // Example: a place with settlement "kazan" matches a directory entry "Kazan" and gets
            // its id; a name not in the directory gives id null, so isOtherSettlement becomes
            // true. Clearing placeSuggestions hides the dropdown once a place is chosen.
            _uiState.update {
                it.copy(
                    settlementId = id,
                    isOtherSettlement = id == null,
                    placeId = place.placeId,
                    latitude = place.point.latitude,
                    longitude = place.point.longitude,
                    hasCoordinates = true,
                    placeSuggestions = emptyList(),
                )
            }
            // Setting a new placeId also makes later runCatalogSearch calls clear suggestions
            // instead of searching, until an edit unbinds the place.
            publishForm(navFocus = AddressEditFocus.Title)
        }
    }

    /** Открыть выбор НП; навигацию исполняет UI. */
    fun onOpenSettlementPicker() {
        // State is captured before launching, so the picker opens with the settlement as it was at
        // the tap.
        val snapshot = _uiState.value
        viewModelScope.launch {
            _events.emit(
                AddressesScreenEvent.OpenSettlementPicker(
                    settlementId = snapshot.settlementId,
                    isOther = snapshot.isOtherSettlement,
                ),
            )
        }
    }

    // Flow: ignore while saving, validate every field, publish errors and the focus signal so the
    // first invalid field gets focus, and only then build the draft from state.
    fun onSave() {
        // This guard checks the flag before any coroutine is launched; saving itself is set inside
        // the coroutine below.
        if (_uiState.value.saving) return
        val result = form.validateForSubmit()
        // Publishing happens even for a valid form, which clears any earlier focus signal only if
        // the controller returned none.
        publishForm(result.focusSignal)
        if (!result.isValid) return
        val s = _uiState.value
        // All text is trimmed. A settlement marked "other" is sent without an id. Apartment fields
        // become empty unless it is an apartment building, and coordinates become 0.0 when
        // hasCoordinates is false, so the flag, not the zeros, tells whether a point exists.
        val draft = AddressDraft(
            title = s.title.trim(),
            settlementId = if (s.isOtherSettlement) null else s.settlementId,
            settlement = s.settlement.trim(),
            street = s.street.trim(),
            house = s.house.trim(),
            apartment = if (s.isApartmentBuilding) s.apartment.trim() else "",
            entrance = if (s.isApartmentBuilding) s.entrance.trim() else "",
            floor = if (s.isApartmentBuilding) s.floor.trim() else "",
            comment = s.comment.trim(),
            latitude = if (s.hasCoordinates) s.latitude else 0.0,
            longitude = if (s.hasCoordinates) s.longitude else 0.0,
            hasCoordinates = s.hasCoordinates,
            isDefault = s.isDefault,
            placeId = s.placeId,
        )
        // Both success events are emitted in order, so the screen shows the snackbar and then
        // navigates back.
        viewModelScope.launch {
            _uiState.update { it.copy(saving = true) }
            // A known clientId (set by load) means update; null means create mode and a new
            // address.
            val result = clientId?.let { updateAddress(it, draft) } ?: createAddress(draft)
            result
                .onSuccess {
                    _uiState.update { it.copy(saving = false) }
                    _events.emit(AddressesScreenEvent.Notice(SnackbarType.Success, UiRes.string.yol_addresses_saved))
                    _events.emit(AddressesScreenEvent.Back)
                }
                .onFailure {
                    _uiState.update { it.copy(saving = false) }
                    // The failure is turned into an AppFailure and left to the screen to render.
                    _events.emit(AddressesScreenEvent.Failed(it.asAppFailure()))
                }
        }
    }

    // Open and close of the confirm dialog are ignored while a save or delete is running.
    fun onDeleteClick() {
        if (_uiState.value.saving) return
        _uiState.update { it.copy(deleteConfirmVisible = true) }
    }

    fun onDismissDeleteConfirm() {
        if (_uiState.value.saving) return
        _uiState.update { it.copy(deleteConfirmVisible = false) }
    }

    fun onConfirmDelete() {
        // Without a clientId (create mode, or edit mode before load finished) confirming does
        // nothing.
        val id = clientId ?: return
        if (_uiState.value.saving) return
        viewModelScope.launch {
            // Delete reuses the saving flag, so save and the dialog toggles stay blocked until it
            // finishes.
            _uiState.update { it.copy(saving = true) }
            deleteAddress(id)
                .onSuccess {
                    _uiState.update { it.copy(saving = false, deleteConfirmVisible = false) }
                    _events.emit(AddressesScreenEvent.Notice(SnackbarType.Success, UiRes.string.yol_addresses_deleted))
                    _events.emit(AddressesScreenEvent.Back)
                }
                .onFailure {
                    // The dialog is closed on failure too, leaving the error event to inform the
                    // user.
                    _uiState.update { it.copy(saving = false, deleteConfirmVisible = false) }
                    _events.emit(AddressesScreenEvent.Failed(it.asAppFailure()))
                }
        }
    }

    // Back is an event like any other; the screen decides how to navigate.
    fun onBack() {
        viewModelScope.launch { _events.emit(AddressesScreenEvent.Back) }
    }

    /**
     * Нажатие на недоступную кнопку «Сохранить»:
     * - [ButtonUnavailable.Disabled] — повторить сохранение, чтобы показать ошибки полей;
     * - [ButtonUnavailable.Loading] — запрос уже идёт, явный Info-тост.
     */
    fun onUnavailable(reason: ButtonUnavailable) {
        // A Disabled tap calls onSave, whose validation marks submit as attempted, so all field
        // errors become visible and focus moves to the first invalid field.
        when (reason) {
            ButtonUnavailable.Disabled -> onSave()
            ButtonUnavailable.Loading -> viewModelScope.launch {
                _events.emit(AddressesScreenEvent.Notice(SnackbarType.Info, UiRes.string.feedback_request_in_progress))
            }
        }
    }

    /** Забрать результат выбора НП из [pickHolder] (однократно). */
    private fun consumePickResult() {
        // consume() hands out a result only once, so repeated resumes do not re-apply the same
        // pick.
        val picked = pickHolder.consume() ?: return
        // «Другой» — имя НП вводится вручную, поле не трогаем и ставим туда фокус.
        if (!picked.isOther) {
            form.onChange(settlementField, picked.name)
        }
        // Changing the settlement also unbinds any catalog place, because that place belonged to
        // the old settlement.
        _uiState.update {
            it.copy(
                isOtherSettlement = picked.isOther,
                settlementId = picked.settlementId,
            ).clearedPlace()
        }
        // publishForm runs before requestCatalogSearch, so the search reads the new settlement
        // name.
        publishForm(navFocus = if (picked.isOther) AddressEditFocus.CustomSettlement else AddressEditFocus.Street)
        // New suggestions are requested because the settlement filter has just changed.
        requestCatalogSearch()
    }

    /** Ретрай с экрана ошибки загрузки адреса (только edit-режим). */
    fun retryLoad() {
        // In create mode addressId is null and retry does nothing.
        addressId?.let { load(it) }
    }

    // ─── каталог мест ─────────────────────────────────────────

    private fun requestCatalogSearch() {
        // tryEmit never suspends. A dropped signal loses nothing, since the signal carries no data
        // and the search always reads current state.
        catalogQuery.tryEmit(Unit)
    }

    /** Подсказки каталога для текущего запроса; ответы на устаревший запрос отбрасываются. */
    internal suspend fun runCatalogSearch() {
        // The search works on one snapshot, so the query text and settlement filter stay
        // consistent with each other even if the user keeps typing.
        val snapshot = _uiState.value
        // A bound catalog place means the address is already chosen, so suggestions are hidden
        // instead of fetched.
        if (snapshot.placeId != null) {
            _uiState.update { it.copy(placeSuggestions = emptyList()) }
            return
        }
        // catalogQuery is derived from the current state; a blank query clears the list without
        // calling the server.
        val q = snapshot.catalogQuery
        if (q.isBlank()) {
            _uiState.update { it.copy(placeSuggestions = emptyList()) }
            return
        }
        // Only a successful sync flips catalogAvailable; a failed sync does not stop the search
        // below from being tried.
        if (!snapshot.catalogAvailable) {
            // Каталог ещё не синхронизирован — пробуем догрузить.
            syncPlaceCatalog()
                .onSuccess { _uiState.update { it.copy(catalogAvailable = true) } }
        }
        // Both branches give a trimmed, non-empty name or null. For example "  Kazan " becomes
        // "Kazan", while "   " gives null and no settlement filter.
        val settlementHint = if (snapshot.isOtherSettlement) {
            // «Другой» — фильтр по введённому вручную имени НП.
            val typedSettlement = snapshot.settlement.trim()
            typedSettlement.ifEmpty { null }
        } else {
            snapshot.settlement.takeIf { it.isNotBlank() }?.trim()
        }
        
        // The request is capped at 20 suggestions.
        val query = PlaceSearchRequest(
            query = q,
            settlement = settlementHint,
            limit = 20,
        )
        // Results are applied only if state.catalogQuery still equals q. If the user typed "Len"
        // and then "Leni" before the reply, the "Len" results are discarded.
        searchPlaces(query)
            .onSuccess { places ->
                // Устаревший ответ (запрос ушёл вперёд) — игнорируем.
                if (_uiState.value.catalogQuery != q) return@onSuccess
                // A successful search also marks the catalog as available, even if the sync above
                // failed.
                _uiState.update { it.copy(placeSuggestions = places, catalogAvailable = true) }
            }
            .onFailure {
                // A failure for an outdated query is ignored so it cannot wipe suggestions from a
                // newer request.
                if (_uiState.value.catalogQuery != q) return@onFailure
                _uiState.update { it.copy(placeSuggestions = emptyList()) }
            }
    }

    // ─── загрузка адреса (edit-режим) ────────────────────────────────

    /** Загрузка адреса для редактирования: ищется по id или clientId и раскладывается по полям формы. */
    private fun load(id: String) {
        // Loading is shown again on each call, so retryLoad replaces the error screen with a
        // spinner.
        viewModelScope.launch {
            _uiState.update { it.copy(screenState = ContentState.Loading) }
            listAddresses()
                .onSuccess { list ->
                    val address = list.firstOrNull { it.id == id || it.clientId == id }
                    // An address not in the list is shown as a NotFound load error rather than an
                    // empty form.
                    if (address == null) {
                        _uiState.update { it.copy(screenState = ContentState.Error(AppFailure.NotFound.code, UiRes.string.yol_addresses_load_error)) }
                        return@onSuccess
                    }
                    // Storing clientId switches onSave to update and enables delete.
                    clientId = address.clientId
                    // A null or blank settlementId marks the settlement as "other", so it is later
                    // saved without an id.
                    val isOther = address.settlementId.isNullOrBlank()
                    // The apartment-building toggle is derived, not stored. For example apartment
                    // "", entrance "2", floor "" gives true, so the three fields become visible.
                    val zoomed = listOf(address.apartment, address.entrance, address.floor).any(String::isNotBlank)
                    form.onChange(settlementField, address.settlement)
                    form.onChange(streetField, address.street)
                    form.onChange(houseField, address.house)
                    form.onChange(titleField, address.title)
                    form.onChange(apartmentBuildingField, zoomed)
                    form.onChange(apartmentField, address.apartment)
                    form.onChange(entranceField, address.entrance)
                    form.onChange(floorField, address.floor)
                    form.onChange(commentField, address.comment)
                    // Place binding and coordinates go only into state, since the form has no
                    // fields for them.
                    _uiState.update {
                        it.copy(
                            screenState = ContentState.Content(Unit),
                            settlementId = address.settlementId,
                            isOtherSettlement = isOther,
                            isDefault = address.isDefault,
                            placeId = address.placeId,
                            latitude = address.latitude,
                            longitude = address.longitude,
                            hasCoordinates = address.hasCoordinates,
                            placeSuggestions = emptyList(),
                        )
                    }
                    // Publishing last copies the freshly set form values into the state that was
                    // just switched to Content.
                    publishForm()
                }
                .onFailure { error ->
                    _uiState.update { it.copy(screenState = ContentState.Error(error.asAppFailure().code, UiRes.string.yol_addresses_load_error)) }
                }
        }
    }

    /**
     * Переносит состояние [form] (значения, видимость, ошибки) в [AddressEditUiState].
     *
     * @param focusSignal сигнал фокуса от контроллера (например, после неудачного submit).
     * @param navFocus явный переход фокуса (клавиатурное «Далее» в цепочке)
     *   — заливается в [AddressEditUiState.pendingFocus] с новым номером.
     */
    internal fun publishForm(focusSignal: FocusSignal? = null, navFocus: AddressEditFocus? = null) {
        // Per-field states are read after the form snapshot; visibility and hasAttemptedSubmit
        // come from the snapshot.
        val snapshot = form.snapshot.value
        val settlement = form.stateOf(settlementField)
        val street = form.stateOf(streetField)
        val house = form.stateOf(houseField)
        val title = form.stateOf(titleField)
        val apartmentBuilding = form.stateOf(apartmentBuildingField)
        val apartment = form.stateOf(apartmentField)
        val entrance = form.stateOf(entranceField)
        val floor = form.stateOf(floorField)
        val comment = form.stateOf(commentField)
        // The new state is a copy of the current one, so fields the form does not own (place,
        // coordinates, saving, suggestions) pass through unchanged.
        val s = _uiState.value
        val other = s.isOtherSettlement
        // Each error depends on touched and hasAttemptedSubmit, so an empty Required field stays
        // silent until blur or a submit attempt.
        _uiState.value = s.copy(
            settlement = settlement.value,
            street = street.value,
            house = house.value,
            title = title.value,
            isApartmentBuilding = apartmentBuilding.value,
            apartment = apartment.value,
            entrance = entrance.value,
            floor = floor.value,
            comment = comment.value,
            apartmentVisible = snapshot.visibleKeys.contains(AddressEditField.Apartment),
            settlementError = settlement.error.toRequiredRes(settlement.touched, snapshot.hasAttemptedSubmit),
            streetError = street.error.toRequiredRes(street.touched, snapshot.hasAttemptedSubmit),
            houseError = house.error.toRequiredRes(house.touched, snapshot.hasAttemptedSubmit),
            titleError = title.error.toRequiredRes(title.touched, snapshot.hasAttemptedSubmit),
            apartmentError = apartment.error.toRequiredRes(apartment.touched, snapshot.hasAttemptedSubmit),
            entranceError = entrance.error.toRequiredRes(entrance.touched, snapshot.hasAttemptedSubmit),
            floorError = floor.error.toRequiredRes(floor.touched, snapshot.hasAttemptedSubmit),
            // Явный переход фокуса важнее сигнала контроллера; без обоих фокус не меняется.
            pendingFocus = navFocus
                ?: if (focusSignal != null) {
                    // The signal's form key is mapped to a screen focus target; the settlement key
                    // uses the "other" flag to choose between the picker and the free-text field.
                    focusSignal.key.toAddressEditFocus(other)
                } else {
                    s.pendingFocus
                },
            focusNonce = if (navFocus != null) {
                // The nonce grows on every explicit move, so the UI can tell a repeated request
                // for the same field from an old one. Example: nonce 3 with navFocus gives 4.
                s.focusNonce + 1
            } else if (focusSignal != null) {
                // With a controller signal the nonce follows the larger of the next number and the
                // signal's generation. Nonce 3 with generation 7 gives 7; with generation 2 it
                // gives 4.
                maxOf(s.focusNonce + 1, focusSignal.generation)
            } else {
                s.focusNonce
            },
            focusSignal = focusSignal ?: if (navFocus != null) null else s.focusSignal,
        )
    }

    // CATALOG_DEBOUNCE_MS is the 250 ms pause used by the catalogQuery collector started in init.
    companion object {
        /** Сколько ждать «тишину ввода» перед поиском каталога. */
        private const val CATALOG_DEBOUNCE_MS = 250L
    }
}
