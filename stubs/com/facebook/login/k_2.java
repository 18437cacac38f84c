// Stands in for the obfuscated class com.facebook.login.k_2 that ContentLoader calls to decode its
// data files. The files ship plain, so e() hands the text back unchanged.
package com.facebook.login;

public final class k_2 {
    public String e(String text) {
        return text;
    }
}
