package ru.meltara.data.orders

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * The scope the driver order repositories share their network watches in. It lives as long as the
 * process; SupervisorJob keeps one failed watch from cancelling the others.
 */
internal object DriverOrdersWatchScope {
    val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
}
