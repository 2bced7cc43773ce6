/*
 * Signs in, creates taxi orders through the app's use cases and plays the system's part around
 * push. Tokens and messages go straight to a messaging service built by Robolectric. Notifications
 * are read from the shadow NotificationManager. The services the app starts and stops are read
 * from the application's shadow and run with buildService. A tap or a link is replayed by
 * launching MainActivity with its intent, and each test then checks the server's token store, the
 * posted notifications, the foreground service, or the order details on screen.
 */
package ru.meltara.yol.push

import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.ComposeTimeoutException
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.core.app.NotificationCompat
import androidx.test.core.app.ApplicationProvider
import androidx.test.platform.app.InstrumentationRegistry
import com.google.firebase.messaging.RemoteMessage
import com.meltara.ui.UiRes
import com.meltara.ui.battery_exemption_later
import com.meltara.ui.battery_exemption_title
import com.meltara.ui.yol_nav_home
import com.meltara.ui.yol_orders_details_title
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import ru.meltara.data.push.AspanNotificationChannels
import ru.meltara.data.push.PushExtras
import ru.meltara.domain.model.CancelReasonCode
import ru.meltara.domain.model.ClientJob
import ru.meltara.domain.model.GeoPoint
import ru.meltara.domain.model.Stop
import ru.meltara.domain.usecase.CancelClientJobUseCase
import ru.meltara.domain.usecase.CreateTaxiJobUseCase
import ru.meltara.domain.usecase.LogoutUseCase
import ru.meltara.yol.YolAppTest

/**
 * Push and the live order notification (C29-C31, C35). Google's push servers can't be reached:
 * the test hands the messaging service its token and messages as they would, and stands in for
 * the system where it runs the services the app starts and stops. Native graphics: the order
 * card and details draw drop shadows, which need real bitmaps.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PushTest : YolAppTest() {
    private val app: Application get() = ApplicationProvider.getApplicationContext()
    /**
     * The shadow keeps each posted notification, so it can be looked up by tag and id or by id
     * alone.
     */
    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java))

    /**
     * Runs onCreate without the system; every call builds a new service instance.
     */
    private fun messaging() = Robolectric.buildService(YolFirebaseMessagingService::class.java).create().get()

    private fun order(): ClientJob = call {
        // nanoTime makes the idempotency key new on every call, so the shared server creates a
        // fresh order instead of matching an earlier one.
        get<CreateTaxiJobUseCase>()(
            Stop(GeoPoint(44.1648, 45.8732), "Терекли-Мектеб, ул. Школьная, 1"),
            Stop(GeoPoint(44.1802, 45.9011), "Терекли-Мектеб, ул. Мира, 5"),
            idempotencyKey = "push-test-${System.nanoTime()}",
        ).getOrThrow()
    }

    private fun registeredTokens(): Collection<String> =
        server.store.read { server.store.deviceTokens.values.toList() }

    @Test
    fun newTokenIsRegisteredForTheSignedInAccountAndUnregisteredOnLogout() {
        signIn("+79280000401")
        // The token is handed over as the push service would do after a refresh.
        messaging().onNewToken("fcm-token-201")
        // The server keeps "<account>/<token>" for the device; an account-less entry starts with "/".
        waitFor("the token registered") { registeredTokens().any { it.endsWith("/fcm-token-201") && !it.startsWith("/") } }

        call { get<LogoutUseCase>()().getOrThrow() }
        // The check runs right after logout completes, without waiting.
        assertTrue(registeredTokens().none { it.endsWith("/fcm-token-201") })
    }

    @Test
    fun orderPushPostsOnItsChannelAndItsTapOpensTheOrder() {
        exemptFromBatteryOptimization()
        signIn("+79280000402")
        val job = order()
        messaging().onMessageReceived(
            RemoteMessage.Builder("yol")
                .setData(mapOf("job_id" to job.id, "type" to "driver_arrived", "title" to "Водитель на месте", "body" to "Выходите"))
                .build(),
        )
        // The order notification is posted with tag "aspan_job_<id>" and id 0.
        val notification = checkNotNull(notifications.getNotification("aspan_job_${job.id}", 0)) { "no notification for the order" }
        assertEquals(AspanNotificationChannels.ORDERS, notification.channelId)
        assertEquals("Водитель на месте", notification.extras.getString(NotificationCompat.EXTRA_TITLE))

        // The tap: the system starts MainActivity with the notification's intent.
        val tap = shadowOf(notification.contentIntent).savedIntent
        assertEquals(job.id, tap.getStringExtra(PushExtras.JOB_ID))
        launch(tap)
        awaitOrderDetails()
    }

    @Test
    fun orderLinkOpensTheOrder() {
        exemptFromBatteryOptimization()
        signIn("+79280000405")
        val job = order()
        // The same order opened from a deep link on the aspan-yol scheme.
        launch(Intent(Intent.ACTION_VIEW, Uri.parse("aspan-yol://job/${job.id}")))
        awaitOrderDetails()
    }

    /** The details screen's title, exactly (the order list's "Заказы" holds it too). */
    private fun showsOrderDetails(): Boolean =
        compose.onAllNodesWithText(text(UiRes.string.yol_orders_details_title)).fetchSemanticsNodes().isNotEmpty()

    private fun awaitOrderDetails() {
        try {
            compose.waitUntil(15_000) { showsOrderDetails() }
        } catch (e: ComposeTimeoutException) {
            throw AssertionError("no order details; shown: ${textsOnScreen()}", e)
        }
    }

    @Test
    fun activeOrderKeepsTheLiveNotificationUpUntilItEnds() {
        signIn("+79280000403")
        val job = order()
        // The app starts its live order service; the system then runs it.
        waitFor("the live order service started") { shadowOf(app).peekNextStartedService() != null }
        val started = shadowOf(app).nextStartedService
        assertEquals(YolLiveOrderService::class.java.name, started.component?.className)
        // Runs the service the way the system would with the app's own intent: onCreate, then
        // onStartCommand with flags 0 and start id 1.
        val service = Robolectric.buildService(YolLiveOrderService::class.java, started).create().startCommand(0, 1)
        val live = checkNotNull(shadowOf(service.get()).lastForegroundNotification) { "no foreground notification" }
        assertEquals(AspanNotificationChannels.LIVE, live.channelId)
        // The live notification must be ongoing, so the user cannot swipe it away.
        assertTrue(live.flags and Notification.FLAG_ONGOING_EVENT != 0)
        assertEquals(job.id, shadowOf(live.contentIntent).savedIntent.getStringExtra(PushExtras.JOB_ID))
        assertNotNull(notifications.getNotification(YolLiveOrderService.NOTIFICATION_ID))

        call { get<CancelClientJobUseCase>()(job.id, CancelReasonCode.ChangedMind).getOrThrow() }
        var stopped: Intent? = null
        // nextStoppedService removes its entry, so the loop keeps the intent it sees instead of
        // reading it again.
        waitFor("the live order service stopped") { shadowOf(app).nextStoppedService?.also { stopped = it } != null }
        assertEquals(YolLiveOrderService::class.java.name, stopped?.component?.className)
        // The test destroys the service itself, because Robolectric does not do so when the app
        // stops it; the notification has to be gone after onDestroy.
        service.destroy()
        assertNull(notifications.getNotification(YolLiveOrderService.NOTIFICATION_ID))
    }

    @Test
    fun batteryPromptShowsWhileAnOrderIsLiveAndSnoozes() {
        signIn("+79280000404")
        order()
        // Unlike the order tests above, this test does not call exemptFromBatteryOptimization, so
        // the prompt can show.
        val first = launch()
        val title = text(UiRes.string.battery_exemption_title)
        awaitText(title)
        compose.onNodeWithText(text(UiRes.string.battery_exemption_later), substring = true).performClick()
        compose.waitUntil(5_000) { !shows(title) }

        // Snoozed: the screen made anew with the order still live asks no more.
        first.recreate()
        awaitText(text(UiRes.string.yol_nav_home))
        // waitForIdle lets a prompt compose, if one were coming, before the check.
        compose.waitForIdle()
        assertFalse(shows(title))
    }
}
