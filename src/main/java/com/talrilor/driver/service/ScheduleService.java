package com.talrilor.driver.service;

import android.app.job.JobParameters;
import android.app.job.JobService;

import com.talrilor.driver.App;

/**
 * The keep-alive job FrontService schedules: each run starts FrontService again if it was
 * stopped.
 */
public class ScheduleService extends JobService {

    @Override
    public boolean onStartJob(JobParameters params) {
        App.startForegroundService(this);
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }
}
