/*
 * Rebuilds a zzbb from a safe-parcel. The object header gives the end offset, and fields are read
 * until the parcel position reaches it. Field 1 becomes a list of PhoneMultiFactorInfo, and any
 * other field is skipped, so unrecognised fields do not stop the read.
 */
package app.auth.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.firebase.auth.PhoneMultiFactorInfo;
import com.google.firebase.auth.internal.zzbb;

import java.util.ArrayList;

public final class MultiFactorInfoListCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        final int start = SafeParcelReader.validateObjectHeader(parcel);
        // Stays null when field 1 is absent, so zzbb is then built with a null list.
        ArrayList<PhoneMultiFactorInfo> list = null;
        while (parcel.dataPosition() < start) {
            final int element = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(element)) {
                case 1:
                    list = SafeParcelReader.createTypedList(
                            parcel, element, PhoneMultiFactorInfo.CREATOR
                    );
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, element);
            }
        }
        // Checks that reading stopped exactly at the end offset taken from the header.
        SafeParcelReader.ensureAtEnd(parcel, start);
        return new zzbb(list);
    }

    @Override
    public final Object[] newArray(int size) {
        // Only allocates the array, so each entry starts as null.
        return new zzbb[size];
    }
}
