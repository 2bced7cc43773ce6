/*
 * Lists the two reason kinds, Cancel and Reject, made serializable through kotlinx.serialization.
 */
package ru.meltara.feature.yoljobs

import kotlinx.serialization.Serializable

@Serializable
enum class YolJobReasonKind {
	Cancel,
	Reject,
}
