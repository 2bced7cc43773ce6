package ru.meltara.form

/** Снимок состояния формы, который можно отрисовывать и отдавать наружу. */
public data class FormSnapshot(
    val hasAttemptedSubmit: Boolean,
    val focusSignal: FocusSignal?,
    val visibleKeys: Set<FieldKey>
)
