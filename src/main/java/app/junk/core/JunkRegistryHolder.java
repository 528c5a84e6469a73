/*
 * The holder of a junk registry that a JunkClickListener acts on.
 */
package app.junk.core;

public class JunkRegistryHolder {
}
