/*
 * Decodes a source of type T into a File under EncodeOptions; ByteBufferCleaner implements it.
 */
package app.junk.core;

import java.io.File;

public interface Decoder<T> {
    boolean iIiLlLlIlIiiLLlLLllILIILliiLLlliiLllili(T data, File file, EncodeOptions options);
}
