package com.vallavan.lib.leto.mgc.thirdparty;

/** Base of the host app's answers to the SDK. */
public class ThirdpartyResult {
}
