/*
 * Handles the h_2.c_2 value given to a(). NONE forwards the activity and completion callback to
 * e_2.a_2.a().k; every other value just invokes onComplete when it is non-null.
 */
package app.review

import androidx.appcompat.app.AppCompatActivity
import com.zipoapps.premiumhelper.e_2
import com.zipoapps.premiumhelper.ui.rate.h_2

internal class ReviewUiShownListener(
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
