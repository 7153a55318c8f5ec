/*
 * Callback with a single method, called with the entry that was chosen.
 */
package h.a.b.o.devices;

public interface DeviceClickListener {
    /* 设备被选中 */
    void onDeviceSelected(i.h.a.a.h.a device);
}
