/*
 * Builds a rounded search input on BaseTextField and a modifier that widens bring-into-view
 * requests to cover the entire field. SearchField shows a close icon only while the text is
 * non-empty, and tapping it sends an empty string through onValueChange. The modifier records the
 * measured size and answers each parent request with a rect spanning that size plus a small
 * spacing margin below.
 */
package com.meltara.ui.components.textfield

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.relocation.BringIntoViewResponder
import androidx.compose.foundation.relocation.bringIntoViewResponder
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.IntSize
import com.meltara.ui.UiRes
import com.meltara.ui.clear
import com.meltara.ui.icons.AspanIcons
import com.meltara.ui.search
import com.meltara.ui.theme.AspanTheme
import com.meltara.ui.theme.aspanChromeShadow
import org.jetbrains.compose.resources.stringResource

@OptIn(ExperimentalFoundationApi::class)
internal fun Modifier.relayFullFieldBringIntoView(): Modifier = composed {
    // Held as state and read lazily inside calculateRectForParent, so each request uses the latest
    // measured size; before the first measurement the rect is zero wide and only sm tall.
    val size = remember { mutableStateOf(IntSize.Zero) }
    // Converts the theme spacing to pixels; for example, 8dp at density 2 gives 16px of extra
    // height below the field.
    val sm = with(LocalDensity.current) { AspanTheme.spacing.sm.toPx() }
    // Keyed on sm, so a density or spacing change rebuilds the responder with the new margin.
    val responder = remember(sm) {
        object : BringIntoViewResponder {
            // Ask the parent to reveal the whole field plus a small margin below it.
            override fun calculateRectForParent(localRect: Rect): Rect =
                Rect(0f, 0f, size.value.width.toFloat(), size.value.height + sm)

            /**
             * Left empty, so this responder never scrolls anything itself and only rewrites the
             * rect passed upward.
             */
            override suspend fun bringChildIntoView(localRect: () -> Rect?) {}
        }
    }
    Modifier.onSizeChanged { size.value = it }.bringIntoViewResponder(responder)
}

/**
 * Rounded search field with a leading search icon and a clear button while [value] is not empty.
 */
@Composable
fun SearchField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    placeholder: String = stringResource(UiRes.string.search),
    loading: Boolean = false,
    enabled: Boolean = true,
    onFocusChange: ((Boolean) -> Unit)? = null,
) {
    val clearDescription = stringResource(UiRes.string.clear)

    // The clear callback is remembered per onValueChange, so its identity stays stable across
    // recompositions while text remains non-empty.
    BaseTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier.aspanChromeShadow(RoundedCornerShape(AspanTheme.radius.lg)),
        placeholder = placeholder,
        leadingIcon = AspanIcons.search,
        // Trailing: clear affordance while the field is populated.
        trailingIcon = if (value.isNotEmpty()) AspanIcons.close else null,
        onTrailingClick = if (value.isNotEmpty()) remember(onValueChange) { { onValueChange("") } } else null,
        trailingContentDescription = if (value.isNotEmpty()) clearDescription else null,

        loading = loading,
        enabled = enabled,
        imeAction = ImeAction.Search,
        onFocusChange = onFocusChange,
    )
}
