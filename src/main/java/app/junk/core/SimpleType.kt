/*
 * A simple type that carries annotations and is its own attributes; SimpleTypeImpl extends it.
 */
package app.junk.core

abstract class SimpleType : SimpleTypeBase(), TypeAttributes {
    abstract val annotations: Annotations

    override val attributes: TypeAttributes
        get() = this

    abstract fun iliiLlllIIIiilILiiiiiilLiliiiLiLLllliliLi_2(newNullability: Boolean): SimpleType

    abstract fun lILLllIiIllLIILiIIILlliiilIIiIIiLLIiLIlI_2(newAnnotations: Annotations): SimpleType

    abstract fun IlLIIlLllILIIIillLLIiiliLiilILiIiLI(kotlinTypeRefiner: KotlinTypeRefiner): SimpleType

    abstract fun replaceAttributes(newAttributes: Annotations): TypeAttributes
}
