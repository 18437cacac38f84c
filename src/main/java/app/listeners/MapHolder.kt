/*
 * Holds one value whose concrete type is picked by the constructor and recorded in kind. Each
 * method casts value back to the type it expects. The kind-only constructor builds a HashMap for
 * 3, an ordered string-to-node map for 8 and an ordered route set for any other kind. get() reads
 * a lazy value for kind 6 and otherwise a core component from a holder. As a success listener it
 * completes a verification task with the received string.
 */
package app.listeners

import auth.VerificationResult

import checks.NullChecks

import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.TaskCompletionSource

import core.CoreComponent

import functions.Initializer

import inject.InstanceProvider

import java.io.FileInputStream
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.LinkedHashSet

import json.JsonMap
import json.JsonNode

import lazyvalue.LazyFactory
import lazyvalue.LazyValue

import net.Route

import reading.StreamReader

import scheduling.ComponentHolder

import text.CharsetConstants

import typeface.TypefaceProvider

class MapHolder : InstanceProvider, OnSuccessListener<Any?> {
    @JvmField val kind: Int
    @JvmField val value: Any

    constructor(value: Any, kind: Int) {
        this.kind = kind
        this.value = value
    }

    @Suppress("UNCHECKED_CAST")
    fun snapshot(): JsonMap {
        // value must be a LinkedHashMap, as built for kind 8; a route set or a plain HashMap
        // throws ClassCastException.
        return JsonMap(value as LinkedHashMap<String, JsonNode>)
    }

    /**
     * Removal locks on this holder; removing a route that is not present leaves the set unchanged.
     */
    @Suppress("UNCHECKED_CAST")
    @Synchronized
    fun removeRoute(route: Route) {
        (value as LinkedHashSet<Route>).remove(route)
    }

    /**
     * Returns the node previously stored under key, or null for a new key; putting an existing key
     * again keeps its first insertion position.
     */
    @Suppress("UNCHECKED_CAST")
    fun putElement(key: String, element: JsonNode): JsonNode? {
        return (value as LinkedHashMap<String, JsonNode>).put(key, element)
    }

    override fun get(): Any? {
        return when (kind) {
            6 -> {
                val provider = value as LazyValue<*>
                provider.getValue()
            }
            else -> {
                val holder = value as ComponentHolder
                val creator = holder.coreComponent as CoreComponent
                NullChecks.requireProvided(creator)
                creator
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onSuccess(obj: Any?) {
        // A null id is accepted and placed in the result as it is.
        val id = obj as String?
        val result = VerificationResult(null, id)
        (value as TaskCompletionSource<VerificationResult>).setResult(result)
    }

    /**
     * The initializer is wrapped by LazyFactory, and get() for kind 6 returns the value that
     * wrapper provides.
     */
    constructor(init: Initializer) {
        this.kind = 6
        val provider = LazyFactory.create(init)
        this.value = provider
    }

    constructor(typefaceProvider: TypefaceProvider) {
        this.kind = 4
        value = typefaceProvider
    }

    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            3 -> {
                this.value = HashMap<Any?, Any?>()
            }
            8 -> this.value = LinkedHashMap<String, JsonNode>()
            else -> this.value = LinkedHashSet<Route>()
        }
    }

    constructor(stream: FileInputStream) {
        this.kind = 9
        this.value = StreamReader(stream, CharsetConstants.DEFAULT)
    }
}
