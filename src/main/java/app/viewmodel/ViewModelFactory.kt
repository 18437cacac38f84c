package app.viewmodel

import androidx.lifecycle.M_2
import androidx.lifecycle.O_2

class ViewModelFactory(vararg val initializers: ViewModelInitializer<*>) : O_2.b_2 {
    /**
     * This entry point always throws. Callers must use the overload that takes
     * MutableCreationExtras.
     */
    override fun < T : M_2>b(modelClass: Class<T>): T {
        throw UnsupportedOperationException(
            "Factory.create(String) is unsupported.  This Factory requires " +
                    "`CreationExtras` to be passed into `create` method."
        )
    }

    override fun < T : M_2>a(clazz: Class<T>, extras: MutableCreationExtras): T {
        // The last initializer registered for the class wins
        @Suppress("UNCHECKED_CAST")
        return initializers.fold(null as T?) { result, it ->
            if (it.clazz == clazz) {
                // Every matching initializer is invoked, not only the last. Earlier results are
                // created and then discarded.
                it.initializer.invoke(extras) as T
            } else {
                result
            }
        }
            ?: throw IllegalArgumentException("No initializer set for given class ${clazz.name}")
    }
}
