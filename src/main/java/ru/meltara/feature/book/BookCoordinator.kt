package ru.meltara.feature.book

/** Контракт навигации flow бронирования посылки. */
interface BookCoordinator {
    fun onPackageReceiverCompleted()
    fun onPackageInfoCompleted()
    /**
     * Called with the identifier of the created job.
     */
    fun onJobCreated(jobId: String)
    fun onBack()
}
