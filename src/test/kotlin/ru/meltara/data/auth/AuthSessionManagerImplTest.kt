/*
 * Each test signs in a fresh TestDevice against a server that issues 60-second access tokens and
 * 3600-second refresh tokens. The test then moves the server's clock or changes the account's
 * state. It checks whether the session manager refreshes or ends the session, and which cause
 * observeSessionLost reports. The server starts when the test instance is created and stops after
 * the device closes in tearDown.
 */
package ru.meltara.data.auth

import backend.BackendConfig
import backend.BackendServer
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.meltara.api.identity.createIdentityProfileApi
import ru.meltara.data.TestDevice
import ru.meltara.domain.model.SessionLostCause

@RunWith(RobolectricTestRunner::class)
class AuthSessionManagerImplTest {
    /**
     * Chosen so that 120 s passes the access lifetime but not the refresh one, while two hours
     * passes both.
     */
    private val server = BackendServer(config = BackendConfig(accessTtlSeconds = 60, refreshTtlSeconds = 3600), logger = {}).start()
    private val device = TestDevice(server, "+79280000001")

    @After
    fun tearDown() = runBlocking {
        device.close()
        server.stop()
    }

    @Test
    fun signInEstablishesASessionThatCallsKeepRefreshing() = runBlocking {
        assertFalse(device.auth.hasUserSession())
        device.signIn()
        assertTrue(device.auth.hasUserSession())
        val profiles = createIdentityProfileApi(device.runtime)
        assertTrue(profiles.getAccountProfile().isSuccess)
        // Kept so the refresh can be seen replacing it.
        val firstRefresh = device.sessionManager.currentRefreshToken()

        // Past the access token's lifetime the next call goes through a refresh and still works.
        server.advanceTime(120_000)
        assertTrue(profiles.getAccountProfile().isSuccess)
        // The refresh issues a new refresh token rather than reusing the old one.
        assertNotEquals(firstRefresh, device.sessionManager.currentRefreshToken())
        assertTrue(device.auth.validateSession())
    }

    @Test
    fun aRejectedRefreshEndsTheSessionAsExpired() = runBlocking {
        device.signIn()
        // UNDISPATCHED runs the collector up to its first suspension right away, so it is already
        // subscribed before the loss is triggered.
        val lost = async(start = CoroutineStart.UNDISPATCHED) { device.auth.observeSessionLost().first() }
        // 7200 s is past both lifetimes, so the refresh itself is refused.
        server.advanceTime(2 * 3600_000L)

        assertTrue(device.sessionManager.refreshToken().isFailure)
        // The timeout keeps a missing event from hanging the test.
        assertEquals(SessionLostCause.Expired, withTimeout(5_000) { lost.await() })
        assertFalse(device.auth.hasUserSession())
        // An expired session also removes the stored refresh token.
        assertNull(device.sessionStorage.getRefreshToken())
    }

    @Test
    fun aSuspendedAccountEndsTheSessionWithItsCause() = runBlocking {
        device.signIn()
        val lost = async(start = CoroutineStart.UNDISPATCHED) { device.auth.observeSessionLost().first() }
        // Suspension shows only on the next call, which fails and ends the session with
        // AccountSuspended.
        server.suspendAccount(device.phone)

        assertTrue(createIdentityProfileApi(device.runtime).getAccountProfile().isFailure)
        assertEquals(SessionLostCause.AccountSuspended, withTimeout(5_000) { lost.await() })
        assertFalse(device.auth.hasUserSession())
    }

    @Test
    fun logoutEndsTheSessionAsSignedOut() = runBlocking {
        device.signIn()
        val lost = async(start = CoroutineStart.UNDISPATCHED) { device.auth.observeSessionLost().first() }

        assertTrue(device.auth.logout().isSuccess)
        assertEquals(SessionLostCause.SignedOut, withTimeout(5_000) { lost.await() })
        assertFalse(device.sessionManager.hasSession())
        // After logout, asking for a token fails instead of returning a stale one.
        assertTrue(device.sessionManager.getToken().isFailure)
    }
}
