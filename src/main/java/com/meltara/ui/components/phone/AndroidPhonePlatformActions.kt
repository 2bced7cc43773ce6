/*
 * Normalizes the phone string with toRuPhoneE164, then either opens the dialer with a tel: URI or
 * puts the normalized number on the clipboard; each action does nothing when normalization returns
 * an empty result.
 */
package com.meltara.ui.components.phone

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.meltara.ui.components.textfield.toRuPhoneE164

internal class AndroidPhonePlatformActions(private val context: Context) : PhonePlatformActions {

    override fun dial(phone: String) {
        val e164 = toRuPhoneE164(phone)
        if (e164.isEmpty()) return
        // NEW_TASK lets the activity start even when the context is not an Activity.
        context.startActivity(
            Intent(Intent.ACTION_DIAL, Uri.parse("tel:$e164")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
        )
    }

    override fun copy(phone: String) {
        val e164 = toRuPhoneE164(phone)
        if (e164.isEmpty()) return
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("phone", e164))
    }
}
