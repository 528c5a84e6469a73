/*
 * A fully qualified name that annotations are looked up by.
 */
package app.junk.core

class FqName
