/*
 * Names who drives the map camera: nobody, the user, or code.
 */
package com.meltara.ui.map

enum class CameraAuthority { None, UserGesture, Programmatic }
