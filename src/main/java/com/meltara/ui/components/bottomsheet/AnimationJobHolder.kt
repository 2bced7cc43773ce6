package com.meltara.ui.components.bottomsheet

import kotlinx.coroutines.Job

/**
 * Holds the sheet's one running settle animation, so a new drag, settle or phase change cancels
 * the previous one before starting its own.
 */
internal class AnimationJobHolder {
    private var job: Job? = null

    fun setJob(job: Job) {
        this.job = job
    }

    fun cancel() {
        job?.cancel()
        job = null
    }
}
