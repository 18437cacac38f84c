// Stand-in for Room's Migration under its obfuscated name, the element type of the auto-migration
// lists in the obfuscated _Impl classes.
package Y0;

import androidx.room.migration.Migration;

public abstract class a_2 extends Migration {
    public a_2(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }
}
