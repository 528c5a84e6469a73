/*
 * Contract for protocol buffer messages. A message reports its encoded size, writes itself to a
 * CodedOutputStream and supplies a parser and builders of its own type. A MessageBuilder merges
 * fields read from a CodedInputStream, with extensions resolved through an ExtensionRegistryLite,
 * and then produces a message through build().
 */
package app.junk.core;

import java.io.IOException;

import kotlin.reflect.jvm.internal.impl.protobuf.CodedInputStream;
import kotlin.reflect.jvm.internal.impl.protobuf.CodedOutputStream;
import kotlin.reflect.jvm.internal.impl.protobuf.ExtensionRegistryLite;
import kotlin.reflect.jvm.internal.impl.protobuf.MessageLiteOrBuilder;
import kotlin.reflect.jvm.internal.impl.protobuf.Parser;

/**
 * Common methods for messages that can be written to byte streams in a
 * protocol buffer binary format.
 */
public interface Message extends MessageLiteOrBuilder {
    /**
     * Get the number of bytes required to encode this message.
     */
    int getSerializedSize();

    /**
     * Parser to parse messages of this type from input streams.
     */
    Parser<? extends Message> getParserForType();

    /**
     * Writes the current message to the given {@link CodedOutputStream}.
     *  @see #getSerializedSize()
     */
    void writeTo(CodedOutputStream output) throws IOException;

    /** Constructs a new builder for a message of the same type as this
     *  message. */
    MessageBuilder newBuilderForType();

    /**
     * Returns a builder obtained from this instance, whereas newBuilderForType depends only on the
     * message type.
     */
    MessageBuilder toBuilder();

    interface MessageBuilder extends MessageLiteOrBuilder, Cloneable {

        /** Builds the message. */
        Message build();

        /**
         * Returns the builder so merges and build can be chained. An IOException raised while
         * reading passes straight to the caller.
         */
        MessageBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException;
    }
}
