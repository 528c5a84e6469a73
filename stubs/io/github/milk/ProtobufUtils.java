/*
 * Stand-in for the runtime of the protected native library that holds the method bodies of
 * app.junk.core. That library is not part of these sources: each call here binds nothing, so a
 * native method of those classes fails when it is called, as it would with the library absent.
 */
package io.github.milk;

public final class ProtobufUtils {

    public static void classesInit1(int index) {
    }

    public static void classes7Init1(int index) {
    }

    public static void classes8Init1(int index) {
    }
}
