/*
 * Declares lazily built lookup tables on Res for drawables, strings, string arrays, plurals and
 * fonts, each keyed by a String name. Each table is an empty LinkedHashMap made on first read, and
 * nothing here fills it. The InternalResourceApi marker makes callers opt in before using them.
 */
package ru.meltara.maps

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.FontResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.PluralStringResource
import org.jetbrains.compose.resources.StringArrayResource
import org.jetbrains.compose.resources.StringResource

@InternalResourceApi
public val Res.allDrawableResources: Map<String, DrawableResource> by lazy {
    // The lazy block runs once, and one map is shared by every read. LinkedHashMap iterates in
    // insertion order, and the Map type gives callers no way to modify it.
    LinkedHashMap<String, DrawableResource>()
}

@InternalResourceApi
public val Res.allStringResources: Map<String, StringResource> by lazy {
    LinkedHashMap<String, StringResource>()
}

@InternalResourceApi
public val Res.allStringArrayResources: Map<String, StringArrayResource> by lazy {
    LinkedHashMap<String, StringArrayResource>()
}

@InternalResourceApi
public val Res.allPluralStringResources: Map<String, PluralStringResource> by lazy {
    LinkedHashMap<String, PluralStringResource>()
}

@InternalResourceApi
public val Res.allFontResources: Map<String, FontResource> by lazy {
    LinkedHashMap<String, FontResource>()
}
