/*
 * One element of the list that a ListVisitor walks.
 */
package app.junk.core;

public class ListItem {
}
