/*
 * Pairs a view model class with the initializer that ViewModelFactory invokes with creation
 * extras.
 */
package app.viewmodel

import androidx.lifecycle.G_2
import androidx.lifecycle.ViewModel

class ViewModelInitializer<T : ViewModel>(
    val clazz: Class<T>,
    val initializer: G_2.d
)
