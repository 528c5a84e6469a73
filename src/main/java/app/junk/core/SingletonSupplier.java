/*
 * Provides one shared Supplier, created in the static initializer after the ProtobufUtils call,
 * whose native get produces the value.
 */
package app.junk.core;

import io.github.milk.ProtobufUtils;

import java.util.function.Supplier;

public final class SingletonSupplier implements Supplier {
    public static final SingletonSupplier instance;

    static {
        ProtobufUtils.classes7Init1(3915);
        instance = new SingletonSupplier();
    }

    @Override
    public final native Object get();
}
