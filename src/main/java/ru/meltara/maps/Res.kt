package ru.meltara.maps

@OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)
public object Res {

  /**
   * path is resolved under composeResources/ru.meltara.maps, so callers pass only the part after
   * that prefix.
   */
  public suspend fun readBytes(path: String): ByteArray =
      org.jetbrains.compose.resources.readResourceBytes("composeResources/ru.meltara.maps/$path")

  public fun getUri(path: String): String =
      org.jetbrains.compose.resources.getResourceUri("composeResources/ru.meltara.maps/$path")

  public object array

  public object drawable

  public object font

  public object plurals

  public object string
}
