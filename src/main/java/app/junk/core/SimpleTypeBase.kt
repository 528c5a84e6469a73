/*
 * Base for simple types: subclasses supply the constructor, arguments, nullability, member scope,
 * attributes and refinement. Equals and hashCode are final natives shared by all subclasses.
 */
package app.junk.core

import io.github.milk.ProtobufUtils
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope

/**
 * 简单类型基类
 */
abstract class SimpleTypeBase : KotlinTypeMarker, SimpleTypeMarker { companion object{
    init { ProtobufUtils.classes7Init1(3130) }
} 

    /**
     * Public and mutable with a start value of 0, so code outside the class can change it.
     */
    @JvmField
    var cachedHashCode: Int = 0
    abstract fun iLLLlLLLIlilILllIILillliiILiLliILIllLl(): TypeConstructor
    abstract fun LLLlIliLlliililllILllLIlLiilLLiILLLIL(): List<TypeProjection>
    abstract fun lILiliLILIiIIiIllliILLIliiLLIiiiiILIiLl(): Boolean
    abstract fun iLLLIlLliIliilIiIIIlIllLLlIillLlIlL(): MemberScope
    abstract val attributes: TypeAttributes

    abstract fun refine(kotlinTypeRefiner: KotlinTypeRefiner): SimpleTypeBase

    final external override fun equals(other: Any?): Boolean

    final external override fun hashCode(): Int

    external fun lLIllLliIlIilLILLllilLlliLLIilILIiIiLl(): Int

}
