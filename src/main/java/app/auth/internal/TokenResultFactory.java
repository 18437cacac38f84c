package app.auth.internal;

import com.google.android.gms.common.logging.Logger;
import com.google.android.gms.internal.firebase_auth_api.zzqx;

import java.util.HashMap;
import java.util.Map;

/**
 * Helper class used to create instances of <code>TokenResult</code> from resulting token claims.
 */
public final class TokenResultFactory {
    public static final Logger logger = new Logger("GetTokenResultFactory");

    /**
     * Parses ID token claims and return a {@link TokenResult} instance.
     */
    public static TokenResult parseTokenResult(String token) {
        Map<String, Object> claims;
        try {
            claims = JwtParser.parseClaims(token);
        } catch (zzqx e) {
            // A parse failure is logged and yields an empty claims map instead of an exception.
            logger.e("Error parsing token claims", e, new Object[0]);
            claims = new HashMap<>();
        }

        final TokenResult tokenResult = new TokenResult();
        tokenResult.claims = claims;
        return tokenResult;
    }
}
