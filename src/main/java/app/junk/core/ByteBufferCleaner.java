/*
 * Decoder for ByteBuffer input whose only method takes the buffer, a File and EncodeOptions and
 * natively returns a boolean.
 */
package app.junk.core;

import io.github.milk.ProtobufUtils;

import java.io.File;
import java.nio.ByteBuffer;

public class ByteBufferCleaner implements Decoder<ByteBuffer> {

    static {
        ProtobufUtils.classesInit1(914);
    }

    @Override
    public native boolean iIiLlLlIlIiiLLlLLllILIILliiLLlliiLllili(ByteBuffer bufferBytes, File storingData, EncodeOptions onFile);
}
