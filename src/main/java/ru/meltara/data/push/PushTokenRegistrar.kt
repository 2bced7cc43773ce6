package ru.meltara.data.push

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import ru.meltara.domain.repository.AuthRepository
import ru.meltara.domain.repository.LocalPushTokenStore
import ru.meltara.domain.usecase.RegisterPushTokenUseCase
import ru.meltara.domain.usecase.SyncPushTokenUseCase
import ru.meltara.domain.usecase.UnregisterPushTokenUseCase

/**
 * Получение FCM-токена, подписка на тему и регистрация токена на сервере.
 *
 * Жизненный цикл токена в приложении:
 *  - [start] — каналы, первичное получение токена, подписка `lab-otp`;
 *    если сессия уже есть — сразу отправка токена на сервер;
 *  - [syncAfterAuth] — после успешного входа;
 *  - [onNewToken] — когда FCM ротирует токен;
 *  - [unregisterForLogout] — снятие регистрации при выходе.
 */
class PushTokenRegistrar(
    private val context: Context,
    private val syncPushToken: SyncPushTokenUseCase,
    private val registerPushToken: RegisterPushTokenUseCase,
    private val unregisterPushToken: UnregisterPushTokenUseCase,
    private val tokenStore: LocalPushTokenStore,
    private val authRepository: AuthRepository,
) {
    /**
     * SupervisorJob keeps one failed launch from cancelling the scope, so later calls still run;
     * all work runs on the IO dispatcher.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Каналы уведомлений, первичная подписка и — если пользователь уже вошёл —
     * регистрация на сервере. Ошибки проглатываются.
     */
    fun start() {
        // Channels are created on the calling thread, before any background work starts.
        AspanNotificationChannels.ensureCreated(context)
        scope.launch {
            // Any failure stops the remaining steps: if fetching the token throws, nothing is
            // saved, subscribed or synced, and the error is dropped.
            runCatching {
                val token = fetchFirebaseMessagingToken()
                tokenStore.save(token)
                subscribeLabOtpTopic()
                if (authRepository.hasUserSession()) {
                    syncPushToken(token)
                }
            }
        }
    }

    /** Синхронизировать токен после успешного входа; если токен не получен, передаётся `null`. */
    fun syncAfterAuth() {
        scope.launch {
            // A failed fetch yields null, and the sync still runs with it.
            val token = runCatching { fetchFirebaseMessagingToken() }.getOrNull()
            runCatching { syncPushToken(token) }
        }
    }

    /** Токен ротирован FCM — обновляем локальное значение и регистрацию на сервере. */
    fun onNewToken(token: String) {
        scope.launch {
            runCatching {
                tokenStore.save(token)
                if (authRepository.hasUserSession()) {
                    registerPushToken(token)
                }
            }
        }
    }

    /** Снять регистрацию токена на сервере; дожидается завершения use case. */
    suspend fun unregisterForLogout() {
        unregisterPushToken()
    }
}
