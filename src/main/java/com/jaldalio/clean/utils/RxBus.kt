/*
 * Holds one serialized PublishProcessor, so posts from any thread reach subscribers one at a time.
 * A subscriber only receives events posted after it subscribes.
 */
package com.jaldalio.clean.utils

import io.reactivex.Flowable
import io.reactivex.processors.PublishProcessor

/**
 * App-wide event bus: post an event, every subscriber of toFlowable() gets it.
 */
object RxBus {
    private val bus = PublishProcessor.create<Any>().toSerialized()

    fun post(event: Any) {
        bus.onNext(event)
    }

    fun toFlowable(): Flowable<Any> = bus
}
