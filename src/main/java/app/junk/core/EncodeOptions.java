/*
 * Options that a Decoder receives with its source and target File.
 */
package app.junk.core;

public class EncodeOptions {
}
