package ru.meltara.client.type.v1

import io.github.obleria.kmpgrpc.core.UninitializedMessageException

/**
 *Типобезопасный конструктор для сообщения остановка
 */
public class StopDSL {
    /**
     *точка на карте
     */
    public var point: GeoPoint? = null

    /**
     *адрес
     */
    public var address: String? = null

    /**
     *производится запрос комментария для водителя
     */
    public var comment: String? = null

    /**
     *идентификатор заведения
     */
    public var placeId: String? = null

    /**
     * Null strings become empty, but a null point stays unset. Throws
     * UninitializedMessageException if point is incomplete.
     */
    public fun build(): Stop {
        val msg = Stop.createPartial(point, address ?: "", comment ?: "", placeId ?: "")
        if (!msg.isInitialized) throw UninitializedMessageException(msg)
        return msg
    }
}
