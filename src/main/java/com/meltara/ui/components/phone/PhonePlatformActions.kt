package com.meltara.ui.components.phone

/** Платформенные действия над телефоном (набор, копирование). */
interface PhonePlatformActions {
    /**
     * Phone may be raw text; Android ignores numbers it cannot normalize.
     */
    fun dial(phone: String)

    fun copy(phone: String)
}
