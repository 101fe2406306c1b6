/*
 * Forwards any action it receives to FrontService as the "action" extra of a start intent. The
 * service sends it out again after 500 ms with ".inner" appended.
 */
package com.talrilor.driver.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build

import net.gtr.framework.util.Loger

/**
 * 用于控制播放服务
 */
class FrontServiceBroadCast : BroadcastReceiver() {
    companion object {
        val ACTION_PLAY_AUDIO_START = "com.talrilor.driver.playaudio_start"
        val ACTION_PLAY_AUDIO_STOP = "com.talrilor.driver.playaudio_stop"
        val ACTION_HOLDING_LOCATION = "com.talrilor.driver.holding_location"
    }

    override fun onReceive(context: Context, intent: Intent) {
        val action = intent.action
        Loger.w("action = " + action!!)
        val intentService = Intent(context, FrontService::class.java)
        intentService.putExtra("action", action)
        // From Android O, starting a service from the background needs startForegroundService, and
        // FrontService answers it with startForeground in onCreate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intentService)
        } else {
            context.startService(intentService)
        }
    }

}
