/*
 * Stand-in for the projection SDK's device discovery, which needs real devices on a network.
 * Whoever runs the app says through setDevices which devices are there; the listener hears each one appear (a)
 * and vanish (b).
 */
package i.h.a.a;

import i.h.a.a.h.a;

import java.util.ArrayList;
import java.util.List;

public class d_2 {
    public interface c {
        void a(a device);

        void b(a device);
    }

    private static final List<a> devices = new ArrayList<>();
    private static c listener;

    public static void search(c l) {
        listener = l;
        for (a device : devices) l.a(device);
    }

    public static void setDevices(a... now) {
        List<a> old = new ArrayList<>(devices);
        devices.clear();
        devices.addAll(List.of(now));
        if (listener == null) return;
        for (a device : old) if (!devices.contains(device)) listener.b(device);
        for (a device : now) if (!old.contains(device)) listener.a(device);
    }
}
