package ru.meltara.yol

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.os.PowerManager
import androidx.compose.runtime.MutableState
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.ComposeTimeoutException
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import backend.BackendServer
import java.net.ServerSocket
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.getString
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowNetworkCapabilities
import ru.meltara.domain.model.PhoneNumber
import ru.meltara.domain.push.LivePresenceSession
import ru.meltara.domain.usecase.RequestOtpUseCase
import ru.meltara.domain.usecase.SaveAccountProfileUseCase
import ru.meltara.domain.usecase.VerifyOtpUseCase

/**
 * The whole app under Robolectric against the backend replacement server, for tests of its screens:
 * one server a test JVM on a free loopback port, `grpc.host`/`grpc.port` pointed at it before
 * YolApp starts; [launch] starts MainActivity, [compose] finds what it shows. Robolectric makes a
 * new YolApp (and a new data directory) for every test in the same process, so Koin and the app's
 * graph, which the app keeps for the process, are reset after each one.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = YolApp::class)
abstract class YolAppTest {
    val compose = createEmptyComposeRule()

    private val launched = mutableListOf<ActivityScenario<MainActivity>>()

    /** The app is reset once the compose rule has let go of the activity, not before. */
    @get:Rule
    val rules: RuleChain = RuleChain
        .outerRule(object : ExternalResource() { override fun after() = resetApp() })
        .around(compose)

    val server: BackendServer get() = checkNotNull(backend)

    /** Koin as YolApp started it, for what a test sets up through the app's own use cases. */
    inline fun <reified T : Any> get(): T = GlobalContext.get().get()

    /**
     * Starts MainActivity. The network is told again first: Robolectric calls no callback on
     * registration, and the app's own may have read "no network" before the test's @Before.
     */
    fun launch(intent: Intent? = null): ActivityScenario<MainActivity> {
        setNetwork(online)
        return (if (intent == null) ActivityScenario.launch(MainActivity::class.java) else ActivityScenario.launch(intent))
            .also { launched += it }
    }

    private var online = true

    /**
     * Signs [phone] in through the app's own use cases (code from the server, as the SMS would bring
     * it) and saves a profile, as a returning user of this install has done.
     */
    fun signIn(phone: String, firstName: String = "Асан", lastName: String = "Нуриев") = call {
        get<RequestOtpUseCase>()(PhoneNumber(phone)).getOrThrow()
        get<VerifyOtpUseCase>()(checkNotNull(server.lastOtp(phone))).getOrThrow()
        get<SaveAccountProfileUseCase>()(firstName, lastName, null).getOrThrow()
    }

    /**
     * Runs [block] (a use case, say) off the main thread while the main looper keeps running: on
     * Robolectric the test thread is the main thread, and blocking it would stall whatever the
     * app's own code posts there meanwhile.
     */
    fun <T> call(timeoutMs: Long = 30_000, block: suspend () -> T): T {
        val result = CoroutineScope(Dispatchers.IO).async { block() }
        compose.waitUntil(timeoutMs) { result.isCompleted }
        return result.getCompleted()
    }

    /** Waits (in real time) until [condition] holds, running the main looper meanwhile. */
    fun waitFor(what: String, condition: () -> Boolean) {
        val until = System.currentTimeMillis() + 15_000
        while (!condition()) {
            check(System.currentTimeMillis() < until) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /** A text of the app's own, as the screens show it. */
    fun text(resource: StringResource): String = runBlocking { getString(resource) }.trim()

    /** The graph App() shows: the app's start-up decides it. */
    val graph: YolGraph get() = graphState().value

    /** Waits (in real time: the server answers on other threads) until [text] is on screen. */
    fun awaitText(text: String, timeoutMs: Long = 15_000) {
        try {
            compose.waitUntil(timeoutMs) { shows(text) }
        } catch (e: ComposeTimeoutException) {
            throw AssertionError("\"$text\" not shown on $graph; shown: ${textsOnScreen()}", e)
        }
    }

    /** Whether [text] is anywhere on screen now. */
    fun shows(text: String): Boolean =
        compose.onAllNodesWithText(text, substring = true, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty()

    /** Every text on screen, top to bottom as composed. */
    fun textsOnScreen(): List<String> =
        compose.onAllNodes(SemanticsMatcher("has text") { true }, useUnmergedTree = true)
            .fetchSemanticsNodes()
            .flatMap { node ->
                node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
                    listOfNotNull(node.config.getOrNull(SemanticsProperties.EditableText)?.text)
            }
            .map { it.trim() }
            .filter { it.isNotEmpty() }

    /** The user has let the app run in the background already: no battery prompt over the screens. */
    fun exemptFromBatteryOptimization() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        shadowOf(context.getSystemService(PowerManager::class.java))
            .setIgnoringBatteryOptimizations(context.packageName, true)
    }

    /** The device's default network reaches the internet (Robolectric's has no capabilities). */
    @Before
    fun connectNetwork() = setNetwork(online = true)

    /** Switches the default network on or off, telling the app's network callbacks as the system does. */
    fun setNetwork(online: Boolean) {
        this.online = online
        val manager = ApplicationProvider.getApplicationContext<Context>()
            .getSystemService(ConnectivityManager::class.java)!!
        val network = manager.activeNetwork ?: ShadowNetwork.newInstance(1)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        if (online) shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(manager).setNetworkCapabilities(network, capabilities)
        shadowOf(manager).networkCallbacks.forEach { callback ->
            if (online) callback.onCapabilitiesChanged(network, capabilities) else callback.onLost(network)
        }
    }

    private fun resetApp() {
        launched.forEach { it.close() }
        shadowOf(Looper.getMainLooper()).idle()
        // The live presence session runs as long as its process and posts or clears the live order
        // notification from a worker thread: it ends with this test's app, not after it.
        val session = GlobalContext.get().get<LivePresenceSession>()
        val job = LivePresenceSession::class.java.getDeclaredField("job").apply { isAccessible = true }.get(session)
        runBlocking { withTimeoutOrNull(5_000) { (job as Job?)?.cancelAndJoin() } }
        stopKoin()
        // initKoin starts Koin once a process and App() keeps one coordinator for it.
        Class.forName("ru.meltara.yol.di.AspanKoinAppKt").getDeclaredField("koinStarted").run {
            isAccessible = true
            setBoolean(null, false)
        }
        graphState().value = YolGraph.Splash
    }

    @Suppress("UNCHECKED_CAST")
    private fun graphState(): MutableState<YolGraph> {
        val coordinator = Class.forName("ru.meltara.yol.AppKt").getDeclaredField("appCoordinator")
            .apply { isAccessible = true }
            .get(null)
        return YolAppCoordinator::class.java.getDeclaredField("graph\$delegate")
            .apply { isAccessible = true }
            .get(coordinator) as MutableState<YolGraph>
    }

    companion object {
        private var backend: BackendServer? = null

        @JvmStatic
        @BeforeClass
        fun startServer() {
            // Robolectric starts YolApp before each test; a Koin another test class left running
            // would stop it from starting its own.
            stopKoin()
            // A fixed port, so a test can stop the server and start it again where the app looks.
            val started = backend
                ?: BackendServer(ServerSocket(0).use { it.localPort }, logger = {}).start().also { backend = it }
            System.setProperty("grpc.host", "127.0.0.1")
            System.setProperty("grpc.port", started.port.toString())
        }
    }
}
