/*
 * A fold function that keeps the first ThreadContextElement it meets and ignores all later
 * elements; a context without one folds to null.
 */
package app.threadcontext

import kotlinx.coroutines.ThreadContextElement
import kotlin.coroutines.CoroutineContext

class ElementFinder private constructor() : (ThreadContextElement<*>?, CoroutineContext.Element) -> ThreadContextElement<*>? {

    override fun invoke(found: ThreadContextElement<*>?, element: CoroutineContext.Element): ThreadContextElement<*>? {
        return found ?: element as? ThreadContextElement<*>
    }

    companion object {
        @JvmField
        val instance = ElementFinder()
    }
}
