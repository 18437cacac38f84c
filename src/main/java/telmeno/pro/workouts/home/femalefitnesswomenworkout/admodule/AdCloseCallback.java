/*
 * Turns both end events, onDestroy and onDetach with an error, into the same listener.onClose()
 * call, so the caller is told the ad is gone whether it finished or failed.
 */
package telmeno.pro.workouts.home.femalefitnesswomenworkout.admodule;

import ads.AdError;

import app.tasks.AbstractDecoder;

import java.util.concurrent.atomic.AtomicBoolean;

import listeners.CloseListener;

public final class AdCloseCallback extends AbstractDecoder {
    public final CloseListener listener;
    public final AtomicBoolean completed;

    public AdCloseCallback(CloseListener listener, AtomicBoolean completed) {
        super();
        this.listener = listener;
        this.completed = completed;
    }

    @Override
    public final void onDestroy() {
        completed.get();
        listener.onClose();
    }

    @Override
    public final void onDetach(AdError error) {
        listener.onClose();
    }

}
