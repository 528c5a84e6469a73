/*
 * Error types; their ErrorScope is the member scope that no SimpleTypeImpl may have.
 */
package app.junk.core

import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope

class ErrorTypes {
    abstract class ErrorScope : MemberScope
}
