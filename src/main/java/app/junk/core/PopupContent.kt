/*
 * Holds a popup's title, two spannable text bodies, an Int icon and button text, all as public
 * mutable fields. Its equality, hash and string form are native.
 */
package app.junk.core

import android.text.SpannableString
import io.github.milk.ProtobufUtils

class PopupContent( @JvmField var title: String, @JvmField var content1: SpannableString, @JvmField var content2: SpannableString, @JvmField var imageIcon: Int, @JvmField var buttonText: String) { companion object{
    init { ProtobufUtils.classes7Init1(1154) }
} 

    /**
     * The five native getters' return types match the fields, one Int, two SpannableString and two
     * String, but their names do not show which getter reads which field.
     */
    external fun IILliIiLiliLiLIlililLIlLliIlLiiiLLIiL(): Int

    external override fun equals(other: Any?): Boolean

    external override fun hashCode(): Int

    external fun iIIILliiIIlLiLlllilIIlIIIllLiiLLIlLiiliI(): SpannableString

    external fun iIIiIiiLIiiIlILlLLILilIiLlilILiilILiLl(): String

    external fun iIiLlLlIlIiiLLlLLllILIILliiLLlliiLllili(): String

    external fun illlILllLlliIIlLIiILLIiLiiiLIlLiIlL(): SpannableString

    external override fun toString(): String

}
