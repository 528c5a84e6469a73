/*
 * The constructor of a simple type.
 */
package app.junk.core

interface TypeConstructor
