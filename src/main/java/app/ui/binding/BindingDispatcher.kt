/*
 * Keeps one untyped target whose meaning each constructor decides: a cached provider chain, a
 * key-value store, a dialog URI, or whatever object the caller passes in. Each method casts target
 * to the type it needs, so a method only works on an instance built with that type; any other
 * target makes the cast throw. The synchronized session methods share one HashMap, and logEvents
 * fills it through getOrCreateSessionState. The three notify methods share hasBindingTargets as a
 * gate before walking a handler list.
 */
package app.ui.binding

import binders.PairFactory

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.View

import checks.ProvisionChecks

import com.facebook.appevents.s_2
import com.facebook.internal.A_2
import com.facebook.internal.x_2
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.zipoapps.premiumhelper.util.o_2

import components.ComponentHolder

import inject.CachingProviders

import insets.InsetsListener
import insets.InsetsSnapshot

import maps.ArrayBackedMap

import model.DivElement

import parsing.ParsedComponent

import providers.SingleFactory

import safety.CrashGuard

import sdk.SdkConfig

import streams.SharedValueStream

import java.util.ArrayList
import java.util.HashMap
import java.util.Objects
import java.util.WeakHashMap

open class BindingDispatcher : InsetsListener, streams.ValueStream, provision.ValueSource {
    @JvmField
    var target: Any?
    constructor(target: Any?) : super() {
    this.target = target
    }
    constructor(module: wiring.ComponentModule) {
        // Each factory below takes providers made earlier, so this order of construction must
        // hold; every factory is wrapped by CachingProviders.cache before it is passed on.
        val moduleProvider = modules.ModuleProvider(module, 8)
        val baseFactory = factories.BaseFactory(moduleProvider)
        val baseProvider = CachingProviders.cache(baseFactory)
        val pairFactory = PairFactory(moduleProvider, baseProvider)
        val pairProvider = CachingProviders.cache(pairFactory)
        val singleFactory = SingleFactory(moduleProvider)
        val singleProvider = CachingProviders.cache(singleFactory)
        val updateFactory = com.google.android.play.core.appupdate.g_2(pairProvider, singleProvider, moduleProvider)
        val updateProvider = CachingProviders.cache(updateFactory)
        // The finished chain ends in a cached SwitchingFactory, and that cached provider is what
        // get-style callers receive as target.
        this.target = CachingProviders.cache(wiring.SwitchingFactory(updateProvider, 5))
    }

    constructor(kind: Int) {
        // kind picks the store: 3 gives a weak-keyed map, 4 a hash map, 8 the shared preferences, and
        // any other value an ArrayBackedMap.
        this.target =
            when (kind) {
                3 -> {
                    WeakHashMap<Any?,Any?>()
                }

                4 -> {
                    HashMap<Any?,Any?>()
                }

                8 -> {
                    val applicationContext =
                        SdkConfig.applicationContext()
                    val sharedPreferences =
                        applicationContext.getSharedPreferences(
                            "com.facebook.AuthenticationTokenManager.SharedPreferences",
                            Context.MODE_PRIVATE
                        )
                    // getSharedPreferences returning null would throw here instead of storing
                    // null.
                    sharedPreferences!!
                }

                else -> {
                    ArrayBackedMap<Any?,Any?>()
                }
            }
    }

    constructor(action: String?, bundle: Bundle?) {
        val parameters =
            bundle
                ?: Bundle()
        val uri: Uri
        val actions = com.facebook.internal.o_2.values()
        // Collects the rawValue of every entry from values(), so contains below compares action
        // against those raw strings.
        val arrayList = ArrayList<Any?>(actions.size)
        for (method in actions) {
            arrayList.add(method.rawValue)
        }
        // When action is one of the known action raw values, the URI uses the fixed host with
        // "/dialog/" + action. Otherwise it uses the API version path "/dialog/" + action.
        if (arrayList.contains(action)) {
            // Formatting with "%s" leaves the host text unchanged.
            val format = String.format("%s", "fb.gg")
            uri = A_2.b(format, "/dialog/" + action, parameters)
        } else {
            uri =
                A_2.b(
                    x_2.a(),
                    SdkConfig.apiVersion() + "/dialog/" + action,
                    parameters
                )
        }
        this.target = uri
    }

    override fun collect(collector: streams.ValueCollector, continuation: continuations.ContinuationHandle): Any? {
        // Delegates to the stored SharedValueStream; a null target throws at the !!.
        return (this.target as SharedValueStream?)!!.collect(collector, continuation)
    }

    /**
     * Synchronized on this instance, as are the other session-state methods, so reads and inserts
     * on the shared map do not interleave.
     */
    @Synchronized
    fun logEvents(events: com.facebook.appevents.r_2) {
        var entries: Set<Map.Entry<com.facebook.appevents.a_2, List<com.facebook.appevents.d_2>>>? = null
        if (!CrashGuard.isCrashing(events)) {
            try {
                // Reading events.c may throw; CrashGuard then handles the throwable and entries
                // stays null.
                entries = events.c.entries
            } catch (th: Throwable) {
                CrashGuard.handleThrowable(events, th)
            }
        }

        // With no entries (the guard is tripped or reading them failed) nothing is logged.
        for ((key, list) in entries.orEmpty()) {
            // A key whose state cannot be created gives null, and every event under that key is
            // skipped.
            val sessionState = getOrCreateSessionState(key)
            if (sessionState != null) {
                for (event in list) {
                    sessionState.a(event)
                }
            }
        }
    }

    fun notifyBeforeBind(divView: views.DivHostView, resolver: resolvers.ValueResolver, view: View, div: DivElement) {
        // The handler list is walked only when the div has binding items and at least one handler
        // is registered; matching handlers are then called in list order.
        if (!hasBindingTargets(div)) return
        for (target in this.target as ArrayList<handlers.BindingHandler>) {
            if (target.matches(div)) {
                target.beforeBindView(divView, resolver, view, div)
            }
        }
    }

    fun notifyBind(divView: views.DivHostView, resolver: resolvers.ValueResolver, view: View, div: DivElement) {
        // Same gate and order as notifyBeforeBind, calling bindView instead.
        if (!hasBindingTargets(div)) return
        for (target in this.target as ArrayList<handlers.BindingHandler>) {
            if (target.matches(div)) {
                target.bindView(divView, resolver, view, div)
            }
        }
    }

    override fun onApplyInsets(view: View, windowInsets: InsetsSnapshot?): InsetsSnapshot {
        val layout = this.target as CollapsingToolbarLayout
        // Insets are kept only when the layout fits system windows; otherwise the stored value
        // becomes null.
        val lastInsets = if (layout.fitsSystemWindows) windowInsets else null
        // requestLayout runs only when the stored insets actually change, so repeated identical
        // insets cause no extra layout pass.
        if (!Objects.equals(layout.A, lastInsets)) {
            layout.A = lastInsets
            layout.requestLayout()
        }
        // A null windowInsets throws here; otherwise the consumed insets are returned to the
        // caller.
        return windowInsets!!.impl.consume()
    }

    @Synchronized
    fun getSessionState(accessTokenAppIdPair:
    com.facebook.appevents.a_2
): s_2? {
        // Plain lookup with no creation; a key with no stored state gives null.
        return (this.target as HashMap<com.facebook.appevents.a_2, s_2>)[accessTokenAppIdPair]
    }

    override fun get(): Any? {
        // The holder's value is checked by ProvisionChecks before it is returned.
        val parsingComponent = (this.target as ComponentHolder?)!!.value as ParsedComponent?
        ProvisionChecks.checkProvided(parsingComponent)
        return parsingComponent
    }

    @Synchronized
    fun totalSessionCount(): Int {
        var total = 0

        for (sessionState in (this.target as HashMap<*, s_2>).values) {
            // Adds each state's b() value; two states giving 3 and 4 give a total of 7, and an
            // empty map gives 0.
            total += sessionState.b()
        }
        return total
    }

    /**
     * Leaves target null; every method that casts target with !! or reads from it will then throw.
     */
    constructor() : this(null)

    fun registerTag(tag: tags.Tag, s: String?) {
        // A non-null TagBinding already stored under tag throws NullPointerException; a stored
        // value of another type makes the cast throw ClassCastException.
        if (((this.target as ArrayBackedMap<Any?, Any?>).getOrDefault(tag, null) as TagBinding?) != null) {
            throw NullPointerException()
        }
    }

    @Synchronized
    fun getOrCreateSessionState(key: com.facebook.appevents.a_2?): s_2? {
        // HashMap allows a null key, so a null key is looked up like any other.
        var state =
            (this.target as HashMap<com.facebook.appevents.a_2?, s_2>)[key]
        // A missing state is built from the identifiers found for the application context, and
        // nothing is built when those identifiers are null.
        if (state == null) {
            val applicationContext =
                SdkConfig.applicationContext()
            val identifiers =
                com.facebook.internal.a_2.a_3.a(
                    applicationContext
                )
            if (identifiers != null) {
                state = s_2(
                    identifiers,
                    o_2
                        .r(
                            applicationContext
                        )
                )
            }
        }
        // When no state exists or could be made, null is returned and nothing is stored; otherwise
        // the state is put under key, so later calls reuse it.
        if (state == null) {
            return null
        }

        (this.target as HashMap<com.facebook.appevents.a_2?, s_2>)[key] = state
        return state
    }

    fun hasBindingTargets(div: DivElement): Boolean {
        // True only when bindingItems is non-null and non-empty and the handler list has at least
        // one entry.
        val items = div.bindingItems() as Collection<*>?
        if (items != null && !items.isEmpty()) {
            if ((this.target as ArrayList<handlers.BindingHandler>).isNotEmpty()) {
                return true
            }
        }
        return false
    }

    @Synchronized
    fun getKeys(): Set<*> {
        // This is the map's live key view, so later inserts show through the returned set.
        val keys = (this.target as HashMap<*, *>).keys
        return keys
    }

    fun notifyUnbind(divView: views.DivHostView, resolver: resolvers.ValueResolver, view: View, div: DivElement) {
        // Same gate and order as notifyBeforeBind, calling unbindView instead.
        if (!hasBindingTargets(div)) return
        for (target in this.target as ArrayList<handlers.BindingHandler>) {
            if (target.matches(div)) {
                target.unbindView(divView, resolver, view, div)
            }
        }
    }
}
