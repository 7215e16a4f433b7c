// Stand-in for the OAID SDK (com.bun): IdSupplier, the device ids that the SDK found.
package com.bun.supplier;

public interface IdSupplier {
    boolean isSupported();

    String getOAID();
}
