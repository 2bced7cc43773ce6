package ru.meltara.feature.yoljobs.reason

import ru.meltara.form.FieldKey

/** Поля формы: код причины и опциональное пояснение. */
sealed class YolJobReasonField(override val wireId: String) : FieldKey {
    /**
     * The wireId string is this field's stable id, so changing it changes which field it names.
     */
    data object Reason : YolJobReasonField("reason")

    data object OtherNote : YolJobReasonField("other_note")
}
