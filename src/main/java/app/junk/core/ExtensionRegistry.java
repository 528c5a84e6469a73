/*
 * Resolves the extensions met while a MessageBuilder merges.
 */
package app.junk.core;

public class ExtensionRegistry {
}
