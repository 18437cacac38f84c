/*
 * Orders nodes depth-first so each node's dependencies come before it; only the no-argument
 * constructor stores a node-to-dependency-list map in dependencies, which visit reads. The other
 * constructor fills the same fields from a scope and handlers and may register a t0 with a job
 * from the scope.
 */
package graph

import W.m_2
import W.n_2

import e7.t0

import kotlinx.coroutines.CoroutineScope
import ga.j0_2

import ia.k_2

import java.io.Serializable
import java.util.concurrent.atomic.AtomicInteger

import r.j_2

class DependencyGraph {
    @JvmField
    val cache: Any
    @JvmField
    val dependencies: Any
    @JvmField
    val queue: Any
    @JvmField
    val visited: Serializable

    constructor(scope: CoroutineScope, callback: N6.a_2, onUndeliveredElement: m_2, handler: n_2) {
        cache = scope
        dependencies = handler
        queue = k_2.a(Int.MAX_VALUE, 6, null)
        visited = AtomicInteger(0)
        val job: j0_2? = scope.l().f(j0_2.b_2.c)
        if (job != null) {
            job.h(t0(callback, this, onUndeliveredElement, 2))
        }
    }

    constructor() {
        cache = N.c_2(10)
        dependencies = j_2<Any?, ArrayList<Any?>>()
        queue = ArrayList<Any?>()
        visited = HashSet<Any?>()
    }

    // Appends the node's dependencies first, then the node itself; throws on a cycle.
    fun visit(node: Any?, result: ArrayList<Any?>, visited: HashSet<Any?>) {

        // A node already placed is skipped, so shared dependencies appear once.
        if (result.contains(node)) return

        // visited holds only the current path, so meeting a node again means a cycle.
        if (visited.contains(node)) {
            throw RuntimeException("This graph contains cyclic dependencies")
        }

        visited.add(node)

        @Suppress("UNCHECKED_CAST")
        (dependencies as j_2<Any?, ArrayList<Any?>>).getOrDefault(node, null)?.let { nodeDependencies -> nodeDependencies.forEach{ visit(it, result, visited) } }
        // Removing the node after its branch keeps diamonds (A→B, A→C, B→D, C→D) from reading as
        // cycles. For A→B→C, result becomes C, B, A.
        visited.remove(node)
        result.add(node)
    }
}
