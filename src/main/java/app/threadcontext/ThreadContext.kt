package app.threadcontext

import kotlinx.coroutines.ThreadContextElement
import kotlin.coroutines.CoroutineContext

// ZERO marks a context that holds no ThreadContextElement
@JvmField
val ZERO = Marker("ZERO")

// countUpdater increments the number of ThreadContextElements.
@JvmField
val countUpdater: (Any?, CoroutineContext.Element) -> Any? = ThreadCounter.instance

// elementFinder returns the first ThreadContextElement of the context.
@JvmField
val elementFinder = ElementFinder.instance

// restoreThreadContext restores the thread context in the current
// thread to the preserved state captured by updateThreadContext.
internal fun CoroutineContext.restoreThreadContext(oldState: Any?) {
    // ZERO comes from a context with no ThreadContextElement, so there is nothing to restore.
    if (oldState === ZERO) return
    if (oldState is ThreadState) {
        // The collector left index at the element count; restoring starts again at slot 0 and
        // walks the same fold order.
        oldState.index = 0
        fold(oldState, stateUpdater)
    } else {
        (fold(null, elementFinder) as ThreadContextElement<Any?>).restoreThreadContext(this, oldState)
    }
}

@JvmField
val stateUpdater = ContextFolder.restorer

// updateThreadContext update the thread context in the current
// thread with the context. It returns the previous context of the
// thread. The result of this method should be used for restoreThreadContext.
internal fun CoroutineContext.updateThreadContext(oldState: Any?): Any? {
    // A non-null oldState is used as the count result, and the fold is skipped.
    val countAll = oldState ?: fold(0, countUpdater)!!
    return when {
        countAll == 0 -> ZERO
        // An Int here means two or more elements; a single one arrives as the element itself.
        countAll is Int -> fold(ThreadState(this, countAll), stateRestorer)
        else -> {
            (countAll as ThreadContextElement<Any?>).updateThreadContext(this)
        }
    }
}

// stateRestorer preserves the state captured by updateThreadContext before
// coroutine is suspended.
@JvmField
val stateRestorer = ContextFolder.collector
