/*
 * The first junk entry that a JunkClickListener is built with.
 */
package j.m.d.mlh.uj.main.bean;

public class FirstJunkInfo {
}
