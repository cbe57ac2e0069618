package com.tortevex.core.util

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A LiveData for one-off events such as navigation: each value set is delivered once, so an
 * observer that subscribes again (after a rotation) does not get it a second time. Meant for a
 * single observer.
 */
class SingleLiveEvent<T> : MutableLiveData<T>() {

    /**
     * Armed by each setValue and cleared by the first delivery, so one value reaches one observer
     * call.
     */
    private val pending = AtomicBoolean(false)

    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner) { value ->
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(value)
            }
        }
    }

    @MainThread
    override fun setValue(value: T?) {
        pending.set(true)
        super.setValue(value)
    }
}

/**
 * Fires an event that carries no value.
 */
@MainThread
fun SingleLiveEvent<Unit>.call() {
    value = Unit
}
