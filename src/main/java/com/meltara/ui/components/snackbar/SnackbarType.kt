package com.meltara.ui.components.snackbar

/** Feedback type driving a non-blocking [AspanSnackbar]'s color and icon. */
enum class SnackbarType { Success, Error, Warning, Info }
