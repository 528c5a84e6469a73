/*
 * Click handler that pairs a JunkRegistryHolder with a single FirstJunkInfo. Both are fixed at
 * construction and held as final fields for the native onClick.
 */
package app.junk.core;

import android.view.View;

import io.github.milk.ProtobufUtils;

import j.m.d.mlh.uj.main.bean.FirstJunkInfo;

public final class JunkClickListener implements View.OnClickListener {

    public final JunkRegistryHolder registry;
    public final FirstJunkInfo firstJunk;

    static {
        ProtobufUtils.classes7Init1(697);
    }

    public JunkClickListener(JunkRegistryHolder junkRegistry, FirstJunkInfo firstJunk) {
        registry = junkRegistry;
        this.firstJunk = firstJunk;
    }

    @Override
    public final native void onClick(View view);
}
