package com.pelnefen.game.base.bean;

/** The answer to an SMS code request; its arrival is all that is read. */
public class SmsSendResultBean {
}
