// Stand-in for the OAID SDK (com.bun): IIdentifierListener, told whether the device gives ids, and the ids.
package com.bun.supplier;

public interface IIdentifierListener {
    void OnSupport(boolean isSupport, IdSupplier supplier);
}
