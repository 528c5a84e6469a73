/*
 * Annotations of a type: emptiness, iteration, and membership and lookup by FqName.
 */
package app.junk.core

interface Annotations : Iterable<AnnotationDescriptor> {
    fun isEmpty(): Boolean
    fun LiIiiLLlIIIililiLILIillLilllIlLLIIli(fqName: FqName): Boolean
    fun iIiLlLlIlIiiLLlLLllILIILliiLLlliiLllili(fqName: FqName): AnnotationDescriptor?
}
