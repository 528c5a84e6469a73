/*
 * Callback that receives a ListIterator over ListItem values, which it can use to walk the list
 * and, through the iterator, change it.
 */
package app.junk.core;

import java.util.ListIterator;

public interface ListVisitor {
    void visitAll(ListIterator<ListItem> iterator);
}
