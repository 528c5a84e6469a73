/*
 * The name of a type parameter.
 */
package app.junk.core

class ScopeName
