package com.common.code.util;

import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Stands in for the cross-process messenger service of the outside utility library: it keeps the
 * registered client messengers and passes a message on to each of them.
 */
public class MessengerUtils$ServerService {
    public static int serviceCount;
    public final ConcurrentHashMap<Integer, Messenger> clients = new ConcurrentHashMap<>();

    public void dispatchToClients(Message msg) {
        for (Messenger client : clients.values()) {
            try {
                client.send(Message.obtain(msg));
            } catch (RemoteException ignored) {
            }
        }
    }
}
