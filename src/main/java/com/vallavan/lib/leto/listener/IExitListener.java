/*
 * Both callbacks take no arguments; which one is called is the whole answer.
 */
package com.vallavan.lib.leto.listener;

/** The answer of a game's exit question: leave, or stay. */
public interface IExitListener {
    void onConfirm();

    void onCancel();
}
