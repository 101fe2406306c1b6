package com.talrilor.driver;

import android.app.Application;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;

import com.talrilor.driver.bean.PersonalInfo;
import com.talrilor.driver.bean.login.LoginResponseBean;
import com.talrilor.driver.dao.DaoMaster;
import com.talrilor.driver.service.FrontService;
import com.tencent.bugly.beta.Beta;

import net.gtr.framework.util.ToastUtil;

/**
 * The application: holds the session (login response and personal info), the local database,
 * the app-wide Dagger graph and the control of the foreground service.
 */
public class App extends Application {
    /**
     * "1" is the shipper's app; this is the driver's.
     */
    public static String FirstParty = "0";
    /**
     * Id of the keep-alive job FrontService schedules.
     */
    public static int ForegroundJobID;

    private static App instance;
    private LoginResponseBean loginResponse;
    private PersonalInfo personalInfo;
    private SQLiteDatabase dataBase;
    private AppComponent appComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        ToastUtil.init(this);
        appComponent = DaggerAppComponent.builder().app(this).build();
    }

    public static App getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    public AppComponent getAppComponent() {
        return appComponent;
    }

    /**
     * Null while logged out.
     */
    public LoginResponseBean getLoginResponse() {
        return loginResponse;
    }

    public void setLoginResponse(LoginResponseBean loginResponse) {
        this.loginResponse = loginResponse;
    }

    public PersonalInfo getPersonalInfo() {
        return personalInfo;
    }

    public void setPersonalInfo(PersonalInfo personalInfo) {
        this.personalInfo = personalInfo;
    }

    /**
     * The greenDAO database, opened on first use.
     */
    public synchronized SQLiteDatabase getDataBase() {
        if (dataBase == null) {
            dataBase = new DaoMaster.DevOpenHelper(this, "driver.db").getWritableDatabase();
        }
        return dataBase;
    }

    /**
     * True when the upgrade service knows a newer version of the app.
     */
    public static boolean hasNewVersion() {
        return Beta.getUpgradeInfo() != null;
    }

    public static void startForegroundService(Context context) {
        Intent intent = new Intent(context, FrontService.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    public static void stopForegroundService(Context context) {
        context.stopService(new Intent(context, FrontService.class));
        JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        jobScheduler.cancel(ForegroundJobID);
    }
}
