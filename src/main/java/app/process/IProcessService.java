/*
 * Binder IPC contract for three one-way notifications, with a Stub for the serving side and a
 * Proxy for callers. Proxy methods write their arguments into a Parcel under an interface token
 * and send a numbered transaction. Stub.onTransact checks the token, reads the arguments in the
 * same order and calls the matching method on the implementation. Codes 1, 2 and 3 select
 * dispatchEvent, notifyPage and removePage. Both sides must agree on each code and on the exact
 * field order.
 */
package app.process;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IProcessService extends IInterface {
    void dispatchEvent(int intArg, long longArg, boolean boolArg, float floatArg, double doubleArg, String stringArg) throws RemoteException;

    void notifyPage(String value) throws RemoteException;

    void removePage(String value) throws RemoteException;

    /**
     * Subclasses implement the three methods; the constructor registers this object under the
     * descriptor so same-process lookups can find it.
     */
    abstract class Stub extends Binder implements IProcessService {
        public Stub() {
            super();
            this.attachInterface(this, "com.pelnefen.game.base.IProcessService");
        }

        /**
         * A null binder yields null. A binder from this process returns the local object and skips
         * parcelling. Any other binder is wrapped in a Proxy.
         */
        public static IProcessService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface localInterface = binder.queryLocalInterface("com.pelnefen.game.base.IProcessService");
            if (localInterface != null && localInterface instanceof IProcessService) {
                return (IProcessService) localInterface;
            }
            return new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case 1: {
                    data.enforceInterface("com.pelnefen.game.base.IProcessService");
                    // Java evaluates arguments left to right, so the inline reads below still
                    // follow the write order: int, long, int as boolean, float, double, string.
                    int intArg = data.readInt();
                    long longArg = data.readLong();
                    // Booleans travel as ints, and any nonzero value reads as true.
                    boolean boolArg = data.readInt() != 0;
                    this.dispatchEvent(intArg, longArg, boolArg, data.readFloat(), data.readDouble(), data.readString());
                    // Marks the reply as successful so the caller's readException returns
                    // normally.
                    reply.writeNoException();
                    return true;
                }
                case 2:
                    data.enforceInterface("com.pelnefen.game.base.IProcessService");
                    this.notifyPage(data.readString());
                    reply.writeNoException();
                    return true;
                case 3:
                    data.enforceInterface("com.pelnefen.game.base.IProcessService");
                    this.removePage(data.readString());
                    reply.writeNoException();
                    return true;
                // Answers the framework's descriptor query without checking a token.
                case IBinder.INTERFACE_TRANSACTION:
                    reply.writeString("com.pelnefen.game.base.IProcessService");
                    return true;
            }

            // Unknown codes fall back to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Client side, used when the service lives in another process; every call blocks until the
         * remote side replies.
         */
        public static final class Proxy implements IProcessService {
            private IBinder mRemote;

            public Proxy(IBinder remote) {
                super();
                this.mRemote = remote;
            }

            @Override
            public final IBinder asBinder() {
                return this.mRemote;
            }

            @Override
            public final void dispatchEvent(int intArg, long longArg, boolean boolArg, float floatArg, double doubleArg, String stringArg) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                int boolValue = 0;
                try {
                    data.writeInterfaceToken("com.pelnefen.game.base.IProcessService");
                    data.writeInt(intArg);
                    data.writeLong(longArg);
                    // Sent as 1 or 0 to match the Stub's nonzero test.
                    if(boolArg) {
                        boolValue = 1;
                    }

                    data.writeInt(boolValue);
                    data.writeFloat(floatArg);
                    data.writeDouble(doubleArg);
                    data.writeString(stringArg);
                    // Flag 0 makes this a synchronous call that waits for the reply, not a one-way
                    // call.
                    this.mRemote.transact(1, data, reply, 0);
                    // Rethrows on this side any exception the remote side wrote into the reply.
                    reply.readException();
                }
                finally {
                    // Both parcels go back to the pool even if transact or readException throws.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public final void notifyPage(String value) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.pelnefen.game.base.IProcessService");
                    data.writeString(value);
                    this.mRemote.transact(2, data, reply, 0);
                    reply.readException();
                }
                finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public final void removePage(String value) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.pelnefen.game.base.IProcessService");
                    data.writeString(value);
                    this.mRemote.transact(3, data, reply, 0);
                    reply.readException();
                }
                finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }

    }
}
