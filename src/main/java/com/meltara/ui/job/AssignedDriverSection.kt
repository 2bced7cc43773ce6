/*
 * Renders a card for the person assigned to a client order: a heading chosen from the order's
 * voice, an avatar with the first name and an optional phone, and an optional vehicle row. Blank
 * strings in the snapshot count as absent before any visibility decision is made. Image bytes come
 * from the caller and are not loaded here. The vehicle thumbnail always draws a car icon and fades
 * the photo in over it. It reports its root bounds to the caller and becomes clickable only when
 * both bytes and a click callback are present.
 */
package com.meltara.ui.job

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.stringResource
import com.meltara.ui.UiRes
import com.meltara.ui.yol_driver_vehicle_photo
import com.meltara.ui.yol_driver_vehicle_show
import com.meltara.ui.yol_order_courier_section
import com.meltara.ui.yol_order_driver_section
import com.meltara.ui.yol_order_executor_section
import com.meltara.ui.components.card.BaseCard
import com.meltara.ui.components.media.MediaBytesImage
import com.meltara.ui.components.phone.PhoneNumberRow
import com.meltara.ui.components.text.Text
import com.meltara.ui.icons.AspanIcons
import com.meltara.ui.theme.AspanTheme
import com.meltara.ui.vehicle.LicensePlateBadge
import ru.meltara.domain.model.AssignedDriverSnapshot
import ru.meltara.domain.model.ClientJobKind
import ru.meltara.domain.model.ClientJobType
import ru.meltara.domain.model.ClientJobVoice
import ru.meltara.domain.model.formatLicensePlateDisplay
import ru.meltara.domain.model.voiceOf

/**
 * Shared by the photo and the initials avatar, so both render as the same 56 dp circle.
 */
private val DriverPhotoSize = 56.dp
/**
 * The thumbnail box has a fixed 128 × 96 dp size, and both the icon placeholder and the photo fill
 * it completely.
 */
private val VehicleThumbWidth = 128.dp
private val VehicleThumbHeight = 96.dp
private val VehicleThumbIconSize = 40.dp

/** Префикс публичной ссылки на фото машины. */
private const val PublicVehiclePhotoPrefix = "media://asset/"

/**
 * Returns true only for a non-null string that begins with the prefix. The URI itself is never
 * loaded here; it only makes the vehicle row visible.
 */
fun isPublicVehiclePhotoUri(uri: String?): Boolean =
    uri != null && uri.startsWith(PublicVehiclePhotoPrefix)

/**
 * Блок с данными назначенного водителя/курьера клиентского заказа.
 *
 * Если [driver] = null, блок не показывается. Иначе показываем:
 * - фото (или инициал) и имя из [AssignedDriverSnapshot.displayName];
 * - телефон — через [PhoneNumberRow];
 * - авто (если есть хоть какие-то данные о нём): превью фото [VehicleThumbnail] слева, справа —
 *   марка, цвет и номерной знак.
 */
@Composable
fun AssignedDriverSection(
    driver: AssignedDriverSnapshot?,
    jobType: ClientJobType,
    jobKind: ClientJobKind = ClientJobKind.Unknown,
    modifier: Modifier = Modifier,
    photoBytes: ByteArray? = null,
    vehiclePhotoBytes: ByteArray? = null,
    onVehiclePhotoClick: (() -> Unit)? = null,
    onVehiclePhotoBoundsInRoot: ((Rect) -> Unit)? = null,
) {
    // Returning early emits nothing at all, so the card does not take space and [modifier] is not
    // applied.
    if (driver == null) return

    // The voice decides only which heading string is used.
    val voice = voiceOf(jobType, jobKind)
    // Because this when is used as a value, the compiler requires a branch for every
    // ClientJobVoice, so a new voice needs a heading here.
    val sectionRes: StringResource = when (voice) {
        ClientJobVoice.Taxi -> UiRes.string.yol_order_driver_section
        ClientJobVoice.ParcelSender, ClientJobVoice.StoreCustomer -> UiRes.string.yol_order_courier_section
        // Нейтральный заголовок «Исполнитель заказа».
        ClientJobVoice.Unknown -> UiRes.string.yol_order_executor_section
    }

    // Takes the text before the first space after trimming, so "  Ivan Petrov " becomes "Ivan" and
    // a one-word name is kept whole. A blank name gives an empty title and an empty avatar letter.
    val firstName = driver.displayName.trim().substringBefore(' ')
    val makeModel = driver.vehicleMakeModel?.takeIf { it.isNotBlank() }
    val color = driver.vehicleColor?.takeIf { it.isNotBlank() }
    // Blank plates are dropped before formatting, so formatLicensePlateDisplay only receives
    // non-blank input.
    val plate = driver.vehiclePlate?.takeIf { it.isNotBlank() }?.let(::formatLicensePlateDisplay)
    val phone = driver.phoneE164?.takeIf { it.isNotBlank() }
    val hasPublicVehiclePhoto = isPublicVehiclePhotoUri(driver.vehiclePhotoUri)

    // Counts as a vehicle detail only when something is left after the blank filtering above, or
    // when a public photo URI is present.
    val hasAnyVehicleDetail = makeModel != null || color != null || plate != null || hasPublicVehiclePhoto
    // Photo bytes alone also show the row. For example, bytes with no make, color or plate give a
    // row containing only the thumbnail. A public URI without bytes shows the row with just the
    // car icon.
    val showVehicleBlock = hasAnyVehicleDetail || vehiclePhotoBytes != null

    BaseCard(modifier = modifier) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(AspanTheme.spacing.md),
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = stringResource(sectionRes),
                style = AspanTheme.typography.subtitle,
                color = AspanTheme.colors.secondaryText,
            )

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(AspanTheme.spacing.md),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Supplied bytes take priority; otherwise the first letter of the first name is
                // shown in the same-sized circle.
                if (photoBytes != null) {
                    MediaBytesImage(
                        bytes = photoBytes,
                        modifier = Modifier.size(DriverPhotoSize),
                        shape = CircleShape,
                    )
                } else {
                    DriverAvatarInitials(name = firstName)
                }
                // weight(1f) gives this column the width left after the fixed 56 dp avatar and the
                // spacing.
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.spacedBy(AspanTheme.spacing.xs),
                    horizontalAlignment = Alignment.Start,
                ) {
                    Text(
                        text = firstName,
                        style = AspanTheme.typography.title,
                        color = AspanTheme.colors.primaryText,
                    )
                    // Without a usable phone, only the name remains in this column.
                    if (phone != null) {
                        PhoneNumberRow(
                            phone = phone,
                        )
                    }
                }
            }

            if (showVehicleBlock) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(AspanTheme.spacing.md),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The thumbnail is always placed in the vehicle row, even without bytes, where
                    // it shows the icon placeholder.
                    VehicleThumbnail(
                        photoBytes = vehiclePhotoBytes,
                        onClick = onVehiclePhotoClick,
                        onPhotoBoundsInRoot = onVehiclePhotoBoundsInRoot,
                    )
                    Column(
                        modifier = Modifier.weight(1f),
                        verticalArrangement = Arrangement.spacedBy(AspanTheme.spacing.sm),
                        horizontalAlignment = Alignment.Start,
                    ) {
                        // Each vehicle line is emitted independently, so any mix of make, color
                        // and plate can appear.
                        if (makeModel != null) {
                            Text(
                                text = makeModel,
                                style = AspanTheme.typography.subtitle,
                                color = AspanTheme.colors.primaryText,
                            )
                        }
                        if (color != null) {
                            Text(
                                text = color,
                                style = AspanTheme.typography.body,
                                color = AspanTheme.colors.secondaryText,
                            )
                        }
                        if (plate != null) {
                            LicensePlateBadge(plate = plate)
                        }
                    }
                }
            }
        }
    }
}

/**
 * Превью фото машины: прямоугольник [VehicleThumbWidth] × [VehicleThumbHeight], заполненный
 * `AspanTheme.colors.background` с иконкой машины; фото [photoBytes] проявляется через
 * `alpha`-анимацию в `graphicsLayer`. Границы превью в корне передаются в [onPhotoBoundsInRoot].
 *
 * Превью кликабельно, только если заданы и [photoBytes], и [onClick]; тогда у него есть
 * `onClickLabel` и `contentDescription` для доступности.
 */
@Composable
private fun VehicleThumbnail(
    photoBytes: ByteArray?,
    onClick: (() -> Unit)?,
    onPhotoBoundsInRoot: ((Rect) -> Unit)? = null,
) {
    val shape = RoundedCornerShape(AspanTheme.radius.md)
    // Both are required: when the photo has not arrived yet, a tap does nothing even if a callback
    // is passed.
    val isClickable = photoBytes != null && onClick != null
    val photoDescription = stringResource(UiRes.string.yol_driver_vehicle_photo)
    val showPhotoLabel = stringResource(UiRes.string.yol_driver_vehicle_show)
    // On first composition, animateFloatAsState starts at its target, so bytes that are present
    // immediately show at full alpha. Bytes that arrive later fade from 0 to 1 over the theme's
    // fast duration. When bytes become null, the image is removed at once, so no fade-out is seen.
    val photoAnimAlpha by animateFloatAsState(
        targetValue = if (photoBytes != null) 1f else 0f,
        animationSpec = tween(durationMillis = AspanTheme.motion.fastMs),
        label = "vehicleThumbAlpha",
    )
    // Modifier order matters here. onGloballyPositioned comes after size, so it reports the 128 ×
    // 96 dp box in root coordinates whenever its position is updated. clip comes before clickable,
    // so the press ripple follows the rounded shape.
    Box(
        modifier = Modifier
            .size(VehicleThumbWidth, VehicleThumbHeight)
            .onGloballyPositioned { coords ->
                onPhotoBoundsInRoot?.invoke(coords.boundsInRoot())
            }
            .clip(shape)
            .then(
                if (isClickable) {
                    Modifier
                        .clickable(
                            onClickLabel = showPhotoLabel,
                            role = Role.Button,
                            onClick = onClick,
                        )
                        .semantics(mergeDescendants = false) {
                            // This sets the description on the clickable node itself, and
                            // mergeDescendants = false keeps its children's semantics separate.
                            contentDescription = photoDescription
                        }
                } else {
                    // A non-clickable thumbnail gets no click action or description, and its icon
                    // is decorative.
                    Modifier
                },
            ),
    ) {
        // Drawn first, so within the Box the photo below stacks on top of this placeholder and
        // covers it as its alpha rises.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(AspanTheme.colors.background),
            contentAlignment = Alignment.Center,
        ) {
            TintedIcon(
                icon = AspanIcons.car,
                size = VehicleThumbIconSize,
                tint = AspanTheme.colors.tertiaryText,
            )
        }
        // The photo is composed only while bytes exist, and it reuses the same shape so its
        // corners match the clip.
        if (photoBytes != null) {
            MediaBytesImage(
                bytes = photoBytes,
                modifier = Modifier
                    .fillMaxSize()
                    .graphicsLayer { alpha = photoAnimAlpha },
                shape = shape,
            )
        }
    }
}

/**
 * Draws a vector icon tinted to a single colour. Its content description is null, so accessibility
 * services treat it as decoration.
 */
@Composable
private fun TintedIcon(
    icon: ImageVector,
    size: Dp,
    tint: Color = AspanTheme.colors.primaryText,
) {
    val colorFilter = ColorFilter.tint(tint)
    Image(
        imageVector = icon,
        contentDescription = null,
        modifier = Modifier.size(size),
        colorFilter = colorFilter,
    )
}

/**
 * Fallback avatar with the same size and circle shape as the driver photo, filled with the theme
 * border colour.
 */
@Composable
private fun DriverAvatarInitials(
    name: String,
    modifier: Modifier = Modifier,
) {
    // Takes the first character after trimming and uppercases it, so "ivan" gives "I". An empty
    // name gives an empty string, which leaves the circle with no letter.
    val initial = name.trim().firstOrNull()?.uppercaseChar()?.toString().orEmpty()
    Box(
        modifier = modifier
            .size(DriverPhotoSize)
            .clip(CircleShape)
            .background(AspanTheme.colors.border),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = initial,
            style = AspanTheme.typography.title,
            color = AspanTheme.colors.primaryText,
        )
    }
}
