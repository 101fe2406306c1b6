/*
 * Runs as a foreground service that plays a short alert sound and takes one-shot AMap location
 * fixes when asked by action strings. An action arrives as the "action" extra of a start intent.
 * It is sent out again 500 ms later with ".inner" appended, and InnerPlayAudioBroadCast maps it to
 * play(), pause() or a 30-minute location timer. onCreate posts the notification, schedules the
 * ScheduleService job, registers that receiver and prepares the player before any action is
 * handled. Playback state lives in mPlayer, mPause, playIndex and currentVolume, and onDestroy
 * tears down the player, the location client and the receiver in turn.
 */
package com.talrilor.driver.service

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.IBinder
import android.support.annotation.RequiresApi
import android.support.v4.app.NotificationCompat
import android.support.v4.content.LocalBroadcastManager
import android.text.TextUtils
import android.util.Log

import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.talrilor.driver.App
import com.talrilor.driver.R

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.io.IOException
import java.util.concurrent.TimeUnit

import net.gtr.framework.rx.RxHelper
import net.gtr.framework.util.Loger

class FrontService : Service() {
    override fun onBind(intent: Intent): IBinder? = null
    private var playAudioBroadCast: InnerPlayAudioBroadCast? = null
    private var mPlayer: MediaPlayer? = null
    private var mPause: Boolean = false
    /**
     * With maxPlayTime at 1, every completion reaches the limit in needPause, so each play()
     * sounds the alert once.
     */
    private val maxPlayTime: Int = 1
    private var playIndex: Int = 0
    private val notificationId: Int = 2015
    /**
     * -1 means no volume is saved; a play action saves the music stream volume here, and pause()
     * hands it back and resets it to -1.
     */
    private var currentVolume: Int = -1
    /**
     * Appended to the outside action names so that the inner receiver's actions differ from the
     * ones FrontServiceBroadCast receives.
     */
    private val actionInner: String = ".inner"
    val actionPlay: String = FrontServiceBroadCast.ACTION_PLAY_AUDIO_START + actionInner
    val actionStop: String = FrontServiceBroadCast.ACTION_PLAY_AUDIO_STOP + actionInner
    val actionHoldingLocation: String = FrontServiceBroadCast.ACTION_HOLDING_LOCATION + actionInner
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Loger.i("调用服务")
        intent?.let {
            // While an earlier action waits out its 500 ms delay, deal is true and any new action
            // is logged and dropped, not queued.
            if (deal) {
                Loger.i("正在处理。。。")
            } else {
                val action = it.getStringExtra("action")
                Loger.i("开始处理$action")
                // A start intent with no action extra only keeps the service running and sends
                // nothing.
                if (!TextUtils.isEmpty(action)) {
                    RxHelper.delayRun(500, TimeUnit.MILLISECONDS, Runnable {
                        sendBroadcast(Intent(action + actionInner))
                        deal = false
                    })
                    // The runnable fires 500 ms after this line and clears the flag, so deal stays
                    // true for the whole delay.
                    deal = true
                }
            }
        }

        return super.onStartCommand(intent, flags, startId)
    }


    @SuppressLint("ObsoleteSdkInt")
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun onCreate() {
        super.onCreate()
        Loger.e("FrontService onCreate,当前应用版本：1.2.3")
        showNotification()
        val jobScheduler = getSystemService(JOB_SCHEDULER_SERVICE) as JobScheduler
        // Cancels every job this app has pending, so each onCreate leaves just one job, id 1024,
        // scheduled.
        jobScheduler.cancelAll()
        val jobBuilder = JobInfo.Builder(1024, ComponentName(packageName, ScheduleService::class.java.name))
        // 1 * 60 * 1000 = 60000 ms, a one-minute period; Android N and later raise periodic jobs
        // to a 15-minute minimum.
        jobBuilder.setPeriodic((1 * 60 * 1000).toLong())
        jobBuilder.setPersisted(true)
        jobBuilder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
        val jobInfo = jobBuilder.build()
        App.ForegroundJobID = jobInfo.id
        val schedule = jobScheduler.schedule(jobInfo)
        // schedule returns RESULT_SUCCESS (1) or RESULT_FAILURE (0), so a result of zero or below
        // means the job was not scheduled.
        if (schedule <= 0) {
            Log.e(AppReceiver::class.java.name, "schedule error！")
        }
        IntentFilter().apply {
            addAction(FrontService.ActionUpdate)
        }
        playAudioBroadCast = InnerPlayAudioBroadCast()
        // The receiver hears only the ".inner" actions that onStartCommand sends out, and
        // onDestroy unregisters it.
        IntentFilter().also {
            it.addAction(actionPlay)
            it.addAction(actionStop)
            it.addAction(actionHoldingLocation)
            registerReceiver(playAudioBroadCast, it)
        }
        mPlayer = initMediaPlayer()
        try {
            // Prepares the player ahead of time so the first play() can call start() directly; a
            // failure here is only logged.
            mPlayer?.prepareAsync()
        } catch (e: Exception) {
            e.printStackTrace()
            Loger.e("FrontService prepareAsync 异常" + e.message)
        }
    }

    private fun showNotification() {
        // Also serves as the notification channel id on Android O and later.
        val id = "com.talrilor.driver"
        val builder = NotificationCompat.Builder(this, id).apply {
            setPriority(NotificationCompat.PRIORITY_MAX)
            setOngoing(true)
            setSmallIcon(R.mipmap.ic_launcher_foreground)
            setWhen(System.currentTimeMillis())
        }
        builder.setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(getString(R.string.app_name))
                .setContentText("播报服务运行中")
                .setWhen(System.currentTimeMillis())
        // Channels exist only from Android O, and there the channel must be created before a
        // notification that names it is posted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            val name = "后台运行频道"
            val importance = NotificationManager.IMPORTANCE_HIGH
            val mChannel = NotificationChannel(id, name, importance)
            mChannel.enableLights(true)
            mChannel.lightColor = Color.RED
            mChannel.setShowBadge(true)
            mChannel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(mChannel)
        }
        val notification = builder.build()
        // On Android O and later, a service started with startForegroundService must call this
        // promptly, which is why onCreate calls it first.
        startForeground(notificationId, notification)
    }

    private fun initMediaPlayer(): MediaPlayer {
        val player = MediaPlayer()
        // Builds an android.resource URI that points at the bundled raw alert sound by its
        // resource id.
        val uri = Uri.parse("android.resource://" + baseContext.packageName + "/" + R.raw.news_msg_alert_ios)
        try {
            player.setDataSource(baseContext, uri)
        } catch (throwable: IOException) {
            throwable.printStackTrace()
            Loger.e("FrontService initMediaPlayer 异常" + throwable.message)
        }
        return player
    }

    private fun needPause(): Boolean {
        // Example: playIndex goes from 0 to 1, which equals maxPlayTime, so mPause becomes true
        // and playIndex resets to 0. The result is also true whenever pause() has already set
        // mPause.
        ++playIndex
        if (playIndex == maxPlayTime) {
            mPause = true
            playIndex = 0
        }
        Loger.d("needPause is $mPause")
        return mPause
    }

    private fun play() {
        // Clears any earlier stop request, so the completion listener for this run does not pause
        // because of it.
        mPause = false
        var tagNeedPrepare = false
        // mPlayer is null only after release(), and a fresh player must be prepared before it can
        // start.
        if (mPlayer == null) {
            mPlayer = initMediaPlayer()
            tagNeedPrepare = true
        }

        // 再对mediaPlayer进行判空和状态判断，防止报错
        if (mPlayer != null && !mPlayer!!.isPlaying) {
            // On each completion, it either pauses and resets mPause or restarts the sound from
            // the beginning to loop.
            val listener = MediaPlayer.OnCompletionListener {
                if (needPause()) {
                    mPlayer!!.pause()
                    mPause = false
                } else {
                    mPlayer!!.start()
                }
            }
            mPlayer!!.setOnCompletionListener(listener)

            // A player in error is released, and the next play() builds and prepares a new one.
            // Returning true keeps MediaPlayer from calling the completion listener as well.
            mPlayer!!.setOnErrorListener { _, what, extra ->
                release()
                true
            }

            // A new player starts once preparation finishes; an existing prepared or completed
            // player starts at once.
            if (tagNeedPrepare) {
                mPlayer!!.setOnPreparedListener { mediaPlayer ->
                    mPlayer!!.start()
                }
                mPlayer!!.prepareAsync()
            } else {
                mPlayer!!.start()
            }
        }
    }

    /**
     * Nulling the field after releasing it is what tells the next play() to build and prepare a
     * new player.
     */
    private fun release() {
        if (mPlayer != null) {
            mPlayer!!.release()
            mPlayer = null
        }

    }

    /**
     * Only logs the volume it is given.
     */
    private fun setStreamVolume(volume: Int) {
        Loger.d("volume:$volume")
    }

    /**
     * Does not stop the player itself: it sets mPause, so the next completion pauses, and it hands
     * back any saved volume.
     */
    private fun pause() {
        Loger.d("pause")
        mPause = true
        if (currentVolume != -1) {
            setStreamVolume(currentVolume)
            currentVolume = -1
        }
    }

    /**
     * pause() runs before release() so the saved volume is handed back, and destroyLocation
     * disposes the timer before the client goes away.
     */
    override fun onDestroy() {
        pause()
        release()
        destroyLocation()
        playAudioBroadCast?.let { unregisterReceiver(it) }
        super.onDestroy()
    }

    inner class InnerPlayAudioBroadCast : BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            Loger.d("action = " + action!!)
            if (actionPlay == action) {
                val audioManager = getSystemService(AUDIO_SERVICE) as AudioManager
                val maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
                // Saves the volume only while none is saved, so repeated play actions keep the
                // original level rather than the maximum.
                if (currentVolume == -1) {
                    currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
                    setStreamVolume(maxVolume)
                }
                play()
            }
            if (actionStop == action) {
                pause()
            }
            if (actionHoldingLocation == action) {
                // interval waits one full period before its first tick, so the first fix comes 30
                // minutes after the action and then every 30 minutes.
                val t: Long = 30
                // Disposing the old timer first means a repeated action restarts the schedule
                // rather than adding a second timer.
                holdingLocationSubscribe?.dispose()
                holdingLocationSubscribe = Observable.interval(t, TimeUnit.MINUTES)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe {
                            // Runs on the main thread because of the observeOn call above.
                            startOnceLocation()
                        }
            }
        }
    }

    //--------------------------------定位--------------------------------//
    private var holdingLocationSubscribe: Disposable? = null
    /**
     * Set by onStartCommand while an action waits and cleared by the delayed runnable.
     */
    var deal = false
    private var locationClient: AMapLocationClient? = null
    internal var locationListener = AMapLocationListener { location ->
        val sb = StringBuffer()
        // Error code 0 means a fix; the broadcast stays inside this app.
        if (location.errorCode == 0) {
            val lat = location.latitude
            val lon = location.longitude
            Loger.i("经度=$lat 纬度=$lon")
            //发广播！
            val locationIntent = Intent()
            // Receivers get the action "update_location" with the whole AMapLocation as the
            // parcelable extra "location".
            locationIntent.action = "update_location"
            locationIntent.setPackage(packageName)
            locationIntent.putExtra("location", location)
            LocalBroadcastManager.getInstance(this).sendBroadcast(locationIntent)
        } else {
            sb.append("定位失败" + "\n")
            sb.append("错误码:" + location.errorCode + "\n")
            sb.append("错误信息:" + location.errorInfo + "\n")
            sb.append("错误描述:" + location.locationDetail + "\n")
            Loger.e(sb.toString())
            // A failed fix retries after 10 s, and keeps retrying for as long as it fails, until
            // destroyLocation disposes the timer.
            RxHelper.delayRun(10, TimeUnit.SECONDS, Runnable {
                // If no timer was ever started, holdingLocationSubscribe is null, and null !=
                // true, so the retry still runs.
                if (holdingLocationSubscribe?.isDisposed != true) startOnceLocation()
            })
        }
    }

    internal fun startOnceLocation() {//启动定位
        // Destroys any previous client so that only one client and one listener stay active.
        locationClient?.onDestroy()
        locationClient = AMapLocationClient(this.applicationContext)
        val locationOption = AMapLocationClientOption()
        // Takes one fix and then stops, so each timer tick or retry asks for a single location.
        locationOption.isOnceLocation = true
        locationOption.isNeedAddress = true
        locationOption.locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
        locationClient?.setLocationOption(locationOption)
        locationClient?.setLocationListener(locationListener)
        locationClient?.startLocation()
    }

    private fun destroyLocation() {
        // Disposes the timer first so that pending 10-second retries see it as disposed and stop.
        holdingLocationSubscribe?.dispose()
        locationClient?.disableBackgroundLocation(true)
        locationClient?.stopLocation()
        locationClient?.unRegisterLocationListener(locationListener)
        locationClient?.onDestroy()
    }

    companion object {
        const val ActionUpdate = "com.talrilor.driver.notification.update"
    }
}
