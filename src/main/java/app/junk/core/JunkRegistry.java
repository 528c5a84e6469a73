/*
 * Keeps a shared registry of JunkItem objects in a public list. The static instance field and the
 * list are plain Java, and every method is native.
 */
package app.junk.core;

import io.github.milk.ProtobufUtils;

import java.util.ArrayList;
import java.util.List;

public class JunkRegistry {

    public static JunkRegistry instance;

    /**
     * Public and mutable, so any caller can read or change the list directly.
     */
    public List<JunkItem> items = new ArrayList<>();

    static {
        ProtobufUtils.classes8Init1(568);
    }

    public native static JunkRegistry iIiLlLlIlIiiLLlLLllILIILliiLLlliiLllili();

    public native boolean iIIILliiIIlLiLlllilIIlIIIllLiiLLIlLiiliI(JunkItem item);

    public native void illlILllLlliIIlLIiILLIiLiiiLIlLiIlL(JunkItem item);
}
