/*
 * Adapts a java.lang.reflect.TypeVariable, kept in a public field, to the reflection-side type
 * parameter interfaces. Its name, upper bounds, equality, hashing, text form and annotation access
 * all run natively, after the companion's static call at class initialization.
 */
package app.junk.core

import io.github.milk.ProtobufUtils
import java.lang.reflect.AnnotatedElement
import java.lang.reflect.TypeVariable

public class TypeVariableImpl(@JvmField val typeVariable: TypeVariable<*>) : TypeParameterBase(), JavaTypeVariable, JavaAnnotated {
    companion object {
        init { ProtobufUtils.classes7Init1(2064) }
    }

    override val name: ScopeName
        external get

    override val upperBounds: List<ReflectType>
        external get

    external override fun LLliIIiiiiLIIilILLIiiILiiLLiLillIIlIiIL(): AnnotatedElement

    external override fun ilLLILlIliIILllLIiLLlLiilLlLliilLlLLIILi(): Boolean

    public external override fun equals(other: Any?): Boolean

    public external override fun toString(): String

    public external override fun hashCode(): Int

    /**
     * The nullable result lets a lookup report an absent annotation.
     */
    external override fun iIiLlLlIlIiiLLlLLllILIILliiLLlliiLllili(fqName: FqName): ReflectAnnotation?

    external override fun getAnnotations(): List<ReflectAnnotation>
}
