/*
 * Marks a simple type of the type system.
 */
package app.junk.core

interface SimpleTypeMarker
