/*
 * A Java element with its annotated element, its annotations and lookup by FqName.
 */
package app.junk.core

import java.lang.reflect.AnnotatedElement

interface JavaAnnotated {
    fun LLliIIiiiiLIIilILLIiiILiiLLiLillIIlIiIL(): AnnotatedElement
    fun ilLLILlIliIILllLIiLLlLiilLlLliilLlLLIILi(): Boolean
    fun iIiLlLlIlIiiLLlLLllILIILliiLLlliiLllili(fqName: FqName): ReflectAnnotation?
    fun getAnnotations(): List<ReflectAnnotation>
}
