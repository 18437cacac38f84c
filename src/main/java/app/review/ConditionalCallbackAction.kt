/*
 * Wraps a value and a type code in a no-argument function. Type 0 runs the value as an optional
 * callback and returns Unit. Any other type builds a ViewBinder for a DivView.
 */
package app.review

import binder.ViewBinder
import callback.ViewBinderCallback
import ui.DivView

internal class ConditionalCallbackAction(
    private val value: Any?,
    private val type: Int
) : () -> Any {
    override fun invoke(): Any = when (type) {
        0 -> {
            val action = value as Function0<*>?
            action?.invoke()
            Unit
        }
        else -> {
            // Any type other than 0 requires a DivView; other values throw ClassCastException.
            val view = value as DivView
            ViewBinder(ViewBinderCallback(view, 1), view.bindingSource)
        }
    }
}
