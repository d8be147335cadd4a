package app.mainhandler

import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.annotation.VisibleForTesting

object MainHandler {
    @VisibleForTesting
    fun createHandler(looper: Looper, async: Boolean): Handler {
        if (!async) return Handler(looper)

        // On API 28+ Handler.createAsync is looked up by reflection.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val method = Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
            // createAsync is static, so the receiver is null.
            return method.invoke(null, looper) as Handler
        }

        return try {
            // Before API 28, the hidden (Looper, Callback, boolean) constructor is called with
            // async true.
            val ctor = Handler::class.java.getDeclaredConstructor(Looper::class.java,
                    Handler.Callback::class.java,
                    Boolean::class.javaPrimitiveType)
            ctor.newInstance(looper, null, true)
        } catch (e: NoSuchMethodException) {
            // Without the hidden async constructor a plain Handler is used.
            Handler(looper)
        }
    }

    /**
     * Reflection errors other than a missing constructor escape createHandler and are dropped
     * here.
     */
    init {
        // Failures while creating the main looper handler are ignored
        kotlin.runCatching {
            // Async handler
            val handler = createHandler(Looper.getMainLooper(), true)
            MainLooperHandler(handler, null, false)
        }.getOrNull()
    }
}
