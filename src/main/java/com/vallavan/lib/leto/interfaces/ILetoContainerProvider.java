/*
 * Implemented by the hosting activity, so code holding that activity can ask it for its container.
 */
package com.vallavan.lib.leto.interfaces;

/**
 * A context (activity) that hosts a game container.
 */
public interface ILetoContainerProvider {
    ILetoContainer getLetoContainer();
}
