/*
 * Parses messages of type T; a Message hands out the one for its type.
 */
package app.junk.core;

public interface MessageParser<T> {
}
