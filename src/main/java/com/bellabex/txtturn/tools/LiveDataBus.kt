package com.bellabex.txtturn.tools

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * App-wide event channels by key (login, payment, picked audio or text, list refresh). One
 * channel per key; [with] without a type argument gives the channel of String events, the kind
 * most keys carry, and observers of other values (e.g. a MediaInfo) name their type in the
 * Observer.
 */
object LiveDataBus {

    private val channels = HashMap<String, BusMutableLiveData<Any?>>()

    /** The channel of [key], for String events. */
    @JvmStatic
    fun with(key: String): BusMutableLiveData<String> = with<String>(key)

    /** The channel of [key], read as events of type T. */
    @JvmStatic
    @JvmName("withType")
    @Suppress("UNCHECKED_CAST")
    fun <T> with(key: String): BusMutableLiveData<T> = synchronized(channels) {
        channels.getOrPut(key) { BusMutableLiveData() } as BusMutableLiveData<T>
    }

    /**
     * One channel. post sends an event to the observers registered so far; postSticky also keeps
     * it for observers that register later through observeSticky. Posting works from any thread;
     * events are delivered on the main thread while the observer's owner is at least started.
     */
    class BusMutableLiveData<T> : MutableLiveData<T>() {

        private val mainHandler = Handler(Looper.getMainLooper())

        /** Count of events set so far; an observer gets only events newer than its start. */
        private var eventCount = 0

        /** Whether the last event was posted sticky. */
        private var lastSticky = false

        /** Sends [value] to the current observers only. */
        fun post(value: Any?) = onMain { send(value, false) }

        /** Sends [value] and keeps it for observers that register later with observeSticky. */
        fun postSticky(value: Any?) = onMain { send(value, true) }

        /**
         * Receives the events posted from now on while [owner] is active. With [once] the
         * observer is removed after its first event.
         */
        fun observe(owner: LifecycleOwner, once: Boolean, observer: Observer<in T>) {
            observe(owner, BusObserver(observer, eventCount, false, once))
        }

        /**
         * As [observe], and first receives the last event if it was posted sticky.
         */
        fun observeSticky(owner: LifecycleOwner, once: Boolean, observer: Observer<in T>) {
            observe(owner, BusObserver(observer, eventCount, true, once))
        }

        /**
         * observeSticky for an observer that names its own value type (e.g. MediaInfo on a
         * channel got without a type argument).
         */
        @JvmName("observeStickyAs")
        @Suppress("UNCHECKED_CAST")
        fun <R> observeSticky(owner: LifecycleOwner, once: Boolean, observer: Observer<R>) {
            observeSticky(owner, once, observer as Observer<in T>)
        }

        @Suppress("UNCHECKED_CAST")
        private fun send(value: Any?, sticky: Boolean) {
            eventCount++
            lastSticky = sticky
            setValue(value as T)
        }

        private fun onMain(block: () -> Unit) {
            if (Looper.myLooper() == Looper.getMainLooper()) block() else mainHandler.post(block)
        }

        /**
         * Passes on the events newer than [startCount], and the event at [startCount] when
         * [sticky] and that event was posted sticky.
         */
        private inner class BusObserver(
            private val observer: Observer<in T>,
            private val startCount: Int,
            private val sticky: Boolean,
            private val once: Boolean
        ) : Observer<T> {
            override fun onChanged(value: T) {
                val fresh = eventCount > startCount
                if (!fresh && !(sticky && lastSticky && startCount > 0)) return
                if (once) removeObserver(this)
                observer.onChanged(value)
            }
        }
    }
}
