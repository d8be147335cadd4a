package app.mainhandler

import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.CoroutineDispatcher
import kotlin.coroutines.CoroutineContext

/**
 * Dispatches coroutine blocks to a Handler's looper. With invokeImmediately, a block that is
 * already on that looper runs at once instead of being posted.
 */
class MainLooperHandler(
    private val handler: Handler,
    name: String?,
    private val invokeImmediately: Boolean
) : CoroutineDispatcher() {

    override fun isDispatchNeeded(context: CoroutineContext): Boolean =
        !invokeImmediately || Looper.myLooper() != handler.looper

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        handler.post(block)
    }
}
