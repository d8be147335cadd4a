package app.threadcontext

import kotlin.coroutines.CoroutineContext

/**
 * The values that the ThreadContextElements of a context returned from updateThreadContext, in
 * fold order, and the slot the next fold step uses.
 */
class ThreadState(@JvmField val context: CoroutineContext, n: Int) {
    @JvmField
    val values = arrayOfNulls<Any?>(n)
    @JvmField
    var index = 0
}
