// Stand-in for Room's AutoMigrationSpec under its obfuscated name, as the obfuscated _Impl classes name it.
package D4;

import androidx.room.migration.AutoMigrationSpec;

public interface y_2 extends AutoMigrationSpec {
}
