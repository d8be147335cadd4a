/*
 * Exercises small helper classes the app ships, each test calling one part directly and checking
 * what it returns or changes. The parts are thread-local values swapped in and out by coroutine
 * context elements, a handler-backed dispatcher posting to the main looper, error handling in a
 * Single's subscribe, per-thread Mac instances and a value supplier, an ad request builder's kept
 * extras, and a Realm transaction that writes the token. The two thread locals are used only by
 * the first test, and the token is read back through the JobTest prefs helper.
 */
package com.galvivo.uchord

import android.os.Bundle
import android.os.Looper
import app.mainhandler.MainHandler
import app.mainhandler.MainLooperHandler
import app.threadcontext.ThreadState
import app.threadcontext.ZERO
import app.threadcontext.restoreThreadContext
import app.threadcontext.updateThreadContext
import com.galvivo.uchord.model.database.PreferenceModel
import com.google.android.gms.ads.mediation.MediationAdapter
import com.google.android.gms.ads.mediation.NetworkExtras
import com.google.android.gms.ads.mediation.customevent.CustomEvent
import com.google.android.gms.ads.search.zzb
import crypto.mac.MacParams
import crypto.mac.MacThreadLocal
import crypto.mac.ValueHolder
import crypto.mac.ValueSupplier
import f.a.Single
import app.sync.TokenSaveTransaction
import io.reactivex.SingleObserver
import io.reactivex.observers.TestObserver
import kotlinx.coroutines.asContextElement
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import kotlin.coroutines.EmptyCoroutineContext

/** J21: the library parts the app carries. */
class LibraryPartsTest : JobTest() {

    /**
     * Two separate thread locals, so that combining their context elements shows several values
     * being swapped together.
     */
    private val first = ThreadLocal<String>()
    private val second = ThreadLocal<String>()

    @Test
    fun threadContextIsUpdatedAndRestored() {
        // An empty context has nothing to swap, so updating it returns the ZERO marker rather than
        // a saved state.
        assertSame(ZERO, EmptyCoroutineContext.updateThreadContext(null))

        first.set("before")
        // Updating sets "inside" and returns the previous value "before", which restoring puts
        // back.
        val one = first.asContextElement("inside")
        val oldOne = one.updateThreadContext(null)
        assertEquals("inside", first.get())
        one.restoreThreadContext(oldOne)
        assertEquals("before", first.get())

        second.set("b2")
        // Two elements joined with + are updated as one; the returned old state is a ThreadState,
        // and restoring it sets both "before" and "b2" back.
        val several = first.asContextElement("x1") + second.asContextElement("x2")
        val old = several.updateThreadContext(null)
        assertTrue(old is ThreadState)
        assertEquals("x1" to "x2", first.get() to second.get())
        several.restoreThreadContext(old)
        assertEquals("before" to "b2", first.get() to second.get())
    }

    @Test
    fun mainLooperHandlerRunsBlocksOnItsLooper() {
        val handler = MainHandler.createHandler(Looper.getMainLooper(), true)
        assertSame(Looper.getMainLooper(), handler.looper)
        val ran = mutableListOf<Looper?>()
        val posting = MainLooperHandler(handler, null, false)
        // With the last constructor argument false dispatch is reported as needed, while with
        // true, checked at the end, it is not.
        assertTrue(posting.isDispatchNeeded(EmptyCoroutineContext))
        posting.dispatch(EmptyCoroutineContext, Runnable { ran.add(Looper.myLooper()) })
        // dispatch posts the block instead of running it inline, so nothing has run until the main
        // looper is idled.
        assertTrue(ran.isEmpty())
        shadowOf(Looper.getMainLooper()).idle()
        // The block ran exactly once, and on the main looper, as Looper.myLooper() recorded.
        assertEquals(listOf(Looper.getMainLooper()), ran)
        assertTrue(!MainLooperHandler(handler, null, true).isDispatchNeeded(EmptyCoroutineContext))
    }

    /**
     * A Single whose subscription runs the given lambda, so each case chooses whether to emit, do
     * nothing or throw.
     */
    private class Just(val run: (SingleObserver<in String>) -> Unit) : Single<String>() {
        override fun subscribeActual(observer: SingleObserver<in String>) = run(observer)
    }

    @Test
    fun subscribeWrappersPassThroughOrWrapFailures() {
        val observer = TestObserver<String>()
        Just { it.onSuccess("chord") }.subscribe(observer)
        observer.assertValue("chord")

        // Kotlin will not pass null to the non-null parameter, so subscribe is called through
        // reflection; invoke wraps what it throws, hence cause.
        val subscribe = Single::class.java.getMethod("subscribe", SingleObserver::class.java)
        val missing = runCatching { subscribe.invoke(Just { }, null) }.exceptionOrNull()?.cause
        assertEquals("observer is null", missing?.message)
        val npe = NullPointerException("inner")
        // A NullPointerException from subscribeActual is rethrown as the very same instance.
        assertSame(npe, runCatching { Just { throw npe }.subscribe(TestObserver()) }.exceptionOrNull())
        val failure = IllegalStateException("boom")
        // Any other exception comes out as a new NullPointerException whose cause is the original.
        val wrapped = runCatching { Just { throw failure }.subscribe(TestObserver()) }.exceptionOrNull()
        assertTrue(wrapped is NullPointerException)
        assertSame(failure, wrapped?.cause)
    }

    @Test
    fun eachThreadGetsItsOwnInitialisedMac() {
        // Each thread calling get receives its own Mac, built from the algorithm name and key in
        // MacParams.
        val macs = MacThreadLocal(MacParams("HmacSHA256", SecretKeySpec(ByteArray(32), "HmacSHA256")))
        val here = macs.get() as Mac
        var there: Mac? = null
        // join makes sure the other thread has stored its Mac before the two are compared.
        Thread { there = macs.get() as Mac }.apply { start(); join() }
        assertNotSame(here, there)
        // HmacSHA256 yields a 32-byte tag, showing the Mac was initialised with its key before
        // being handed out.
        assertEquals(32, here.doFinal(byteArrayOf(1)).size)
        val bad = MacThreadLocal(MacParams("NoSuchMac", SecretKeySpec(ByteArray(32), "HmacSHA256")))
        // An unknown algorithm name fails only when get builds the Mac, and surfaces as
        // IllegalStateException.
        assertTrue(runCatching { bad.get() }.exceptionOrNull() is IllegalStateException)

        val holder = ValueHolder()
        val supplier = ValueSupplier(holder)
        // The value is set after the supplier is made, and get still returns it, so the supplier
        // reads the holder at call time.
        holder.value = "now"
        assertEquals("now", supplier.get())
    }

    /**
     * Empty implementations used only as class keys for the builder's extras.
     */
    private class Adapter : MediationAdapter
    private class Event : CustomEvent
    private class Extras : NetworkExtras

    @Test
    fun searchAdRequestBuilderKeepsItsExtras() {
        val builder = zzb()
        val extras = Extras()
        val bundle = Bundle().apply { putString("k", "v") }
        // Every builder call is asserted to return the same builder, so the calls can be chained.
        assertSame(builder, builder.zzd(Adapter::class.java, bundle).zzc(extras).zze(Event::class.java, bundle).zzf("chords"))
        // zza reads back the collected state, where network extras are keyed by their class and
        // custom event bundles by the event class's full name.
        val state = zzb.zza(builder)
        assertEquals("v", state.b.getBundle(Adapter::class.java.name)?.getString("k"))
        assertSame(extras, state.networkExtras[Extras::class.java])
        assertEquals("v", state.customEventExtras.getBundle(Event::class.java.name)?.getString("k"))
        // The string given to zzf is read back through zzb.zzb.
        assertEquals("chords", zzb.zzb(builder))
    }

    @Test
    fun tokenSaveTransactionStoresTheToken() {
        // The transaction is given a fresh, unsaved PreferenceModel, yet the token is read from
        // the stored prefs, so running it writes into the stored preferences.
        realm().executeTransaction(TokenSaveTransaction(PreferenceModel(), "t-1"))
        assertEquals("t-1", prefs().token)
    }
}
