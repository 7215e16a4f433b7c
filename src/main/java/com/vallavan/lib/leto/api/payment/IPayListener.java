package com.vallavan.lib.leto.api.payment;

/**
 * Listener handed to the optional pay module (reached by reflection); this app calls none of its
 * members.
 */
public interface IPayListener {
}
