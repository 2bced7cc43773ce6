/*
 * Names which personal data item is meant: first name, last name or photo.
 */
package ru.meltara.domain.model

enum class PersonalDataField { FirstName, LastName, Photo }
