/*
 * Convenience overloads that all end in send. A code becomes an Error snackbar through
 * ErrorMessageParser, and the resource overload must suspend to resolve text with getString.
 */
package com.meltara.ui.components.feedback

import com.meltara.ui.components.snackbar.SnackbarType
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.getString

suspend fun FeedbackController.present(
    code: Int,
) = present(
    type = SnackbarType.Error,
    resource = ErrorMessageParser.parse(code),
)

suspend fun FeedbackController.present(
    type: SnackbarType,
    text: String,
) = send(FeedbackEvent.Message(text, type))

suspend fun FeedbackController.present(
    type: SnackbarType,
    resource: StringResource,
) = send(FeedbackEvent.Message(getString(resource), type))
