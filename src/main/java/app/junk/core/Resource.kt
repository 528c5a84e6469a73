/*
 * A value of type T as NetworkMonitor publishes it.
 */
package app.junk.core

class Resource<T>
