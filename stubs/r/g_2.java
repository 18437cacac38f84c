// Stand-in for androidx.collection's LongSparseArray under its obfuscated name, as the merged callables
// call it: e(key, valueIfKeyNotFound) is get, h(key, value) put.
package r;

import androidx.collection.LongSparseArray;

public class g_2<E> extends LongSparseArray<E> {
    public E e(long key, E valueIfKeyNotFound) {
        return get(key, valueIfKeyNotFound);
    }

    public void h(long key, E value) {
        put(key, value);
    }
}
