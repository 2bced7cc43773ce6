/*
 * Renders the account profile screen: a collapsing list with a header showing the avatar, name and
 * phone, followed by a fixed menu of navigation entries. Screen state is collected from
 * AccountHubViewModel, and one-off events from its events flow are shown through the feedback
 * controller. A tap on the avatar leads either to a photo viewer or to a photo picker, and the
 * picker's results are sent back to the view model. ProfileScreen chooses between the skeleton and
 * the list from hubState.screenState, and draws nothing in the list area until the cache is
 * resolved.
 */
package ru.meltara.yol.profile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect

import com.meltara.ui.UiRes
import com.meltara.ui.account_profile_change_photo_cd
import com.meltara.ui.account_profile_empty_name
import com.meltara.ui.account_profile_retry
import com.meltara.ui.account_profile_view_photo_cd
import com.meltara.ui.more_settings
import com.meltara.ui.yol_profile_about
import com.meltara.ui.yol_profile_addresses
import com.meltara.ui.yol_profile_notifications
import com.meltara.ui.yol_profile_support
import com.meltara.ui.yol_profile_title
import com.meltara.ui.components.avatar.ProfileAvatar
import com.meltara.ui.components.button.SecondaryButton
import com.meltara.ui.components.error.ContentState
import com.meltara.ui.components.error.toErrorState
import com.meltara.ui.components.feedback.LocalFeedbackController
import com.meltara.ui.components.feedback.present
import com.meltara.ui.components.loading.ProfileScreenSkeleton
import com.meltara.ui.components.media.PreparedPhoto
import com.meltara.ui.components.media.ProfilePhotoViewer
import com.meltara.ui.components.media.rememberPhotoPickerLauncher
import com.meltara.ui.components.text.Text
import com.meltara.ui.layout.CollapsingListScreen
import com.meltara.ui.theme.AspanTheme

import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.collectLatest

import org.jetbrains.compose.resources.stringResource
import org.koin.compose.viewmodel.koinViewModel

import ru.meltara.domain.model.AccountProfile
import ru.meltara.feature.account.view.AccountHubEvent
import ru.meltara.feature.account.view.AccountHubUiState
import ru.meltara.feature.account.view.AccountHubViewModel

@Composable
fun ProfileScreen(
    inputModel: ProfileInputModel,
    hubViewModel: AccountHubViewModel = koinViewModel(),
) {
    // Each new state emitted by the view model triggers a recomposition of this screen.
    val hubState by hubViewModel.state.collectAsState()
    // Only one-off events go through the handler. They are shown as feedback and are not kept in
    // hubState.
    AccountHubEventHandler(hubViewModel.events)

    // This flag is local to the composition. It is kept across recompositions but, being plain
    // remember, is lost when the composition is recreated.
    var showPhotoViewer by remember { mutableStateOf(false) }
    // The value stays Rect.Zero until the avatar reports its position, so the viewer gets a zero
    // origin if it opens before that report.
    var avatarBoundsInRoot by remember { mutableStateOf(Rect.Zero) }
    // Keying on hubViewModel keeps the same lambda instance across recompositions. The trailing
    // Unit makes the lambda return Unit whatever onPhotoSelected returns.
    val onPhotoSelected = remember(hubViewModel) {
        { photo: PreparedPhoto ->
            hubViewModel.onPhotoSelected(
                bytes = photo.bytes,
                contentType = photo.contentType,
            )
            Unit
        }
    }
    // Wrapping the method references in remember gives the picker the same callback objects on
    // every recomposition.
    val onPhotoPickCancelled = remember(hubViewModel) { hubViewModel::onPhotoPickCancelled }
    val onPhotoPickFailed = remember(hubViewModel) { hubViewModel::onPhotoPickFailed }
    val photoPicker =
        rememberPhotoPickerLauncher(
            onPicked = onPhotoSelected,
            onCancelled = onPhotoPickCancelled,
            onFailed = onPhotoPickFailed,
        )

    // The list is rebuilt on each recomposition. Its size also sets how many placeholder rows the
    // skeleton draws (five here).
    val menuItems =
        listOf(
            ProfileMenuItem(
                title = UiRes.string.yol_profile_addresses,
                onClick = inputModel.coordinator::openAddresses,
            ),
            ProfileMenuItem(
                title = UiRes.string.yol_profile_notifications,
                onClick = inputModel.coordinator::openNotifications,
            ),
            ProfileMenuItem(
                title = UiRes.string.yol_profile_support,
                onClick = inputModel.coordinator::openSupport,
            ),
            ProfileMenuItem(
                title = UiRes.string.more_settings,
                onClick = inputModel.coordinator::openSettings,
            ),
            ProfileMenuItem(
                title = UiRes.string.yol_profile_about,
                onClick = inputModel.coordinator::openAbout,
            ),
        )
    // This is null for every state except Content, so hasPhoto then relies on preview bytes alone.
    val accountProfile = (hubState.screenState as? ContentState.Content)?.data
    // A photo counts as present if the remote uri is non-blank or local preview bytes exist. For
    // example, bytes from a fresh pick count even before any uri arrives.
    val hasPhoto =
        accountProfile?.photoUri?.isNotBlank() == true ||
            hubState.photoPreviewBytes != null
    // If the photo disappears while the flag is still true, the viewer hides but the flag stays
    // set. It reopens by itself once a photo exists again.
    val showPhotoPreview = showPhotoViewer && hasPhoto

    // The viewer is always composed and only toggled through visible. Replace and remove close it
    // before starting the picker or the removal.
    ProfilePhotoViewer(
        visible = showPhotoPreview,
        photoBytes = hubState.photoPreviewBytes,
        originBoundsInRoot = avatarBoundsInRoot,
        onDismiss = { showPhotoViewer = false },
        onReplace = {
            showPhotoViewer = false
            photoPicker.launch()
        },
        onRemove = {
            showPhotoViewer = false
            hubViewModel.onPhotoRemove()
        },
        loading = hubState.photoUploading,
    )

    CollapsingListScreen(
        title = stringResource(UiRes.string.yol_profile_title),
        modifier = Modifier.fillMaxSize(),
        content = { listState, contentPadding ->
            if (!hubState.cacheResolved) {
                // An early return from the content lambda leaves the list area empty, with neither
                // the skeleton nor any rows.
                return@CollapsingListScreen
            }
            when (hubState.screenState) {
                is ContentState.Loading -> {
                    // The skeleton only takes the place of the whole list in the Loading state.
                    ProfileScreenSkeleton(
                        listState = listState,
                        contentPadding = contentPadding,
                        menuItemCount = menuItems.size,
                    )
                }

                else -> {
                    // Error, Empty and Offline also reach this branch, so the menu stays usable
                    // and only the header item reflects the failure.
                    LazyColumn(
                        modifier = Modifier.fillMaxSize(),
                        state = listState,
                        contentPadding = contentPadding,
                        verticalArrangement = Arrangement.spacedBy(AspanTheme.spacing.sm),
                    ) {
                        item {
                            AccountProfileHeader(
                                hubState = hubState,
                                onRetry = hubViewModel::refresh,
                                onAvatarClick = {
                                    // While uploading the photo can be neither viewed nor replaced
                                    when {
                                        // The upload check runs first, so a tap during upload
                                        // never opens the viewer or the picker, even when hasPhoto
                                        // is true.
                                        hubState.photoUploading ->
                                            hubViewModel.onPhotoUnavailableWhileLoading()

                                        // An existing photo opens the viewer. Without one, the tap
                                        // goes straight to the picker.
                                        hasPhoto -> showPhotoViewer = true
                                        else -> photoPicker.launch()
                                    }
                                },
                                onPhotoBoundsInRoot = { bounds -> avatarBoundsInRoot = bounds },
                            )
                        }
                        items(menuItems) { item ->
                            AccountProfileItem(
                                item = item,
                            )
                        }
                    }
                }
            }
        },
    )
}

/**
 * collectLatest cancels the handling of an event still in progress when a newer one arrives, if
 * presenting it suspends.
 */
@Composable
private fun AccountHubEventHandler(events: SharedFlow<AccountHubEvent>) {
    val feedback = LocalFeedbackController.current
    // The collection restarts whenever the events flow or the feedback controller instance
    // changes.
    LaunchedEffect(events, feedback) {
        events.collectLatest { event ->
            when (event) {
                is AccountHubEvent.Notice ->
                    feedback.present(event.type, event.message)

                is AccountHubEvent.Failed ->
                    feedback.present(event.failure.code)
            }
        }
    }
}

/**
 * Loading draws nothing here, because ProfileScreen shows the skeleton instead of the list in that
 * state. Error, Empty and Offline all retry through onRetry, which is wired to refresh.
 */
@Composable
private fun AccountProfileHeader(
    hubState: AccountHubUiState,
    onRetry: () -> Unit,
    onAvatarClick: () -> Unit,
    onPhotoBoundsInRoot: (Rect) -> Unit,
) {
    when (val screenState = hubState.screenState) {
        ContentState.Loading -> Unit

        is ContentState.Content ->
            AccountProfileHeaderContent(
                profile = screenState.data,
                photoPreviewBytes = hubState.photoPreviewBytes,
                photoUploading = hubState.photoUploading,
                onAvatarClick = onAvatarClick,
                onPhotoBoundsInRoot = onPhotoBoundsInRoot,
            )

        is ContentState.Error ->
            screenState.toErrorState(
                onRetry = onRetry,
                modifier = Modifier.fillMaxWidth(),
            )

        // Empty and Offline have no error view of their own, only a plain retry button.
        ContentState.Empty,
        ContentState.Offline,
        ->
            SecondaryButton(
                text = stringResource(UiRes.string.account_profile_retry),
                onClick = onRetry,
                modifier = Modifier.fillMaxWidth(),
            )
    }
}

@Composable
private fun AccountProfileHeaderContent(
    profile: AccountProfile,
    photoPreviewBytes: ByteArray?,
    photoUploading: Boolean,
    onAvatarClick: () -> Unit,
    onPhotoBoundsInRoot: (Rect) -> Unit,
) {
    // Each part is trimmed and blank parts are dropped before joining. For example, " Anna " and
    // "" give "Anna", while two blank names fall back to the empty-name string.
    val displayName =
        listOf(profile.firstName, profile.lastName)
            .map { name -> name.trim() }
            .filter { name -> name.isNotEmpty() }
            .joinToString(" ")
            .ifBlank { stringResource(UiRes.string.account_profile_empty_name) }
    // A missing phone, or one that formats to a blank string, is shown as an em dash.
    val phoneText =
        profile.phone
            ?.formatted()
            .orEmpty()
            .ifBlank { "\u2014" }
    // This follows the same rule as ProfileScreen's hasPhoto, with a null uri treated as no photo.
    // It only selects the accessibility description here.
    val hasPhoto =
        profile.photoUri.isNullOrBlank().not() ||
            photoPreviewBytes != null

    Column(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(vertical = AspanTheme.spacing.sm),
        verticalArrangement = Arrangement.spacedBy(AspanTheme.spacing.sm),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // While uploading, the avatar shows its loading state and ignores clicks. Its bounds are
        // passed up for the viewer's origin.
        ProfileAvatar(
            photoBytes = photoPreviewBytes,
            contentDescription =
                stringResource(
                    if (hasPhoto) {
                        UiRes.string.account_profile_view_photo_cd
                    } else {
                        UiRes.string.account_profile_change_photo_cd
                    },
                ),
            onClick = onAvatarClick,
            loading = photoUploading,
            enabled = photoUploading.not(),
            onPhotoBoundsInRoot = onPhotoBoundsInRoot,
        )
        Text(
            text = displayName,
            style = AspanTheme.typography.title,
            color = AspanTheme.colors.primaryText,
        )
        Text(
            text = phoneText,
            style = AspanTheme.typography.body,
            color = AspanTheme.colors.primaryText,
        )
    }
}
