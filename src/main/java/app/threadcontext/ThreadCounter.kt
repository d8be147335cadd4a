/*
 * Counts ThreadContextElements during a fold: the first one turns a count of 0 into the element
 * itself, the second one gives 2, and each further one adds 1.
 */
package app.threadcontext

import kotlinx.coroutines.ThreadContextElement
import kotlin.coroutines.CoroutineContext

class ThreadCounter private constructor() : (Any?, CoroutineContext.Element) -> Any? {

    override fun invoke(count: Any?, element: CoroutineContext.Element): Any? {
        return if (element is ThreadContextElement<*>) {
            val i = count as? Int ?: 1
            if (i == 0) element else i + 1
        } else count
    }

    companion object {
        @JvmField
        val instance = ThreadCounter()
    }
}
