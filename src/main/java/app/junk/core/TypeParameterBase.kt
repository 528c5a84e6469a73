/*
 * Base of type parameters, each with its name.
 */
package app.junk.core

abstract class TypeParameterBase {
    abstract val name: ScopeName
}
