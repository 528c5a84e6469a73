/*
 * One entry of the JunkRegistry list.
 */
package app.junk.core;

public class JunkItem {
}
