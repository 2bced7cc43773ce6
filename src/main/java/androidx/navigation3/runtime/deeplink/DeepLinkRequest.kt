package androidx.navigation3.runtime.deeplink

import android.net.Uri

/** The link a [DeepLinkMatcher] and its filters are asked about. */
internal class DeepLinkRequest(val uri: Uri)
