package com.meltara.ui.order

import org.jetbrains.compose.resources.StringResource

/** Client screen copy for a job. */
data class ClientJobPresentation(
    val headlineRes: StringResource,
    val subtitleRes: StringResource? = null,
    val subtitleText: String? = null,
    /** Минуты для «Через ~N мин». */
    val subtitleMinutes: Int? = null,
    val canRejectDriver: Boolean = false,
    val canCancel: Boolean = false,
)
