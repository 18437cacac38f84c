/*
 * Invoking it forwards the stored activity and the nullable completion callback to e_2.a_2.a().k.
 */
package app.review

import androidx.appcompat.app.AppCompatActivity
import com.zipoapps.premiumhelper.e_2

internal class RatePromptRetry(
    private val activity: AppCompatActivity,
    private val onComplete: (() -> Unit)?
) : () -> Unit {
    override fun invoke() {
        e_2.a_2.a().k(activity, onComplete)
    }
}
