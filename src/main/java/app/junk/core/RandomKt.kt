/*
 * Top-level random helpers with native bodies, covering draws from a Random over an IntRange or
 * LongInterval, a Random built from a Long seed, and two Int-to-Int functions.
 */
package app.junk.core

import io.github.milk.ProtobufUtils
import kotlin.random.Random
import kotlin.ranges.IntRange

// Initialized when this file class is loaded, before any of the functions below run.
private val nativesRegistered = ProtobufUtils.classes7Init1(4901)

/**
 * Returns Unit, as do the Double and Long pairs below, so its only effects are side effects or a
 * thrown exception.
 */
external fun IILliIiLiliLiLIlililLIlLliIlLiiiLLIiL(from: Int, until: Int)

external fun LiIiiLLlIIIililiLILIillLilllIlLLIIli(random: Random, range: IntRange): Int

external fun iIIILliiIIlLiLlllilIIlIIIllLiiLLIlLiiliI(from: Double, until: Double)

external fun iIIiIiiLIiiIlILlLLILilIiLlilILiilILiLl(from: Long, until: Long)

external fun iIiLlLlIlIiiLLlLLllILIILliiLLlliiLllili(seed: Long): Random

external fun ilIliILIllLIILiIllLlIiLLIliLLIiiLiI(random: Random, range: LongInterval): Long

external fun illlILllLlliIIlLIiILLIiLiiiLIlLiIlL(from: Any, until: Any): String

external fun liiIiLIilillLLlLIiIiillIiIIillLiiliLlI(value: Int): Int

external fun llILliIiILIiliililliLIIiLillilLiiILII(value: Int, bitCount: Int): Int
