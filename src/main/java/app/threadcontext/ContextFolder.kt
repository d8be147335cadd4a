/*
 * Folds a coroutine context element by element, acting on each ThreadContextElement through a
 * shared ThreadState. The collector stores each updateThreadContext result at state.index, and the
 * restorer hands those values back in the same fold order. Both advance index once per element, so
 * it must start at zero for each pass.
 */
package app.threadcontext

import kotlinx.coroutines.ThreadContextElement
import kotlin.coroutines.CoroutineContext

class ContextFolder private constructor(private val kind: Int) : (Any?, CoroutineContext.Element) -> Any? {

    override operator fun invoke(state: Any?, element: CoroutineContext.Element): Any? {
        // The accumulator has to be a ThreadState, since any other value makes this cast throw.
        state as ThreadState
        return if (kind == RESTORER) {
            if (element is ThreadContextElement<*>) {
                // Restores each element with the value stored for it by the collector
                val e = element as ThreadContextElement<Any?>
                e.restoreThreadContext(state.context, state.values[state.index++])
            }
            state
        } else {
            if (element is ThreadContextElement<*>) {
                val e = element as ThreadContextElement<Any?>
                val newState = e.updateThreadContext(state.context)
                state.values[state.index++] = newState
            }
            state
        }
    }

    companion object {
        private const val RESTORER = 0
        private const val COLLECTOR = 1

        @JvmField
        val restorer = ContextFolder(RESTORER)
        @JvmField
        val collector = ContextFolder(COLLECTOR)
    }
}
