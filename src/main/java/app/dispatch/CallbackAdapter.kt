/*
 * Holds three untyped values and casts them differently for each callback interface it implements.
 * A wrong type throws a ClassCastException at call time. onComplete uses type to choose between an
 * in-app review flow (1) and finishing a credential sign-in (any other value). onSuccess picks a
 * sign-in provider from a list. execute persists an event and then schedules it. a and invoke pass
 * the three values straight on to other functions.
 */
package app.dispatch

import analytics.EventTracker
import android.app.Activity
import android.content.ActivityNotFoundException
import bundles.BundleFactory
import com.applovin.exoplayer2.h.ad
import com.applovin.exoplayer2.j.h_2
import com.applovin.exoplayer2.l.p_2
import com.firebase.ui.auth.IdpResponse
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.firebase.auth.AuthCredential
import com.yandex.mobile.ads.impl.r90
import com.yandex.mobile.ads.impl.u90
import com.yandex.mobile.ads.impl.w1_2
import com.yandex.mobile.ads.impl.y1_2
import errors.AuthUiException
import events.EventContext
import events.PendingEvent
import linking.CredentialViewModel
import logging.Logger
import pairs.KeyValue
import providers.ProviderViewModel
import rating.ReviewFlowListener
import session.SessionManager
import state.ResultState
import sync.SyncGuard

/**
 * Implements several callback interfaces over three stored values; [type] selects the
 * behaviour of [onComplete].
 */
class CallbackAdapter(
    val first: Any,
    val second: Any,
    val third: Any,
    val type: Int
) : SyncGuard.Action, OnCompleteListener<Any>, OnSuccessListener<Any>, p_2.a_2, u90 {

    /**
     * Passes first, second and third, cast to r90, y1_2 and w1_2, to r90.b along with b unchanged.
     */
    override fun a(b: Boolean?) {
        r90.b(first as r90, second as y1_2, third as w1_2, b)
    }

    /**
     * The event is persisted before it is scheduled. After the cast on this line, Kotlin
     * smart-casts first to EventScheduler, which allows first.scheduler on the next line.
     */
    override fun execute(): Any? {
        (first as EventScheduler).eventStore.persist(second as EventContext, third as PendingEvent)
        first.scheduler.schedule(second, 1)
        // Always returns null.
        return null
    }

    /**
     * Passes the three values and p1, each cast, to h0 in that order.
     */
    override fun invoke(p1: Any?) {
        com.applovin.exoplayer2.a.a_2.h0(
            first as com.applovin.exoplayer2.a.b_2.a_2,
            second as ad,
            third as h_2,
            p1 as com.applovin.exoplayer2.a.b_2
        )
    }

    /**
     * Only 1 selects the review flow; 0 and every other value go to the credential branch.
     */
    override fun onComplete(task: Task<Any>) {
        when (type) {
            1 -> {
                val reviewManager = (first as com.google.android.play.core.review.c_2)
                val activity = second as Activity
                val rateListener = third as com.zipoapps.premiumhelper.ui.rate.h_2.a_2

                if (task.isSuccessful) {
                    val tracker = com.zipoapps.premiumhelper.e_2.a_2.a().j
                    val uiType = EventTracker.RateUiType.IN_APP_REVIEW
                    // The "Rate_us_shown" event is sent before the review flow starts, so it is
                    // recorded even if launching fails.
                    tracker.sendEvent("Rate_us_shown", BundleFactory.of(KeyValue("type", uiType.getValue())))
                    val result = task.result
                    // This time is taken just before the flow starts and is passed to
                    // ReviewFlowListener with the rate listener.
                    val eventTime = System.currentTimeMillis()
                    try {
                        val resultTask = reviewManager.a(activity, result as ReviewInfo)
                        resultTask.addOnCompleteListener(ReviewFlowListener(eventTime, rateListener))
                        return
                    } catch (e: ActivityNotFoundException) {
                        Logger.error(e)
                        rateListener.a(com.zipoapps.premiumhelper.ui.rate.h_2.c_2.NONE)
                        return
                    }
                }
                rateListener.a(com.zipoapps.premiumhelper.ui.rate.h_2.c_2.NONE)
            }
            else -> {
                val viewModel = (first as CredentialViewModel)
                val app = viewModel.getApp()
                // The session is refreshed before the result is checked, so it happens on both
                // success and failure.
                SessionManager.refresh(app)

                if (task.isSuccessful) {
                    // On success the stored credential is used, and the task's own result is
                    // ignored.
                    val credential = third as AuthCredential
                    viewModel.completeSignIn(credential)
                } else {
                    val exception = task.exception
                    val failure = ResultState.failure(exception)
                    viewModel.setResult(failure)
                }
            }
        }
    }

    override fun onSuccess(result: Any) {
        // The cast is unchecked: the elements are checked only when one is cast to String below.
        val providers = result as List<*>
        val providerViewModel = first as ProviderViewModel
        val response = second as IdpResponse

        // Membership is tested first. For example, with ["a","b"] and f() returning "b", sign-in
        // completes; with f() returning "c", the user is prompted with "a"; with an empty list,
        // failure code 3 is set.
        if (providers.contains(response.f())) {
            val credential = third as AuthCredential
            providerViewModel.completeSignIn(credential)
        } else if (providers.isEmpty()) {
            val ex = AuthUiException(3, "No supported providers.")
            providerViewModel.setResult(ResultState.failure(ex))
        } else {
            providerViewModel.promptForProvider(providers[0] as String, response)
        }
    }
}
