/*
 * Binder interface carrying ContentProvider-style query, getType, insert, delete and update across
 * processes. Stub is the receiving side: onTransact unpacks each parcel by transaction code and
 * calls the abstract methods a subclass implements. Proxy2 is the calling side: it writes the
 * interface token and arguments in the same order and reads the reply. asInterface returns the
 * local object when the binder lives in this process and otherwise wraps it in Proxy2. Parcels
 * carry no field names, so codes and argument order must stay identical on both sides.
 */
package com.bytedance.sdk.component.ipc.provider;

import android.content.ContentValues;
import android.net.Uri;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.Map;

import strings.StringDecoder;

public interface RemoteProvider extends IInterface {
    /**
     * Returns a Map rather than a Cursor; it crosses the boundary through writeMap and
     * readHashMap.
     */
    Map query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) throws RemoteException;
    String getType(Uri uri) throws RemoteException;
    String insert(Uri uri, ContentValues values) throws RemoteException;
    int delete(Uri uri, String selection, String[] selectionArgs) throws RemoteException;
    int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) throws RemoteException;

    abstract class Stub extends Binder implements RemoteProvider {
        /**
         * Codes are 1 query, 2 getType, 3 insert, 4 delete and 5 update; Proxy2 passes the same
         * numbers as literals, so changing a constant means changing the proxy too.
         */
        static final int P_ROUTER_C = 3;
        static final int P_ROUTER_QUERY = 1;
        static final int P_ROUTER_S = 2;
        static final int P_ROUTER_D = 4;
        static final int P_ROUTER_U = 5;
        /**
         * Registering under the descriptor lets queryLocalInterface in the same process return
         * this object directly, skipping parceling.
         */
        public Stub() {
            attachInterface(this, StringDecoder.decode("", ""));
        }
        /**
         * Returns null for a null binder, the local object when queryLocalInterface finds a
         * RemoteProvider, and otherwise a new Proxy2 wrapping the remote binder.
         */
        public static RemoteProvider asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            } else {
                IInterface internalInterface = obj.queryLocalInterface(StringDecoder.decode("", ""));
                if (internalInterface != null && internalInterface instanceof RemoteProvider) {
                    return (RemoteProvider) internalInterface;
                }
                return new Proxy2(obj);
            }
        }
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            String descriptor = StringDecoder.decode("", "");
            boolean result;
            switch (code) {
                // INTERFACE_TRANSACTION is Binder's built-in descriptor request, answered with the
                // descriptor only.
                case INTERFACE_TRANSACTION:
                    reply.writeString(descriptor);
                    return true;
                case P_ROUTER_QUERY:
                    // enforceInterface checks the token the proxy wrote first and throws when it
                    // does not match, so every case reads it before any argument.
                    data.enforceInterface(descriptor);
                    // An int flag precedes each nullable parcelable: 1 means a parcelled Uri
                    // follows and 0 means null. The remaining reads follow Proxy2.query's write
                    // order: projection, selection, selectionArgs, sortOrder.
                    result = data.readInt() != 0;
                    Map qq = query(
                            result ? Uri.CREATOR.createFromParcel(data) : null,
                                    data.createStringArray(),
                                    data.readString(),
                                    data.createStringArray(),
                                    data.readString());
                    // The no-exception marker is written before the result so the proxy's
                    // readException sees success and then reads the map.
                    reply.writeNoException();
                    reply.writeMap(qq);
                    return true;
                case P_ROUTER_S:
                    data.enforceInterface(descriptor);
                    String str = getType(
                            data.readInt() != 0 ? Uri.CREATOR.createFromParcel(data) : null);
                    reply.writeNoException();
                    reply.writeString(str);
                    return true;
                case P_ROUTER_C:
                    data.enforceInterface(descriptor);
                    // Two presence flags, one for the Uri and one for the ContentValues, each
                    // followed by the object only when it is 1.
                    String value = insert(
                            data.readInt() != 0 ? Uri.CREATOR.createFromParcel(data) : null,
                                    data.readInt() != 0 ? ContentValues.CREATOR.createFromParcel(data) : null);
                    reply.writeNoException();
                    reply.writeString(value);
                    return true;
                case P_ROUTER_D:
                    data.enforceInterface(descriptor);
                    int delete = delete(
                            data.readInt() != 0 ? Uri.CREATOR.createFromParcel(data) : null,
                                    data.readString(),
                                    data.createStringArray());
                    reply.writeNoException();
                    reply.writeInt(delete);
                    return true;
                case P_ROUTER_U:
                    data.enforceInterface(descriptor);
                    int update = update(
                            data.readInt() != 0 ? Uri.CREATOR.createFromParcel(data) : null,
                                    data.readInt() != 0 ? ContentValues.CREATOR.createFromParcel(data) : null,
                                            data.readString(),
                                            data.createStringArray());
                    reply.writeNoException();
                    reply.writeInt(update);
                    return true;
            }
            // Codes outside the five handled here fall through to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }
        /**
         * Fallback that every proxy method uses when transact returns false; while it is null the
         * proxy goes on to read the reply parcel.
         */
        public static RemoteProvider getDefaultImpl() {
            return Proxy2.defaultImpl;
        }
        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * Calling-side implementation holding the remote binder; each method writes a request
         * parcel, transacts and decodes the reply.
         */
        public static class Proxy2 implements RemoteProvider {
            private IBinder remote;

            public static RemoteProvider defaultImpl;

            public Proxy2(IBinder binder) {
                this.remote = binder;
            }

            @Override
            public Map query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) throws RemoteException {
                Map result;
                // Both parcels come from the pool and are recycled in finally, whether the call
                // returns normally, uses the fallback or throws.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    // The token is written first to match enforceInterface on the receiving side.
                    _data.writeInterfaceToken(StringDecoder.decode("", ""));
                    if (uri != null) {
                        _data.writeInt(1);
                        uri.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeStringArray(projection);
                    _data.writeString(selection);
                    _data.writeStringArray(selectionArgs);
                    _data.writeString(sortOrder);
                    // Flags of 0 make this a two-way call that waits for the reply. When transact
                    // returns false and a default implementation is set, the call is delegated to
                    // it with the original arguments.
                    if (!this.remote.transact(1, _data, _reply, 0)
                            && Stub.getDefaultImpl() != null) {
                        result = Stub.getDefaultImpl().query(uri, projection, selection,
                                selectionArgs, sortOrder);
                        return result;
                    }

                    // readException rethrows any exception the remote side recorded; the map is
                    // then read with this class's class loader.
                    _reply.readException();
                    result = _reply.readHashMap(getClass().getClassLoader());
                    return result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public String getType(Uri uri) throws RemoteException {
                String result;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(StringDecoder.decode("", ""));
                    if (uri != null) {
                        _data.writeInt(1);
                        uri.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // Code 2 with only the flagged Uri; the reply holds a string.
                    if (!this.remote.transact(2, _data, _reply, 0)
                            && Stub.getDefaultImpl() != null) {
                        result = Stub.getDefaultImpl().getType(uri);
                        return result;
                    }
                    _reply.readException();
                    result = _reply.readString();
                    return result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public String insert(Uri uri, ContentValues values) throws RemoteException {
                String result;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(StringDecoder.decode("", ""));
                    if (uri != null) {
                        _data.writeInt(1);
                        uri.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    if (values != null) {
                        _data.writeInt(1);
                        values.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // Code 3; the Uri and the ContentValues each carry their own presence flag, in
                    // that order.
                    if (!this.remote.transact(3, _data, _reply, 0)
                            && Stub.getDefaultImpl() != null) {
                        result = Stub.getDefaultImpl().insert(uri, values);
                        return result;
                    }
                    _reply.readException();
                    result = _reply.readString();
                    return result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int delete(Uri uri, String selection, String[] selectionArgs) throws RemoteException {
                int result;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(StringDecoder.decode("", ""));
                    if (uri != null) {
                        _data.writeInt(1);
                        uri.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeString(selection);
                    _data.writeStringArray(selectionArgs);
                    // Code 4; the flagged Uri, then selection and selectionArgs, matching the
                    // Stub's read order; the reply holds an int.
                    if (!this.remote.transact(4, _data, _reply, 0)
                            && Stub.getDefaultImpl() != null) {
                        result = Stub.getDefaultImpl().delete(uri, selection, selectionArgs);
                        return result;
                    }
                    _reply.readException();
                    result = _reply.readInt();
                    return result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) throws RemoteException {
                int result;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(StringDecoder.decode("", ""));
                    if (uri != null) {
                        _data.writeInt(1);
                        uri.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    if (values != null) {
                        _data.writeInt(1);
                        values.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeString(selection);
                    _data.writeStringArray(selectionArgs);
                    // Code 5; flagged Uri, flagged ContentValues, selection, selectionArgs,
                    // matching the Stub's read order.
                    if (!this.remote.transact(5, _data, _reply, 0)
                            && Stub.getDefaultImpl() != null) {
                        result = Stub.getDefaultImpl().update(uri, values, selection, selectionArgs);
                        return result;
                    }
                    _reply.readException();
                    result = _reply.readInt();
                    return result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }
        }
    }
}
