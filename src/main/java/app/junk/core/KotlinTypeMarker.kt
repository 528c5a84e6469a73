/*
 * Marks a type of the type system.
 */
package app.junk.core

interface KotlinTypeMarker
