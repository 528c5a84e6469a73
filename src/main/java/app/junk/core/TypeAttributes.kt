/*
 * The attributes of a simple type.
 */
package app.junk.core

interface TypeAttributes
