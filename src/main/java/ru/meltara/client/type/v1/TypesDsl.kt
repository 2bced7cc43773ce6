/*
 * Top-level builder functions create a fresh DSL object, run the caller's lambda on it as
 * receiver, and then return its build result. Values set in the lambda are seen only by that one
 * build call.
 */
package ru.meltara.client.type.v1

fun money(builderDsl: MoneyDSL.() -> Unit): Money {
    val moneyDSL = MoneyDSL()
    builderDsl(moneyDSL)
    return moneyDSL.build()
}

fun geoPoint(builderDsl: GeoPointDSL.() -> Unit): GeoPoint {
    val pointDSL = GeoPointDSL()
    builderDsl(pointDSL)
    return pointDSL.build()
}

/**
 * StopDSL.build throws UninitializedMessageException when the point set in the lambda is not
 * initialized.
 */
fun stop(builderDsl: StopDSL.() -> Unit): Stop {
    val stopDSL = StopDSL()
    builderDsl(stopDSL)
    return stopDSL.build()
}

fun pageRequest(builderDsl: PageRequestDSL.() -> Unit): PageRequest {
    val pageRequestDSL = PageRequestDSL()
    builderDsl(pageRequestDSL)
    return pageRequestDSL.build()
}

fun pageResponse(builderDsl: PageResponseDSL.() -> Unit): PageResponse {
    val pageResponse = PageResponseDSL()
    builderDsl(pageResponse)
    return pageResponse.build()
}
