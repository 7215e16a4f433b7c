package com.vallavan.lib.leto.api;

/**
 * The API modules' container outside a game page that the {@code Container*Callback}s belong to;
 * nothing creates it.
 */
public class ApiContainer {
}
