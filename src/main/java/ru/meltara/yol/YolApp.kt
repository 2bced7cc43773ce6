/*
 * Sets up the process at startup: notification channels, the map file system, dependency injection
 * with the push and live-presence modules, and geo data. It then starts the push token registrar
 * and the live presence session.
 */
package ru.meltara.yol

import android.app.Application

import androidx.compose.ui.AndroidComposeUiFlags

import org.koin.android.ext.android.getKoin
import org.koin.android.ext.koin.androidContext
import org.koin.core.annotation.KoinInternalApi

import ru.meltara.data.di.customerLivePresenceAndroidModule
import ru.meltara.data.di.identityPushAndroidModule
import ru.meltara.data.push.AspanNotificationChannels
import ru.meltara.data.push.PushTokenRegistrar
import ru.meltara.domain.push.LivePresenceSession
import ru.meltara.maps.installDefaultNogaiGeoDataManager
import ru.meltara.maps.installMapFileSystem
import ru.meltara.yol.di.initKoin
import ru.meltara.yol.push.YolLiveOrderService

class YolApp : Application() {

    // The registrar and the session are taken from Koin's root scope, an internal Koin API.
    @OptIn(KoinInternalApi::class)
    override fun onCreate() {
        super.onCreate()
        // Channels are created before Koin, whose live-presence module is given the LIVE channel
        // id.
        AspanNotificationChannels.ensureCreated(this)
        // Set once, before any UI is created.
        AndroidComposeUiFlags.isOutOfFrameSchedulerForTextInputEventsEnabled = false
        installMapFileSystem(this)
        initKoin {
            androidContext(this@YolApp)
            modules(
                identityPushAndroidModule,
                customerLivePresenceAndroidModule(
                    serviceClass = YolLiveOrderService::class.java,
                    mainActivityClass = MainActivity::class.java,
                    channelId = AspanNotificationChannels.LIVE,
                    notificationId = YolLiveOrderService.NOTIFICATION_ID,
                ),
            )
        }
        installDefaultNogaiGeoDataManager()
        // Any failure starting the registrar is swallowed so startup goes on; the session start
        // below is not wrapped, so its errors leave onCreate.
        runCatching {
            getKoin().scopeRegistry.rootScope.get<PushTokenRegistrar>().start()
        }
        getKoin().scopeRegistry.rootScope.get<LivePresenceSession>().start()
    }
}
