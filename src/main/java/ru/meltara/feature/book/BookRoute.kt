package ru.meltara.feature.book

import androidx.navigation3.runtime.NavKey
import kotlinx.serialization.Serializable
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic

/**
 * Маршруты внутреннего графа экрана «Заказать».
 */
@Serializable
public sealed interface BookRoute : NavKey {
    /** Подтверждение заказа такси. */
    @Serializable
    public data object TaxiConfirm : BookRoute

    /** Посылка/документы: данные получателя. */
    @Serializable
    public data object PackageReceiver : BookRoute

    /** Посылка/документы: сведения о грузе. */
    @Serializable
    public data object PackageInfo : BookRoute

    /** Посылка/документы: подтверждение заказа. */
    @Serializable
    public data object PackageConfirm : BookRoute
}

/**
 * Полиморфная регистрация маршрутов [BookRoute] как подклассов [NavKey], нужная для сериализации
 * бэк‑стека.
 */
public fun bookSerializersModule(): SerializersModule =
    SerializersModule {
        // Registering under NavKey lets a back stack typed as NavKey encode and restore these
        // routes; any route not listed here fails with a SerializationException at runtime.
        polymorphic(NavKey::class) {
            // A new BookRoute object needs its own subclass line here, since being in the sealed
            // interface does not register it under NavKey.
            subclass(BookRoute.TaxiConfirm::class, BookRoute.TaxiConfirm.serializer())
            subclass(BookRoute.PackageReceiver::class, BookRoute.PackageReceiver.serializer())
            subclass(BookRoute.PackageInfo::class, BookRoute.PackageInfo.serializer())
            subclass(BookRoute.PackageConfirm::class, BookRoute.PackageConfirm.serializer())
        }
    }

/**
 * Все маршруты экрана «Заказать» скрывают нижний таб‑бар.
 */
public fun BookRoute.hidesBottomBar(): Boolean = true
