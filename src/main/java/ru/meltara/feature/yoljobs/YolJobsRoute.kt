package ru.meltara.feature.yoljobs

import androidx.navigation3.runtime.NavKey
import kotlinx.serialization.Serializable

/**
 * Type-safe маршруты Фичи проезжающих.
 */
@Serializable
public sealed interface YolJobsRoute : NavKey {

    /** Список заявок. */
    @Serializable
    public data object List : YolJobsRoute

    /**
     * Details screen for the job `jobId`. Like every route except List, it hides the bottom bar.
     */
    @Serializable
    public data class Details(val jobId: String) : YolJobsRoute

    /** Ввод причины по заявке `jobId` для действия `kind`. */
    @Serializable
    public data class Reason(val jobId: String, val kind: YolJobReasonKind) : YolJobsRoute
}
