/*
 * Keeps one shared receiver record in a static instance and turns a verify-assertion intent into a
 * zze. clearReceiver reads the static instance, so it must be assigned before that call. The parse
 * method needs a non-null intent carrying the serialized request under the fixed extra key.
 */
package app.auth.internal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer;
import com.google.android.gms.internal.firebase_auth_api.zzaay;
import com.google.firebase.auth.zze;

/**
 * Holds a broadcast receiver and whether it is registered.
 */
public final class VerifyAssertionState {
    public static VerifyAssertionState instance;
    public BroadcastReceiver receiver;
    public boolean isRegistered;

    /**
     * Unregisters the receiver, if any, and marks it as not registered.
     */
    public static void clearReceiver(Context context) {
        // The flag is cleared even when no receiver is held. The reference is nulled after
        // unregistering, so a repeated call skips the unregister step.
        instance.isRegistered = false;
        if (instance.receiver != null) broadcast.ReceiverManager.getInstance(context).unregisterReceiver(instance.receiver);
        instance.receiver = null;
    }

    public static final zze parseVerifyAssertionRequest(Intent intent) {
        // Fails on a null intent before any extra is read.
        Preconditions.checkNotNull(intent);
        final zzaay assertionRequest =
                SafeParcelableSerializer.deserializeFromIntentExtra(
                        intent, "com.google.firebase.auth.internal.VERIFY_ASSERTION_REQUEST", zzaay.CREATOR
                );
        assertionRequest.zze(true);
        return zze.o0(assertionRequest);
    }
}
