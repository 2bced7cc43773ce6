package eu.prirero.lib.ksafe.internal

// No-op suspend callback taking a key predicate
internal fun KSafeCore.KSafeCore(): suspend ((String) -> Boolean) -> Unit = { _ -> }
