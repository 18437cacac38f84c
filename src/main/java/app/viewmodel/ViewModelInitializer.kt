package app.viewmodel

import androidx.lifecycle.G_2
import androidx.lifecycle.M_2

/**
 * Pairs a class with its initializer. The factory matches on exact class equality.
 */
class ViewModelInitializer<T : M_2>(
    val clazz: Class<T>,
    val initializer: G_2.d
)
