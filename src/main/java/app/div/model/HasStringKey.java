/*
 * Marks a type that exposes a string key through getKey.
 */
package app.div.model;

public interface HasStringKey {
    String getKey();
}
