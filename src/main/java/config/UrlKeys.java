/*
 * Holds only constants; the private constructor keeps the class from being instantiated.
 */
package config;

/**
 * Remote configuration keys of the app's web pages.
 */
public final class UrlKeys {
    public static final String PRIVACY = "privacy_url";
    public static final String TERMS = "terms_url";

    private UrlKeys() {
    }
}
