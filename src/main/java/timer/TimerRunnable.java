/*
 * Runnable that fires a TimerHost's secondaryActions through its action handler under the "timer"
 * source, doing nothing while no DivView is attached.
 */
package timer;

import div.DivView;

public final class TimerRunnable implements Runnable {
    public final TimerHost owner;

    public TimerRunnable(TimerHost timerHost) {
        this.owner = timerHost;
    }

    @Override
    public final void run() {
        DivView divView = this.owner.divView;
        if (divView != null) {
            this.owner.actionHandler.handleActions(divView, divView.getExpressionResolver(), this.owner.secondaryActions, "timer", null);
        }
    }
}
