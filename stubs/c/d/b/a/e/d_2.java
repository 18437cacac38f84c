// Stand-in for Google Fit's FitnessOptions under its obfuscated name, as MainActivity calls it:
// c() is builder(), the Builder's a(type, access) addDataType and a() build. With nobody signed in
// (see signin.a_2) the requested types are never granted, so the options keep none of them.
package c.d.b.a.e;

import com.google.android.gms.fitness.data.DataType;

public final class d_2 {
    private d_2() {
    }

    public static a_2 c() {
        return new a_2();
    }

    public static final class a_2 {
        public a_2 a(DataType dataType, int accessType) {
            return this;
        }

        public d_2 a() {
            return new d_2();
        }
    }
}
