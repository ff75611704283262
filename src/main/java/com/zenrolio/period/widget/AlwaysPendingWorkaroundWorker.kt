package com.zenrolio.period.widget

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

/**
 * Worker that does no work and reports success right away.
 */
public class AlwaysPendingWorkaroundWorker(
    appContext: Context,
    params: WorkerParameters
) : CoroutineWorker(appContext, params) {
    /**
     * Succeeding at once lets the work finish without doing anything.
     */
    override suspend fun doWork(): Result = Result.success()
}
