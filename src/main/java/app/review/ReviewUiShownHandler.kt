/*
 * Receives an h_2.c_2 value through a(). On NONE it passes the activity and callback to
 * e_2.a_2.a().k; on any other value it only calls onComplete, if one was given.
 */
package app.review

import androidx.appcompat.app.AppCompatActivity
import com.zipoapps.premiumhelper.e_2
import com.zipoapps.premiumhelper.ui.rate.h_2

internal class ReviewUiShownHandler(
    private val activity: AppCompatActivity,
    private val onComplete: (() -> Unit)?,
) : h_2.a_2 {

    override fun a(reviewUiShown: h_2.c_2) {
        if (reviewUiShown == h_2.c_2.NONE) {
            e_2.a_2.a().k(activity, onComplete)
        } else {
            onComplete?.invoke()
        }
    }
}
