/*
 * A type read through reflection.
 */
package app.junk.core

class ReflectType
