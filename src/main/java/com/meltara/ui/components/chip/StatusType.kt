/*
 * Lists five status levels, which StatusChip maps to theme colors.
 */
package com.meltara.ui.components.chip

enum class StatusType { Neutral, Info, Success, Warning, Error }
