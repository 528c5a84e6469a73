/*
 * The encoded input that a MessageBuilder merges from.
 */
package app.junk.core;

public class CodedInput {
}
