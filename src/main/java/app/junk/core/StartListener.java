/*
 * Single-method callback with no arguments or result, so a lambda can implement it.
 */
package app.junk.core;

public interface StartListener {
    void onStart();
}
