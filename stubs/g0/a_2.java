// Stand-in for Health Connect's HealthConnectClient under its obfuscated name, as app.healthconnect
// reads it: b_2.b is ACTION_HEALTH_CONNECT_SETTINGS, the action of Health Connect's settings screen.
package g0;

import androidx.health.connect.client.HealthConnectClient;

public final class a_2 {
    private a_2() {
    }

    public static final class b_2 {
        public static final String b = HealthConnectClient.ACTION_HEALTH_CONNECT_SETTINGS;

        private b_2() {
        }
    }
}
