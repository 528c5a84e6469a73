/*
 * Static collection helpers, all implemented natively. They create HashSet, LinkedHashSet and
 * HashMap instances from an int argument, map an Iterable's elements to Integer values, return a
 * List from an ArrayList and add an element to a Collection. The class keeps no state, so once it
 * is initialized the calls need no particular order.
 */
package app.junk.core;

import io.github.milk.ProtobufUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

public final class CollectionUtils {

    static {
        ProtobufUtils.classes7Init1(3472);
    }

    public final native static int illlILllLlliIIlLIiILLIiLiiiLIlLiIlL(int size);

    /**
     * The map's key type follows the Iterable's element type, including subtypes through the
     * wildcard, and every value is an Integer.
     */
    public final native static <K> Map<K, Integer> IILliIiLiliLiLIlililLIlLliIlLiiiLLIiL(Iterable<? extends K> elements);

    public final native static <T> List<T> iIIILliiIIlLiLlllilIIlIIIllLiiLLIlLiiliI(ArrayList<T> asList);

    public final native static <T> void iIiLlLlIlIiiLLlLLllILIILliiLLlliiLllili(Collection<T> collection, T element);

    public final native static <E> HashSet<E> liiIiLIilillLLlLIiIiillIiIIillLiiliLlI(int expectedSize);

    public final native static <E> LinkedHashSet<E> LiIiiLLlIIIililiLILIillLilllIlLLIIli(int expectedSize);

    public final native static <K, V> HashMap<K, V> iIIiIiiLIiiIlILlLLILilIiLlilILiilILiLl(int expectedSize);
}
