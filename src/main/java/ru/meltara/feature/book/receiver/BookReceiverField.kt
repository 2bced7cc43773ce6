/*
 * Defines the receiver form's two field keys, name and phone, each passing its fixed wireId string
 * to FieldKey.
 */
package ru.meltara.feature.book.receiver

import ru.meltara.form.FieldKey

/** Поля формы данных получателя. */
internal sealed class BookReceiverField(override val wireId: String) : FieldKey {
    data object Name : BookReceiverField("receiver_name")
    data object Phone : BookReceiverField("receiver_phone")
}
