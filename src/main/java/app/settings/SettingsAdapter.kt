/*
 * Implements many single-method interfaces in one class; each override casts data to the object
 * that interface works on, and kind picks the branch where one method serves several uses.
 * Constructors either store a given value or build one: a main-looper handler for kind 13, seven
 * weekday labels for kind 15, or a named shared-preferences file for other kinds. The other
 * methods forward to what data holds: a context module, a WebView provider factory, a query-string
 * builder, an enum-set type, an app bar, a refresh task or a verification task source. No state is
 * shared between methods beyond kind and data.
 */
package app.settings

import auth.RefreshTask
import app.auth.internal.TokenRefresher
import auth.VerificationResult

import boundary.BoundaryCasts

import checks.NullChecks

import components.InstanceFactory

import inject.InstanceProvider

import insets.InsetsListener
import insets.WindowInsetsWrapper

import android.content.Context
import android.content.SharedPreferences
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.webkit.WebView

import com.google.android.gms.common.util.DefaultClock
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.material.appbar.AppBarLayout
import com.google.gson.h_2
import com.google.gson.internal.ObjectConstructor

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.EnumSet
import java.util.Objects

import modules.ContextModule

import org.chromium.support_lib_boundary.StaticsBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface

import platform.AppInstance
import platform.NetworkException

import scheduling.ComponentHolder

import sdk.FacebookSdk

import strings.StringConcat

import supply.ValueSupplier

import threading.HandlerFactory

import time.WeekDay

import webkit.ProviderFactory

class SettingsAdapter : DayLabelFormatter, OnFailureListener, InsetsListener, ValueSupplier, ObjectConstructor<Any>, ProviderFactory, InstanceProvider, InstanceFactory {

    @JvmField val kind: Int
    @JvmField var data: Any? = null

    constructor(value: Any, kind: Int) {
        this.kind = kind
        this.data = value
    }

    /**
     * Only kind is set here; data stays null until it is assigned, so any method that casts data
     * needs that assignment first.
     */
    constructor(kind: Int, marker: Boolean) {
        this.kind = kind
    }

    constructor(formats: Array<CharSequence>?) {
        kind = 15
        if (formats == null) {
            throw IllegalArgumentException("Cannot be null")
        }
        // Exactly seven labels are required so that getLabel's index stays in range; any other
        // length throws IllegalArgumentException.
        require(formats.size == 7) { "Array must contain exactly 7 elements" }
        data = formats
    }

    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            // Kind 13 keeps a handler on the main looper; every other kind opens the
            // shared-preferences file in mode 0.
            13 -> this.data = HandlerFactory.create(Looper.getMainLooper())
            else -> {
                val sharedPreferences: SharedPreferences = FacebookSdk.getApplicationContext()
                    .getSharedPreferences("com.facebook.AccessTokenManager.SharedPreferences", 0)
                this.data = sharedPreferences
            }
        }
    }

    override fun supply(): Any? {
        return (data as ContextModule).context as Context
    }

    override fun getLabel(day: WeekDay): CharSequence {
        // The index is the day's value minus one, so 1 reads the first label and 7 reads the last;
        // a value outside 1 to 7 throws.
        val position = day.getValue()
        return (data as Array<CharSequence>)[position - 1]
    }

    override fun getStatics(): StaticsBoundaryInterface {
        return BoundaryCasts.castTo(
            StaticsBoundaryInterface::class.java,
            (data as WebViewProviderFactoryBoundaryInterface).getStatics()
        )
    }
    override fun getFeatures(): Array<String> {
        return (data as WebViewProviderFactoryBoundaryInterface).getSupportedFeatures()
    }

    /**
     * Adds key=value to a query string held in data; an empty or null value appends nothing, so
     * its key is dropped.
     */
    fun append(key: String?, value: String?) {
        var v = value
        if (TextUtils.isEmpty(v)) {
            return
        }
        val builder = data as StringBuilder
        // The builder must be non-empty because its last character is read to choose the
        // separator: "x?" plus (a, 1) gives "x?a=1", and "x?a=1" plus (b, 2) gives "x?a=1&b=2".
        val c = builder[builder.length - 1]
        val delimiter = if (c == '?') {
            ""
        } else {
            "&"
        }
        v = "$delimiter$key=$value"
        builder.append(v)
    }

    override fun createWebView(view : WebView): WebViewProviderBoundaryInterface {
        return BoundaryCasts.castTo(
            WebViewProviderBoundaryInterface::class.java,
            (data as WebViewProviderFactoryBoundaryInterface).createWebView(view)
        )
    }

    override fun get(): Any? {
        // Kind 0 returns data as stored; any other kind expects a ComponentHolder and returns its
        // app instance after passing it to NullChecks.requireProvided.
        return when (kind) {
            0 -> {
                data
            }
            else -> {
                val holder = data as ComponentHolder
                val app = holder.appInstance as AppInstance
                NullChecks.requireProvided(app)
                app
            }
        }
    }

    /**
     * Builds an empty EnumSet from a type such as EnumSet<E>; the first type argument must be a
     * concrete class.
     */
    override fun construct(): Any {
        val elementType = data as Type
        if (elementType !is ParameterizedType) {
            // A raw, non-parameterized type has no element class to read, so it is rejected.
            throw h_2("Invalid EnumSet type: $elementType")
        } else {
            val elementTypeArg = elementType.actualTypeArguments[0]
            // A wildcard or type-variable argument is not a Class, so it is rejected the same way.
            return if (elementTypeArg !is Class<*>) {
                throw h_2("Invalid EnumSet type: $elementType")
            } else {
                @Suppress("UNCHECKED_CAST")
                val rawElementType = elementTypeArg as Class<Nothing>
                EnumSet.noneOf(rawElementType)
            }
        }
    }

    override fun onApplyWindowInsets(view : View, insets: WindowInsetsWrapper): WindowInsetsWrapper {
        val appBar = data as AppBarLayout
        // Insets are kept only while the bar fits system windows; otherwise null is compared and
        // stored.
        val newInsets = if (appBar.fitsSystemWindows) insets else null

        // Fields change and a relayout is requested only when the stored insets differ, so
        // repeated identical dispatches do no work.
        if (!Objects.equals(appBar.i, newInsets)) {
            appBar.i = newInsets
            // The bar draws only while t is set and its top inset is positive; otherwise it is
            // marked as not drawing.
            appBar.setWillNotDraw(!(appBar.t != null && appBar.topInset > 0))
            appBar.requestLayout()
        }
        return insets
    }

    override fun onFailure(exc: Exception) {
        when (kind) {
            2-> {
                // For kind 2, only a NetworkException reschedules the refresh; any other failure
                // is ignored.
                if (exc is NetworkException) {
                            val logger = TokenRefresher.logger
                            logger.v("Failure to refresh token; scheduling refresh after failure")
                            val refresher = (this.data as RefreshTask).refresher as TokenRefresher

                            val interval: Int = refresher.retrySeconds.toInt()
                            // Doubles the retry interval up to 960 seconds; unknown values fall back to 30
                            refresher.retrySeconds = if (interval != 30 &&
                                interval != 60 &&
                                interval != 120 &&
                                interval != 240 &&
                                interval != 480
                            ) {
                                if (interval != 960) {
                                    30L
                                } else {
                                    960L
                                }
                            } else {
                                // For example, 120 becomes 240 and 480 becomes 960, which then
                                // stays 960 on later failures.
                                refresher.retrySeconds + refresher.retrySeconds
                            }

                            val clock = DefaultClock.getInstance()

                            val currentTimeInMillis: Long =
                                clock.currentTimeMillis()
                            // With a 240-second interval, the next refresh time is now plus 240000
                            // ms, and postDelayed below uses the same delay.
                            refresher.nextRefreshMillis = refresher.retrySeconds * 1000L + currentTimeInMillis
                            logger.v(
                                StringConcat.withPrefix(
                                    refresher.nextRefreshMillis,
                                    "Scheduling refresh for "
                                )
                            )
                            refresher.handler.postDelayed(refresher.refreshRunnable, refresher.retrySeconds * 1000L)
                }
            }
            else -> {
                // Recaptcha error handling
                val TAG = "K"
                val errorMsg = "Failed to get reCAPTCHA token with error [" +
                        exc.message + "]- calling backend without app verification"
                Log.e(TAG, errorMsg)
                // Completing with an empty result rather than failing lets the caller go on
                // without a token; MapHolder.onSuccess completes the same kind of task with a
                // token id, and setResult throws if the task is already complete.
                val appVerification = VerificationResult(null, null)
                @Suppress("UNCHECKED_CAST")
                val recaptchaTcs = this.data as TaskCompletionSource<VerificationResult>
                recaptchaTcs.setResult(appVerification)
            }
        }
    }
}
