/*
 * Initialises Utils at process start so that later Utils.getApp() calls have the application.
 */
package cn.jaldera.vod

import android.app.Application

import com.blankj.utilcode.util.Utils

class App : Application() {
    override fun onCreate() {
        super.onCreate()
        Utils.init(this)
    }
}
