package ru.meltara.form

/**
 * Ссылка на поле формы по ключу [key].
 *
 * Дженерик [T] фиксирует тип значения поля.
 */
class FieldHandle<T>(val key: FieldKey)
