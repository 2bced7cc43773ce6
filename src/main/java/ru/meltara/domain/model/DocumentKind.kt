package ru.meltara.domain.model

/**
 * Виды документов кандидата.
 */
enum class DocumentKind {
    /** Водительское удостоверение — лицевая сторона. */
    DriverLicenseFront,

    /** Водительское удостоверение — оборотная сторона. */
    DriverLicenseBack,

    /** Техпаспорт. */
    VehicleRegistration,

    /** Фото автомобиля — спереди. */
    VehiclePhotoFront,

    /** Фото автомобиля — сзади. */
    VehiclePhotoRear,

    /** Фото автомобиля — сбоку. */
    VehiclePhotoSide,
}
