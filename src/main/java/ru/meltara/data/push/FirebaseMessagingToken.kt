package ru.meltara.data.push

import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.tasks.await

/** Тема, через которую тестовый стенд присылает коды входа push-ом. */
private const val LAB_OTP_TOPIC = "lab-otp"

/**
 * Текущий FCM-токен устройства. Бросает, если Firebase не настроен или сервер токенов
 * недоступен; вызывающие решают сами, что делать с ошибкой.
 */
internal suspend fun fetchFirebaseMessagingToken(): String =
    FirebaseMessaging.getInstance().token.await()

/** Подписка на тему `lab-otp`; ошибки так же уходят вызывающему. */
internal suspend fun subscribeLabOtpTopic() {
    FirebaseMessaging.getInstance().subscribeToTopic(LAB_OTP_TOPIC).await()
}
