/*
 * A Java type variable with its upper bounds.
 */
package app.junk.core

interface JavaTypeVariable {
    val upperBounds: List<ReflectType>
}
