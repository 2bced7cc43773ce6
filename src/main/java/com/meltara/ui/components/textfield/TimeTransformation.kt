package com.meltara.ui.components.textfield

import androidx.compose.ui.text.input.VisualTransformation

/** Спец-маска времени (использует ту же инфраструктуру MaskTransformation). */
class TimeTransformation : VisualTransformation by MaskTransformation(
    timeFormatter,
    ::normalizeRuTimeInput
)
