/*
 * Runnable whose behaviour is picked by kind, and target must have the matching type or the cast
 * fails.
 */
package timer;

import div.DivView;

import app.dispatch.TaskQueue;

import pipeline.TaskContext;
import pipeline.TaskPipeline;

import tasks.QueuedTask;
import tasks.QueuedTaskImpl;

import java.util.ArrayDeque;

public final class TaskRunner implements Runnable {
    /**
     * Kind 0 expects a TimerHost; every other value expects a TaskContext.
     */
    public final int kind;
    public final Object target;

    public TaskRunner(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                // Runs the timer's actions with the source tag "timer", but only while a DivView
                // is attached; otherwise the tick is dropped.
                TimerHost timerHost = (TimerHost) target;
                DivView divView = timerHost.divView;
                if (divView != null) {
                    timerHost.actionHandler.handleActions(divView, divView.getExpressionResolver(), timerHost.actions, "timer", null);
                    return;
                }
                return;
            default:
                TaskContext taskContext = (TaskContext) target;
                TaskPipeline pipeline = taskContext.pipeline;
                // Builds a task bound to the pipeline and points it at the pipeline's queue before
                // enqueuing it.
                QueuedTaskImpl queuedTaskImpl = new QueuedTaskImpl(pipeline);
                TaskQueue taskQueue = pipeline.taskQueue;
                ((QueuedTask) queuedTaskImpl).queue = taskQueue;
                // Enqueue the task and start the queue if nothing is running yet.
                ArrayDeque arrayDeque = (ArrayDeque) taskQueue.pendingTasks;
                arrayDeque.add(queuedTaskImpl);
                // If a task is already active, the new one just waits in pendingTasks for the
                // queue to reach it.
                if (((QueuedTask) taskQueue.activeTask) == null) {
                    taskQueue.startNext();
                    return;
                }
                return;
        }
    }
}
