/*
 * Identifies the three fields of the free-form address form, each with a fixed wireId string used
 * as its key.
 */
package ru.meltara.feature.addresspicker.freeform

import ru.meltara.form.FieldKey

/** Ключи полей формы «Ручной ввод адреса». */
sealed class FreeFormField(
    override val wireId: String,
) : FieldKey {
    data object Settlement : FreeFormField("settlement")

    data object Address : FreeFormField("address")

    data object Comment : FreeFormField("comment")
}
