/*
 * Form keys for the two profile setup name fields, each with its own fixed wire id.
 */
package ru.meltara.feature.account.setup

import ru.meltara.form.FieldKey

internal sealed class AccountProfileSetupField(override val wireId: String) : FieldKey {
    data object FirstName : AccountProfileSetupField("account_setup_first_name")
    data object LastName : AccountProfileSetupField("account_setup_last_name")
}
