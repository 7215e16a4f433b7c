/*
 * Generic one-method callback; the type parameter is the type of the delivered result.
 */
package lib.support.core.task;

/**
 * Receives a task's result.
 */
public interface TaskCallback<Result> {
    void onResult(Result result);
}
