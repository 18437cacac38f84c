/*
 * Stores an activity and an optional callback, both passed to e_2.a_2.a().k each time it is
 * invoked.
 */
package app.review

import androidx.appcompat.app.AppCompatActivity
import com.zipoapps.premiumhelper.e_2

internal class RatePromptShown(
    private val activity: AppCompatActivity,
    private val onComplete: (() -> Unit)?
) : () -> Unit {
    override fun invoke() {
        e_2.a_2.a().k(activity, onComplete)
    }
}
