/*
 * Maps the domain push app id to its API form; the when has no else, so every domain value must
 * have a branch here.
 */
package ru.meltara.data.repository

import ru.meltara.api.notification.PushAppIdDto
import ru.meltara.domain.model.PushAppId

/** [PushAppId] (domain) → [PushAppIdDto] (api). */
internal fun PushAppId.toDto(): PushAppIdDto = when (this) {
    PushAppId.Yol -> PushAppIdDto.Yol
    PushAppId.Yoldas -> PushAppIdDto.Yoldas
}
