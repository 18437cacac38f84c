/*
 * Holds an activity and an optional completion callback, and hands both to e_2.a_2.a().k when
 * invoked.
 */
package app.review

import androidx.appcompat.app.AppCompatActivity
import com.zipoapps.premiumhelper.e_2

internal class RatePromptAction(
    private val activity: AppCompatActivity,
    private val onComplete: (() -> Unit)?
) : () -> Unit {
    override fun invoke() {
        e_2.a_2.a().k(activity, onComplete)
    }
}
