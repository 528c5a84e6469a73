/*
 * Static access to key-value settings. Getters and setters that take a Context and a key handle
 * long, boolean and String values with caller-supplied defaults. Methods without a Context read
 * and write a long, a boolean and a count, return key sets and remove keys. The shared state lives
 * in the static prefsName and prefs fields, and every method is native.
 */
package app.junk.core;

import android.content.Context;
import android.content.SharedPreferences;

import io.github.milk.ProtobufUtils;

import java.util.Set;

public class PreferenceStore {
    /**
     * The default is a primitive long but the result is a boxed Long, so callers that unbox it
     * must handle whatever object comes back.
     */
    public native static Long ilIliILIllLIILiIllLlIiLLIliLLIiiLiI(Context context, String key, long defValue);
    public native static void lllLIllLLLiLILILlLlliiiLliiiIiiillLL(Context context, String key, long value);
    public native static boolean IILliIiLiliLiLIlililLIlLliIlLiiiLLIiL(Context context, String key, boolean defValue);
    public native static boolean iliIlliiilIIiLIllLLiIIilllLILILliII();
    public native static void LILiiLiLlILlIiIilIiLLLiIlILliLLiILIiilLiL(boolean legacy);
    public native static void iIIlIiIIlllLLIlIiIiiIIIIIIilIiIiiLILlli(Context context, String key, boolean value);
    public native static long LiIiiLLlIIIililiLILIillLilllIlLLIIli();
    public native static void illlILllLlliIIlLIiILLIiLiiiLIlLiIlL(long timeMillis);

    /**
     * Static and public, so both fields are shared across the process and any class may reassign
     * them.
     */
    public static String prefsName;
    public static SharedPreferences prefs;

    public native static long llILliIiILIiliililliLIIiLillilLiiILII();
    public native static void lILLiIIlLiIilIiLLLlllIIilliIIlLilLLLI(long count);

    public native static Set<String> iIIILliiIIlLiLlllilIIlIIIllLiiLLIlLiiliI();
    /**
     * Varargs, so a caller may pass several keys, an array or none at all.
     */
    public native static void iIiLlLlIlIiiLLlLLllILIILliiLLlliiLllili(String... keys);
    public native static void iLLLIlLliIliilIiIIIlIllLLlIillLlIlL(String key);

    public native static String iIIiLillLlLiiILIIiIlLLIlLilililLiLilllL(Context context, String key, String defValue);

    public native static Set<String> iIIiIiiLIiiIlILlLLILilIiLlilILiilILiLl();
    public native static Set<String> liiIiLIilillLLlLIiIiillIiIIillLiiliLlI(Set<String> keys);

    static {
        ProtobufUtils.classes7Init1(4805);
    }
}
