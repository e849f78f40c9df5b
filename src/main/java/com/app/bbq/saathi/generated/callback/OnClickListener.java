/*
 * Turns a plain view click into a call on Listener that carries a fixed integer source id, so one
 * listener can serve many views and tell them apart by that id.
 */
package com.app.bbq.saathi.generated.callback;

public final class OnClickListener implements android.view.View.OnClickListener {

    public interface Listener {

        void _internalCallbackOnClick(int sourceId, android.view.View callbackArg);
    }
    final Listener mListener;
    final int mSourceId;
    public OnClickListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }
    @Override
    public void onClick(android.view.View callbackArg) {
        // Forwards the click unchanged and adds the id given at construction.
        mListener._internalCallbackOnClick(mSourceId, callbackArg);
    }
}
