/*
 * Declares this step's form field keys and their wire ids.
 */
package ru.meltara.feature.book.packageinfo

import ru.meltara.form.FieldKey

internal sealed class PackageInfoField(override val wireId: String) : FieldKey {
    data object Description : PackageInfoField("package_description")
}
