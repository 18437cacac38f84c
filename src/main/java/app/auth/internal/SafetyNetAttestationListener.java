/*
 * Turns a SafetyNet attestation into the outcome of a pending verification task. The JWS token's
 * claims are parsed, and the task is completed with a VerificationResult holding that token only
 * when basicIntegrity is true and advice is missing or empty. Every other case logs an error and
 * falls through to the one fallback call at the end: a null response, an empty token, unparsable
 * claims, failed integrity or non-empty advice. That call gets the same auth, callbacks, activity
 * and task source.
 */
package app.auth.internal;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.internal.firebase_auth_api.zzqx;
import com.google.android.gms.safetynet.SafetyNetApi;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.auth.FirebaseAuth;

import java.util.Map;

/**
 * Success listener for a SafetyNet attestation.
 * <p>Checks the SafetyNet AttestationResponse and sets the result in the supplied
 * {@link TaskCompletionSource}; if the response is missing or not acceptable, hands over to
 * {@link Verifier#startFallback}.
 */
public final class SafetyNetAttestationListener implements OnSuccessListener<SafetyNetApi.AttestationResponse> {
    public final FirebaseAuth auth;
    public final LogMealAdapter callbacks;
    public final Activity activity;
    /**
     * Completed here only on the accepted path; in every other case it is handed unchanged to the
     * fallback.
     */
    public final TaskCompletionSource taskSource;
    public final Verifier provider;

    public SafetyNetAttestationListener(
            LogMealAdapter callbacks, Verifier provider, Activity activity, TaskCompletionSource taskSource,
            FirebaseAuth firebaseAuth
    ) {
        this.provider = provider;
        this.taskSource = taskSource;
        this.auth = firebaseAuth;
        this.callbacks = callbacks;
        this.activity = activity;
    }

    @Override
    public final void onSuccess(SafetyNetApi.AttestationResponse attestationResponse) {
        // A null response or an empty JWS string skips parsing entirely and goes straight to the
        // fallback.
        if (attestationResponse == null || TextUtils.isEmpty(attestationResponse.getJwsResult())) {
            Log.e("B", "No SafetyNet AttestationResponse passed.");
        } else {
            final String jwsResult = attestationResponse.getJwsResult();
            AttestationVerdict verdict;
            if (!TextUtils.isEmpty(jwsResult)) {
                try {
                    final Map<?, ?> claims = JwtParser.parseClaims(jwsResult);
                    verdict = new AttestationVerdict();
                    final Object basicIntegrity = claims.get("basicIntegrity");
                    // A missing basicIntegrity claim counts as false. A token whose claims cannot be
                    // parsed, or a non-Boolean value (ClassCastException), is treated as unparsable.
                    verdict.hasBasicIntegrity = basicIntegrity != null && (Boolean) basicIntegrity;
                    final String advice = (String) claims.get("advice");
                    // A missing advice claim is stored as empty text, so absent advice and empty
                    // advice are treated the same below.
                    verdict.advice = advice == null ? "" : advice;
                } catch (ClassCastException | zzqx e) {
                    verdict = null;
                }
            } else {
                verdict = null;
            }
            if (verdict == null) {
                Log.e("B", "Unable to parse SafetyNet AttestationResponse");
            } else if (!verdict.hasBasicIntegrity) {
                Log.e("B", "SafetyNet Attestation fails basic integrity.");
            } else {
                // For example, a token with basicIntegrity true and no advice claim completes the
                // task here. The same token with any non-empty advice text is logged with that
                // advice and sent to the fallback instead.
                if (TextUtils.isEmpty((String) verdict.advice)) {
                    taskSource.setResult(
                            new VerificationResult(
                                    attestationResponse.getJwsResult(),
                                    null
                            )
                    );
                    // This return is what keeps the fallback below from also running for an
                    // accepted token.
                    return;
                }
                Log.e("B", "SafetyNet Attestation has advice: \n".concat(String.valueOf((String) verdict.advice)));
            }
        }

        provider.getClass();
        // Reached by every branch that does not return above, including the null, unparsable,
        // integrity and advice cases.
        Verifier.startFallback(auth, callbacks, activity, taskSource);
    }
}
