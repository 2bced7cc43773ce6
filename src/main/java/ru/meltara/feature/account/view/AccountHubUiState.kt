/*
 * Account hub screen state: profile content starting as Loading, a cache-resolved flag, photo
 * preview bytes and an upload flag.
 */
package ru.meltara.feature.account.view

import com.meltara.ui.components.error.ContentState
import ru.meltara.domain.model.AccountProfile

data class AccountHubUiState(
    val screenState: ContentState<AccountProfile> = ContentState.Loading,
    val cacheResolved: Boolean = false,
    val photoPreviewBytes: ByteArray? = null,
    val photoUploading: Boolean = false
)
