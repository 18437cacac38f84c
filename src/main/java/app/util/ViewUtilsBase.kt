/*
 * Holds small helpers of several kinds: a wall-clock time source, a listener host that starts
 * listeners at once, a fixed reward amount, reflective access to hidden View members, and static
 * helpers for value errors, RSA keys, signatures and type hashing. The reflective helpers look up
 * their Method or Field once, record the attempt in companion flags so a failed lookup is not
 * retried, and then do nothing when the member was not found. fetchPublicKey hands the download to
 * an executor task and blocks its caller on a lock condition for up to five seconds.
 */
package app.util

import android.app.UiModeManager
import android.util.Log
import android.view.View

import clock.TimeProvider

import com.google.android.gms.ads.rewarded.RewardItem

import descriptors.TypeDescriptor

import java.lang.reflect.Field
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.net.URL
import java.security.KeyFactory
import java.security.PublicKey
import java.security.Signature
import java.security.spec.X509EncodedKeySpec
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReentrantLock

import kotlin.concurrent.withLock
import kotlin.jvm.internal.Ref

import listeners.ComponentListener
import listeners.ListenerHost

import sdk.SdkConfig

import validation.ValueErrorReason
import validation.ValueException

open class ViewUtilsBase : TimeProvider, ListenerHost, RewardItem {
    override fun now(): Long = System.currentTimeMillis()

    /**
     * Listeners are started at once and no list is kept, which is why removeListener has nothing
     * to undo.
     */
    override fun addListener(listener: ComponentListener) = listener.onStart()

    override fun removeListener(listener: ComponentListener) {}

    override fun getType(): String = ""

    override fun getAmount(): Int = 1

    fun setFrame(view: View, left: Int, top: Int, right: Int, bottom: Int) {
        // The lookup runs only on the first call; the flag is set even after a failed lookup, so
        // later calls skip straight to the null check.
        if (!setFrameMethodResolved) {
            try {
                setFrameMethod = View::class.java
                    .getDeclaredMethod(
                        "setFrame",
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                    )
                    .apply { isAccessible = true }
            } catch (e: NoSuchMethodException) {
                Log.i("ViewUtilsBase", "Failed to retrieve setFrame method", e)
            }
            setFrameMethodResolved = true
        }

        // With no method found, the call does nothing; an IllegalAccessException is ignored.
        setFrameMethod?.run {
            try {
                invoke(view, left, top, right, bottom)
            } catch (ignored: IllegalAccessException) {
            } catch (e: InvocationTargetException) {
                // Exceptions thrown inside setFrame itself are rethrown unchecked with their
                // original cause.
                throw RuntimeException(e.cause)
            }
        }
    }

    fun setViewFlags(flags: Int, view: View) {
        // Same resolve-once pattern as setFrame, for the mViewFlags field.
        if (!viewFlagsFieldResolved) {
            try {
                viewFlagsField = View::class.java
                    .getDeclaredField("mViewFlags")
                    .apply { isAccessible = true }
            } catch (e: NoSuchFieldException) {
                Log.i("ViewUtilsBase", "fetchViewFlagsField: ")
            }
            viewFlagsFieldResolved = true
        }

        viewFlagsField?.run {
            try {
                // keep every flag outside the 0xC mask, then apply the new bits
                val current = getInt(view)
                // Bits of flags are not masked, so any bits of flags outside 0xC are set too. For
                // example, 0x1F with flags = 0x4 give (0x1F and ~0xC) = 0x13, then 0x13 or 0x4 = 0x17.
                setInt(view, (current and 12.inv()) or flags)
            } catch (e: IllegalAccessException) {
            }
        }
    }

    /**
     * These fields live in the companion, so every instance shares one cached Method and Field and
     * one pair of resolve flags.
     */
    companion object {
        @JvmField
        var uiModeManager: UiModeManager? = null
        @JvmField
        var setFrameMethodResolved: Boolean = false
        @JvmField
        var setFrameMethod: Method? = null
        @JvmField
        var viewFlagsFieldResolved: Boolean = false
        @JvmField
        var viewFlagsField: Field? = null

        /**
         * True for the three listed reasons and false for any other reason.
         */
        @JvmStatic
        fun isInvalidValue(exception: ValueException): Boolean =
                exception.reason == ValueErrorReason.MISSING_VARIABLE
                        || exception.reason == ValueErrorReason.INVALID_VALUE
                        || exception.reason == ValueErrorReason.TYPE_MISMATCH

        @JvmStatic
        fun parsePublicKey(str: String): PublicKey {
            var str = str

            // Newlines and both PEM marker lines are removed so only the base64 body reaches the
            // decoder.
            str = str.replace("\n", "", false)
            str = str.replace("-----BEGIN PUBLIC KEY-----", "", false)

            str = str.replace("-----END PUBLIC KEY-----", "", false)

            // Malformed base64 makes decode throw IllegalArgumentException, which reaches the
            // caller.
            val publicBytes = android.util.Base64.decode(str, android.util.Base64.DEFAULT)
            val keySpec = X509EncodedKeySpec(publicBytes)
            // The decoded bytes are read as an X.509 encoded RSA key; generatePublic throws
            // InvalidKeySpecException for bytes that are not one.
            val keyFactory = KeyFactory.getInstance("RSA")
            // Throw exception if parsing fails
            val pubKey = keyFactory.generatePublic(keySpec)
            return pubKey
        }

        @JvmStatic
        fun fetchPublicKey(kid: String): String? {
            val url = URL("https", "www." + SdkConfig.domain,
                "/.well-known/oauth/openid/keys/");
            val latch = ReentrantLock()
            val cond = latch.newCondition()
            // The task is given this reference, kid, the lock and its condition, and is expected
            // to fill element and signal.
            val resultReference = Ref.ObjectRef<String>()


            val executor = SdkConfig.executor()

            executor.execute(PublicKeyFetchTask(url, resultReference, kid, latch, cond));

            // waits up to five seconds for the fetch task to fill the result
            latch.withLock {
                // await returns on a signal or after five seconds, whichever comes first.
                cond.await(5, TimeUnit.SECONDS);
            }

            // If the task has not set element by then, null is returned.
            return resultReference.element

        }

        @JvmStatic
        fun typeHashCode(descriptor: TypeDescriptor, typeParams: Array<TypeDescriptor>): Int {
            //get the type name and the HashCodes of type parameters
            val nameAndParams = (descriptor.typeName().hashCode() * 31) + typeParams.contentHashCode()

            var typeParamStrings = 1
            // Each element adds its type name hash, counting a null name as 0.
            for (index in 0 until descriptor.elementCount()) {
                typeParamStrings = typeParamStrings * 31 +
                    (descriptor.elementAt(index).typeName()?.hashCode() ?: 0)
            }

            var objConstraints = 1
            // The same fold over each element's kind, again counting a null kind as 0.
            for (index in 0 until descriptor.elementCount()) {
                objConstraints = objConstraints * 31 +
                    (descriptor.elementAt(index).kind()?.hashCode() ?: 0)
            }

            // For a descriptor with no elements both folds stay 1, so the result is nameAndParams
            // × 961 + 32.
            return (((nameAndParams * 31) + typeParamStrings) * 31) + objConstraints
        }

        @JvmStatic
        fun verifySignature(key: PublicKey?, data: String, signature: String): Boolean {
            return try {
                // Verifies an RSA signature over a SHA-256 digest of data.
                val signatureInstance = Signature.getInstance("SHA256withRSA")
                signatureInstance.initVerify(key)
                // toByteArray encodes data as UTF-8 before it is fed to the verifier.
                signatureInstance.update(data.toByteArray())
                // The signature is read as URL-safe base64.
                val decodedSignature = android.util.Base64.decode(signature, android.util.Base64.URL_SAFE)

                signatureInstance.verify(decodedSignature)
            } catch (e: Exception) {
                // Any exception, such as a null or wrong key or malformed base64, makes the check
                // report false instead of throwing.
                false
            }
        }
    }
}
