// Stand-in for androidx.collection.ArrayMap under the obfuscated name r.b_2.
package r;

import androidx.collection.ArrayMap;

public class b_2<K, V> extends ArrayMap<K, V> {
}
