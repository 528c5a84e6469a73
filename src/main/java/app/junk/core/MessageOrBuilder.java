/*
 * Common supertype of a Message and its MessageBuilder.
 */
package app.junk.core;

public interface MessageOrBuilder {
}
