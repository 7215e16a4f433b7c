package com.vallavan.lib.leto.api.bean;

/**
 * Order handed to the optional pay module (reached by reflection); this app reads none of its
 * members.
 */
public class PayResultBean {
}
