/*
 * Adapts a fixed list into a Flowable source. The constructor stores the list, and the native
 * subscribe receives each subscriber's emitter.
 */
package app.junk.core;

import io.github.milk.ProtobufUtils;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;

import java.util.List;

public final class JunkItemSubscriber implements FlowableOnSubscribe {

    public final List items;

    static {
        ProtobufUtils.classes7Init1(1499);
    }

    public JunkItemSubscriber(List items) {
        this.items = items;
    }

    @Override
    public final native void subscribe(FlowableEmitter emitter);
}
