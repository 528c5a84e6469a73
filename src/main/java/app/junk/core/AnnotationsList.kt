/*
 * Presents a fixed list of AnnotationDescriptor values as Annotations. Emptiness, iteration,
 * FqName membership and FqName lookup are all native and run after the companion's static call.
 */
package app.junk.core

import io.github.milk.ProtobufUtils

public class AnnotationsList(@JvmField val annotations: List<AnnotationDescriptor>) : Annotations { companion object{
    init { ProtobufUtils.classes7Init1(1701) }
} 

    external override fun isEmpty(): Boolean

    external override fun iterator(): Iterator<AnnotationDescriptor>

    external override fun LiIiiLLlIIIililiLILIillLilllIlLLIIli(fqName: FqName): Boolean

    external override fun iIiLlLlIlIiiLLlLLllILIILliiLLlliiLllili(fqName: FqName): AnnotationDescriptor?

    public external override fun toString(): String
}
