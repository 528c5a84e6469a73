/*
 * Bundles a type constructor, argument projections, a nullability flag, a member scope and a
 * refiner factory into a SimpleType whose accessors and copy methods run natively. The companion's
 * static call runs when the class is initialized, before any instance exists. replaceAttributes
 * and refine simply forward to the native annotation-replacing and refining methods.
 */
package app.junk.core

import io.github.milk.ProtobufUtils
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope
import kotlin.reflect.jvm.internal.impl.types.error.ErrorScope

class SimpleTypeImpl(
    @JvmField val typeConstructor: TypeConstructor,
    @JvmField val arguments: List<TypeProjection>,
    @JvmField val nullable: Boolean,
    @JvmField val memberScope: MemberScope,
    @JvmField val refinedTypeFactory: (KotlinTypeRefiner) -> SimpleType?
) : SimpleType() {
    companion object {
        init { ProtobufUtils.classes7Init1(517) }
    }

    override val annotations: Annotations
        external get

    external override fun lILiliLILIiIIiIllliILLIliiLLIiiiiILIiLl(): Boolean

    external override fun LLLlIliLlliililllILllLIlLiilLLiILLLIL(): List<TypeProjection>

    external override fun iLLLIlLliIliilIiIIIlIllLLlIillLlIlL(): MemberScope

    external override fun iLLLlLLLIlilILllIILillliiILiLliILIllLl(): TypeConstructor

    external override fun iliiLlllIIIiilILiiiiiilLiliiiLiLLllliliLi_2(newNullability: Boolean): SimpleType

    external override fun lILLllIiIllLIILiIIILlliiilIIiIIiLLIiLIlI_2(newAnnotations: Annotations): SimpleType

    external override fun IlLIIlLllILIIIillLLIiiliLiilILiIiLI(kotlinTypeRefiner: KotlinTypeRefiner): SimpleType

    override fun replaceAttributes(newAttributes: Annotations): TypeAttributes {
        return lILLllIiIllLIILiIIILlliiilIIiIIiLLIiLIlI_2(newAttributes)
    }

    override fun refine(kotlinTypeRefiner: KotlinTypeRefiner): SimpleTypeBase {
        return IlLIIlLllILIIIillLLIiiliLiilILiIiLI(kotlinTypeRefiner)
    }

    /**
     * Runs after the constructor fields are assigned, so the native scope getter can read them; an
     * ErrorScope aborts construction with a message naming both the scope and the type
     * constructor.
     */
    init {
        if (iLLLIlLliIliilIiIIIlIllLLlIillLlIlL() is ErrorScope) {
            throw IllegalStateException("SimpleTypeImpl should not be created for error type: " + iLLLIlLliIliilIiIIIlIllLLlIillLlIlL() + "\n" + iLLLlLLLIlilILllIILillliiILiLliILIllLl())
        }

    }
}
