package ru.meltara.form

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Fields, rules and the visibility policy may be set only until the form is sealed. build seals
 * it, and so does the first call to onChange, onBlur, proceed, applyServerError or
 * validateForSubmit.
 */
public class FormController {
    private val slotsInOrder = mutableListOf<FieldSlot<*>>()
    private val slotsByKey = LinkedHashMap<FieldKey, FieldSlot<*>>()
    private val slotsByHandle = LinkedHashMap<FieldHandle<*>, FieldSlot<*>>()

    private val formRules = mutableListOf<FormRule>()
    /**
     * By default every registered field is visible. The policy runs again on every check and
     * snapshot, so it should be cheap and free of side effects.
     */
    private var visibilityPolicy: (FormValidationContext) -> Set<FieldKey> = { allKeys() }

    private var sealed: Boolean = false
    private var hasAttemptedSubmit: Boolean = false

    private var focusSignal: FocusSignal? = null
    /**
     * This only grows, and only when a submit finds an invalid field. Two failing submits on the
     * same field therefore yield generations 1 and 2, giving distinct signals.
     */
    private var focusGeneration: Long = 0

    /**
     * visibleKeys stays empty until the first publish, which happens on seal.
     */
    private val _snapshot = MutableStateFlow(
        FormSnapshot(
            hasAttemptedSubmit = false,
            focusSignal = null,
            visibleKeys = emptySet()
        )
    )

    /** Снимок публичного контракта для UI. */
    val snapshot: StateFlow<FormSnapshot> = _snapshot.asStateFlow()

    /**
     * Регистрирует поле и возвращает строгую handle.
     * Нельзя после seal.
     */
    public fun <T> field(key: FieldKey, initial: T, validators: List<Validator<T>> = emptyList()): FieldHandle<T> {
        check(!sealed) { "Cannot register fields after form is sealed" }
        // Keys must be unique. A second registration with the same key throws
        // IllegalArgumentException.
        require(!slotsByKey.containsKey(key)) { "Duplicate FieldKey wireId=${key.wireId}" }

        val handle = FieldHandle<T>(key)
        val initialState = FieldState(initial)
        val slot = FieldSlot(handle = handle, validators = validators, state = initialState)

        slotsInOrder.add(slot)
        slotsByKey[key] = slot
        slotsByHandle[handle] = slot

        return handle
    }

    /**
     * Добавляет cross-form правило.
     * Нельзя после seal.
     */
    public fun addRule(rule: FormRule) {
        check(!sealed) { "Cannot add rules after form is sealed" }
        formRules.add(rule)
    }

    /**
     * Задает видимость полей в рамках формы.
     * Нельзя после seal.
     */
    public fun setVisibilityPolicy(policy: (FormValidationContext) -> Set<FieldKey>) {
        check(!sealed) { "Cannot change visibility policy after form is sealed" }
        visibilityPolicy = policy
    }

    /**
     * Возвращает состояние поля
     */
    public fun <T> stateOf(field: FieldHandle<T>): FieldState<T> = slotOf(field).state

    /** Обновляет value и чистит ошибку (без автосабмита). */
    public fun <T> onChange(field: FieldHandle<T>, value: T) {
        // Any event seals the form, so all registration must come before it.
        ensureSealed()
        val slot = slotOf(field)
        // The error is cleared whatever its source, including a server error. touched is left as
        // it was.
        slot.state = slot.state.copy(
            value = value,
            error = null
        )
        // После изменения значения видимость может поменяться,
        // поэтому чистим ошибки на невидимых полях.
        clearErrorsOnInvisibleFields()
        publishSnapshot()
    }

    /**
     * blur:
     * - если поле видимо: прогоняем валидаторы поля, ставим touched=true
     * - если невидимо: только публикуем снимок
     */
    public fun <T> onBlur(field: FieldHandle<T>) {
        ensureSealed()
        val slot = slotOf(field)

        // For an invisible field, value, touched and error are all left unchanged.
        if (!isVisible(field.key)) {
            // невидимое поле не валидируем
            publishSnapshot()
            return
        }

        val err = runValidators(slot)
        slot.state = slot.state.copy(
            error = err,
            touched = true
        )
        publishSnapshot()
    }

    /**
     * Proceed: полезно для multi-step.
     * - если поле видимо: ведет себя как blur (touched + validate)
     * - если невидимо: считаем, что шаг можно пройти (true)
     */
    public fun <T> proceed(field: FieldHandle<T>): Boolean {
        ensureSealed()
        val slot = slotOf(field)

        // Returns before publishing, so an invisible field changes no state.
        if (!isVisible(field.key)) return true

        val err = runValidators(slot)
        slot.state = slot.state.copy(
            error = err,
            touched = true
        )
        publishSnapshot()

        return err == null
    }

    /**
     * Применяет ошибки сервера (async validation).
     * Полезно после submit.
     */
    public fun <T> applyServerError(field: FieldHandle<T>, error: FieldError.Server) {
        ensureSealed()
        val slot = slotOf(field)
        // Set regardless of visibility and without touching touched. It lasts until the next
        // onChange, blur or submit on this field.
        slot.state = slot.state.copy(error = error)
        publishSnapshot()
    }

    public fun <T> applyServerError(field: FieldHandle<T>, code: String) {
        applyServerError(field, FieldError.Server(code))
    }

    /**
     * Единственный seam для submit:
     * - выставляет hasAttemptedSubmit=true
     * - прогоняет все валидаторы видимых полей (даже если untouched)
     * - прогоняет form-level rules
     * - очищает ошибки на невидимых полях
     * - возвращает firstInvalid + focusSignal
     */
    public fun validateForSubmit(): FormValidationResult {
        ensureSealed()

        // Set before the policy runs, so policies and rules reading hasAttemptedSubmit already see
        // true.
        hasAttemptedSubmit = true

        val visible = visibilityPolicy(currentContext(visibleOverride = null))

        // 1) field-level validators: только видимые
        for (slot in slotsInOrder) {
            if (!visible.contains(slot.key)) {
                // невидимые: очищаем ошибку, но не лезем в value/touched
                if (slot.state.error != null) {
                    slot.clearErrorKeepingValueAndTouched()
                }
                continue
            }

            slot.markTouched()
            // The unchecked cast holds because a slot's validators and value share its T.
            val err = runValidatorsUntyped(slot)
            // Replaces any earlier error, including a server error, even with null.
            slot.setError(err)
        }

        // 2) cross-form rules
        val ctx = currentContext(visibleOverride = visible)
        // If several rules report the same key, the rule added later wins.
        val ruleErrors: Map<FieldKey, FieldError> = formRules
            .flatMap { it.validate(ctx).entries }
            .associate { it.key to it.value }

        // Применяем ошибки правил только к видимым полям (clamp)
        for ((key, err) in ruleErrors) {
            if (!visible.contains(key)) continue
            val slot = slotsByKey[key] ?: continue
            if (slot.state.error == null) {
                // ошибку валидатора поля правило не перетирает
                slot.setError(err)
            }
        }

        // 3) формируем результат
        val errors = LinkedHashMap<FieldKey, FieldError>()
        var firstInvalid: FieldKey? = null

        // Registration order decides firstInvalid, not the order of the rules.
        for (slot in slotsInOrder) {
            if (!visible.contains(slot.key)) continue
            val e = slot.state.error ?: continue
            errors[slot.key] = e
            if (firstInvalid == null) firstInvalid = slot.key
        }

        val newSignal = firstInvalid?.let {
            focusGeneration += 1
            FocusSignal(key = it, generation = focusGeneration)
        }
        // A valid submit resets the signal to null.
        focusSignal = newSignal

        publishSnapshot()

        return FormValidationResult(
            isValid = firstInvalid == null,
            firstInvalid = firstInvalid,
            focusSignal = focusSignal,
            errors = errors
        )
    }

    /** Проверка видимости отдельного поля (для UI). */
    public fun isVisible(key: FieldKey): Boolean =
        visibilityPolicy(currentContext(visibleOverride = null)).contains(key)

    public fun <T> isVisible(field: FieldHandle<T>): Boolean =
        isVisible(field.key)

    private fun allKeys(): Set<FieldKey> = slotsInOrder.mapTo(mutableSetOf()) { it.key }

    private fun ensureSealed() {
        if (!sealed) {
            sealed = true
            // Publishes only on the transition, so repeated calls add no emissions.
            publishSnapshot()
        }
    }

    // ---------------- internal helpers ----------------

    private fun clearErrorsOnInvisibleFields() {
        val visible = visibilityPolicy(currentContext(visibleOverride = null))
        for (slot in slotsInOrder) {
            if (!visible.contains(slot.key) && slot.state.error != null) {
                slot.clearErrorKeepingValueAndTouched()
            }
        }
    }

    private fun publishSnapshot() {
        val visibleKeys = visibilityPolicy(currentContext(visibleOverride = null))
        _snapshot.value = FormSnapshot(
            hasAttemptedSubmit = hasAttemptedSubmit,
            focusSignal = focusSignal,
            visibleKeys = visibleKeys
        )
    }

    private fun currentContext(visibleOverride: Set<FieldKey>?): FormValidationContext {
        return object : FormValidationContext {
            override val hasAttemptedSubmit: Boolean
                get() = this@FormController.hasAttemptedSubmit

            override fun <T> valueOf(field: FieldHandle<T>): T =
                this@FormController.slotOf(field).state.value

            override fun <T> isVisible(field: FieldHandle<T>): Boolean =
                this.isVisible(field.key)

            override fun isVisible(key: FieldKey): Boolean {
                // During submit, rules see the visibility fixed at the start. Without an override,
                // every call re-runs the policy.
                return if (visibleOverride != null) visibleOverride.contains(key)
                else this@FormController.visibilityPolicy(this@FormController.currentContext(null)).contains(key)
            }
        }
    }

    private fun <T> slotOf(field: FieldHandle<T>): FieldSlot<T> {
        // The generic cast is unchecked. Only an unknown handle fails, and it throws
        // IllegalStateException.
        @Suppress("UNCHECKED_CAST")
        return slotsByHandle[field] as? FieldSlot<T>
            ?: error("Unknown field handle for wireId=${field.key.wireId}")
    }

    /**
     * Validators run in list order. The first error wins and the later ones are not run.
     */
    private fun <T> runValidators(slot: FieldSlot<T>): FieldError? {
        // возвращаем первую найденную ошибку
        for (v in slot.validators) {
            val e = v.validate(slot.state.value)
            if (e != null) return e
        }
        return null
    }

    // Версия для “нетипизированных” слотов (в validateForSubmit)
    private fun runValidatorsUntyped(slot: FieldSlot<*>): FieldError? {
        // Приводим к типу через unchecked cast на уровне слота.
        @Suppress("UNCHECKED_CAST")
        return runValidators(slot as FieldSlot<Any?>)
    }

    // ---------------- internal storage ----------------

    private class FieldSlot<T>(
        val handle: FieldHandle<T>,
        val validators: List<Validator<T>>,
        var state: FieldState<T>
    ) {
        val key: FieldKey get() = handle.key

        fun markTouched() {
            if (!state.touched) {
                state = state.copy(touched = true)
            }
        }

        fun setError(error: FieldError?) {
            state = state.copy(error = error)
        }

        fun clearErrorKeepingValueAndTouched() {
            state = state.copy(error = null)
        }
    }

    public companion object {
        /**
         * Удобная сборка формы: блок настройки + авто-seal при возврате.
         * Так мы гарантируем, что после build форма закрыта от случайных мутаций.
         */
        public fun build(block: FormController.() -> Unit): FormController {
            val c = FormController()
            c.block()
            // The block is run before sealing, so it can still register fields and rules.
            c.sealed = true
            // Publishes so the snapshot's visibleKeys covers the fields just registered.
            c.publishSnapshot()
            return c
        }
    }
}
