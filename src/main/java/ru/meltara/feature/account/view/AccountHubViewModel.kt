/*
 * Drives the account hub screen: it shows a cached profile and photo first, then refreshes the
 * profile from the server, and handles uploading, replacing and removing the profile photo. Every
 * change goes through the single state flow, and one-off snackbar and failure messages go through
 * the events flow. Three job handles keep overlapping work in check: a refresh cancels an upload
 * that is still running, and a new photo download replaces the previous one. Each successful
 * change is written back to the profile cache with the photo bytes that are known at that point,
 * so the next launch can show it without a network round-trip.
 */
package ru.meltara.feature.account.view

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.meltara.ui.UiRes
import com.meltara.ui.account_profile_load_error
import com.meltara.ui.components.error.ContentState
import com.meltara.ui.components.snackbar.SnackbarType
import com.meltara.ui.feedback_photo_pick_failed
import com.meltara.ui.feedback_photo_upload_failed
import com.meltara.ui.feedback_request_in_progress

import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import ru.meltara.domain.model.AccountProfile
import ru.meltara.domain.model.asAppFailure
import ru.meltara.domain.repository.AccountProfileCache
import ru.meltara.domain.repository.AuthRepository
import ru.meltara.domain.usecase.GetAccountMediaUseCase
import ru.meltara.domain.usecase.GetAccountProfileUseCase
import ru.meltara.domain.usecase.SaveAccountProfileUseCase
import ru.meltara.domain.usecase.UploadAccountMediaUseCase

class AccountHubViewModel(
    private val getProfile: GetAccountProfileUseCase,
    private val authRepository: AuthRepository,
    private val uploadMedia: UploadAccountMediaUseCase,
    private val getMedia: GetAccountMediaUseCase,
    private val saveProfile: SaveAccountProfileUseCase,
    private val profileCache: AccountProfileCache,
) : ViewModel() {

    /**
     * Each handle holds the latest job of its kind, so the next request of that kind can cancel
     * it. refreshJob is for profile fetches, mediaLoadJob for photo downloads, and uploadJob for
     * photo upload or removal.
     */
    private var refreshJob: Job? = null
    private var mediaLoadJob: Job? = null
    private var uploadJob: Job? = null

    private val _state = MutableStateFlow(AccountHubUiState())
    val state: StateFlow<AccountHubUiState> = _state.asStateFlow()

    /**
     * Eight extra buffer slots with DROP_OLDEST mean emit never suspends; if the UI is not
     * collecting, the oldest unseen events are lost.
     */
    private val _events = MutableSharedFlow<AccountHubEvent>(
        extraBufferCapacity = 8,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    val events: SharedFlow<AccountHubEvent> = _events.asSharedFlow()

    /**
     * The screen stays unresolved until the cache read returns, so it does not show a spinner
     * before the cached content appears.
     */
    init {
        viewModelScope.launch {
            val cached = profileCache.load()
            if (cached != null) {
                _state.update {
                    it.copy(
                        screenState = ContentState.Content(cached.profile),
                        cacheResolved = true,
                        photoPreviewBytes = cached.photoBytes,
                        photoUploading = false,
                    )
                }
                // Cached content is already on screen, so the refresh runs silently and keeps that
                // content if the server call fails.
                refreshFromServer(silent = true)
            } else {
                _state.update {
                    it.copy(
                        screenState = ContentState.Loading,
                        cacheResolved = true,
                        photoPreviewBytes = null,
                        photoUploading = false,
                    )
                }
                refreshFromServer(silent = false)
            }
        }
    }

    fun refresh() {
        // A manual refresh is silent only when content is already shown, so an error or loading
        // screen is replaced by a full Loading state.
        refreshFromServer(silent = _state.value.screenState is ContentState.Content)
    }

    private fun refreshFromServer(silent: Boolean) {
        // An in-flight upload or removal is abandoned here, and photoUploading is reset so photo
        // actions do not stay blocked.
        if (uploadJob?.isActive == true) {
            uploadJob?.cancel()
            _state.update { it.copy(photoUploading = false) }
        }
        refreshJob?.cancel()
        // A visible refresh discards the current photo and any pending photo download, because the
        // photo is fetched again once the profile arrives.
        if (!silent) {
            mediaLoadJob?.cancel()
            _state.update {
                it.copy(
                    screenState = ContentState.Loading,
                    photoPreviewBytes = null,
                    photoUploading = false,
                )
            }
        }
        refreshJob = viewModelScope.launch {
            getProfile()
                .onSuccess { profile ->
                    val withPhone = withPhoneFallback(profile)
                    // The new profile's photoUri is compared with the profile on screen. For
                    // example, if both are "x" and preview bytes exist, those bytes are reused and
                    // no download starts. If the new URI is "y", cacheBytes is null, the cache is
                    // first saved without a photo, and then a download starts.
                    val previousPhotoUri =
                        (_state.value.screenState as? ContentState.Content)?.data?.photoUri
                    val previousBytes = _state.value.photoPreviewBytes
                    val photoUriChanged = withPhone.photoUri != previousPhotoUri
                    val canReuseBytes = !photoUriChanged && previousBytes != null
                    val cacheBytes = when {
                        canReuseBytes -> previousBytes
                        else -> null
                    }
                    _state.update { current ->
                        current.copy(
                            screenState = ContentState.Content(withPhone),
                        )
                    }
                    persistCache(withPhone, cacheBytes)
                    // In this branch cacheBytes is always null, so the loading indicator depends
                    // only on whether the refresh is silent.
                    if (!canReuseBytes) {
                        loadPersistedPhoto(
                            withPhone.photoUri,
                            indicateLoading = !silent && cacheBytes == null,
                        )
                    }
                }
                .onFailure { throwable ->
                    if (!silent) {
                        _state.update {
                            it.copy(
                                screenState = ContentState.Error(
                                    throwable.asAppFailure().code,
                                    UiRes.string.account_profile_load_error,
                                ),
                            )
                        }
                    }
                }
        }
    }

    /**
     * A new photo is accepted only while content is shown and no photo work is marked in progress.
     * photoUploading is also set by a visible photo download, so picks are turned away during that
     * download as well.
     */
    fun onPhotoSelected(bytes: ByteArray, contentType: String) {
        val profile = (_state.value.screenState as? ContentState.Content)?.data ?: return
        if (_state.value.photoUploading) {
            viewModelScope.launch {
                _events.emit(
                    AccountHubEvent.Notice(
                        SnackbarType.Info,
                        UiRes.string.feedback_request_in_progress,
                    ),
                )
            }
            return
        }
        uploadJob?.cancel()
        // The preview from before the upload is captured so that either failure path can restore
        // it.
        val previousPreview = _state.value.photoPreviewBytes
        _state.update { it.copy(photoUploading = true) }
        uploadJob = viewModelScope.launch {
            // Uploading is a two-step sequence: the uploaded media reference is then saved
            // together with the names from the profile snapshot taken when the photo was picked.
            uploadMedia(contentType, bytes)
                .onSuccess { mediaRef ->
                    saveProfile(
                        profile.firstName,
                        profile.lastName,
                        mediaRef,
                    ).onSuccess { updated ->
                        val withPhone = withPhoneFallback(updated)
                        _state.update {
                            it.copy(
                                screenState = ContentState.Content(withPhone),
                                photoPreviewBytes = bytes,
                                photoUploading = false,
                            )
                        }
                        persistCache(withPhone, bytes)
                    }.onFailure { error ->
                        _state.update {
                            it.copy(
                                photoPreviewBytes = previousPreview,
                                photoUploading = false,
                            )
                        }
                        _events.emit(
                            AccountHubEvent.Failed(error.asAppFailure()),
                        )
                    }
                }
                .onFailure {
                    _state.update {
                        it.copy(
                            photoPreviewBytes = previousPreview,
                            photoUploading = false,
                        )
                    }
                    _events.emit(
                        AccountHubEvent.Notice(
                            SnackbarType.Error,
                            UiRes.string.feedback_photo_upload_failed,
                        ),
                    )
                }
        }
    }

    fun onPhotoPickCancelled() {
    }

    fun onPhotoPickFailed() {
        viewModelScope.launch {
            _events.emit(
                AccountHubEvent.Notice(
                    SnackbarType.Warning,
                    UiRes.string.feedback_photo_pick_failed,
                ),
            )
        }
    }

    /**
     * Removal follows the same guards as upload. It does nothing when there is neither a photo URI
     * nor preview bytes to clear.
     */
    fun onPhotoRemove() {
        val profile = (_state.value.screenState as? ContentState.Content)?.data ?: return
        if (_state.value.photoUploading) {
            viewModelScope.launch {
                _events.emit(
                    AccountHubEvent.Notice(
                        SnackbarType.Info,
                        UiRes.string.feedback_request_in_progress,
                    ),
                )
            }
            return
        }
        if (profile.photoUri.isNullOrBlank() && _state.value.photoPreviewBytes == null) return
        uploadJob?.cancel()
        // The pending photo download is cancelled so it cannot put the removed photo's bytes back
        // into the preview.
        mediaLoadJob?.cancel()
        val previousPreview = _state.value.photoPreviewBytes
        val previousRef = profile.photoUri
        _state.update { it.copy(photoUploading = true) }
        uploadJob = viewModelScope.launch {
            saveProfile(
                firstName = profile.firstName,
                lastName = profile.lastName,
                photoUri = null,
            ).onSuccess { updated ->
                val withPhone = withPhoneFallback(updated)
                _state.update {
                    it.copy(
                        screenState = ContentState.Content(withPhone),
                        photoPreviewBytes = null,
                        photoUploading = false,
                    )
                }
                persistCache(withPhone, null)
            }.onFailure { error ->
                _state.update {
                    it.copy(
                        screenState = ContentState.Content(
                            profile.copy(photoUri = previousRef),
                        ),
                        photoPreviewBytes = previousPreview,
                        photoUploading = false,
                    )
                }
                _events.emit(AccountHubEvent.Failed(error.asAppFailure()))
            }
        }
    }

    fun onPhotoUnavailableWhileLoading() {
        viewModelScope.launch {
            _events.emit(
                AccountHubEvent.Notice(
                    SnackbarType.Info,
                    UiRes.string.feedback_request_in_progress,
                ),
            )
        }
    }

    /**
     * Only references that start with the media asset prefix are downloaded. A null or other
     * reference clears the preview and re-caches the current profile without photo bytes.
     */
    private fun loadPersistedPhoto(photoRef: String?, indicateLoading: Boolean) {
        val ref = photoRef?.takeIf { it.startsWith("media://asset/") }
        if (ref == null) {
            _state.update { it.copy(photoPreviewBytes = null) }
            val profile = (_state.value.screenState as? ContentState.Content)?.data
            if (profile != null) {
                viewModelScope.launch { persistCache(profile, null) }
            }
            return
        }
        mediaLoadJob?.cancel()
        // Because the previous job is cancelled first, only the most recent reference can finish
        // loading.
        mediaLoadJob = viewModelScope.launch {
            if (indicateLoading) {
                _state.update { it.copy(photoUploading = true) }
            }
            getMedia(ref)
                .onSuccess { bytes ->
                    val profile = (_state.value.screenState as? ContentState.Content)?.data
                    // The profile may have changed during the download, so the bytes are applied
                    // only if the profile on screen still points at the same reference. Otherwise
                    // only the loading flag is cleared.
                    if (profile?.photoUri == ref) {
                        _state.update {
                            it.copy(photoPreviewBytes = bytes, photoUploading = false)
                        }
                        persistCache(profile, bytes)
                    } else {
                        _state.update { it.copy(photoUploading = false) }
                    }
                }
                .onFailure {
                    // After a failed download the existing preview is kept, and the cache is
                    // rewritten with whatever bytes are still shown.
                    _state.update { it.copy(photoUploading = false) }
                    val profile = (_state.value.screenState as? ContentState.Content)?.data
                    if (profile != null) {
                        persistCache(profile, _state.value.photoPreviewBytes)
                    }
                }
        }
    }

    private suspend fun persistCache(profile: AccountProfile, photoBytes: ByteArray?) {
        profileCache.save(profile, photoBytes)
    }

    /**
     * A profile without a phone number takes the number from the auth repository. Profiles that
     * already have a phone are returned unchanged.
     */
    private suspend fun withPhoneFallback(profile: AccountProfile): AccountProfile {
        if (profile.phone != null) return profile
        return profile.copy(phone = authRepository.currentPhone())
    }
}
