/*
 * Creates view models from class-to-initializer registrations and insists on creation extras. The
 * one-argument create always throws; the two-argument create runs the initializers registered for
 * the requested class.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ViewModelFactory(vararg val initializers: ViewModelInitializer<*>) : ViewModelProvider.Factory {
    override fun < T : ViewModel>create(modelClass: Class<T>): T {
        throw UnsupportedOperationException(
            "Factory.create(String) is unsupported.  This Factory requires " +
                    "`CreationExtras` to be passed into `create` method."
        )
    }

    /**
     * The fold visits every initializer, so each one matching clazz is invoked and only the last
     * result is kept. For example, two registrations for one class both run, and the second one's
     * model is returned. No match throws IllegalArgumentException.
     */
    override fun < T : ViewModel>create(clazz: Class<T>, extras: MutableCreationExtras): T {
        // The last initializer registered for the class wins
        @Suppress("UNCHECKED_CAST")
        return initializers.fold(null as T?) { result, it ->
            if (it.clazz == clazz) {
                it.initializer.invoke(extras) as T
            } else {
                result
            }
        }
            ?: throw IllegalArgumentException("No initializer set for given class ${clazz.name}")
    }
}
