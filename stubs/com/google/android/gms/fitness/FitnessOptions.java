// Stand-in for Google Fit's FitnessOptions (not served), as MainActivity calls it. With nobody
// signed in (see GoogleSignIn) the requested types are never granted, so the options keep none of
// them.
package com.google.android.gms.fitness;

import com.google.android.gms.fitness.data.DataType;

public final class FitnessOptions {
    public static final int ACCESS_READ = 0;
    public static final int ACCESS_WRITE = 1;

    private FitnessOptions() {
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        public Builder addDataType(DataType dataType, int accessType) {
            return this;
        }

        public FitnessOptions build() {
            return new FitnessOptions();
        }
    }
}
