/*
 * Holds a list of entries for a RecyclerView, filled and pruned through the two d_2.c callbacks
 * and marked with one selected entry. Callback a replaces the entry whose id matches, or appends a
 * new one, and b removes the entry with that id; both re-post themselves to the main thread when
 * called from another thread. Rows are drawn by DeviceViewHolder, which reports checkbox changes
 * to the DeviceCheckListener given here.
 */
package h.a.b.o.devices;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.jaldera.vod.R;

import i.h.a.a.d_2;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

/*
        统一设备适配
        */
public class DeviceListAdapter extends RecyclerView.Adapter<DeviceViewHolder> implements d_2.c {
    public LayoutInflater inflater;
    public List<i.h.a.a.h.a> items;
    public Handler mainHandler;
    public DeviceCheckListener listener;

    /**
     * isItemSelected matches this by reference or by id, so a different object with the same id
     * still counts as selected; null marks no row.
     */
    public i.h.a.a.h.a selectedItem;

    public DeviceListAdapter(Activity context, DeviceCheckListener listener) {
        this.inflater = context.getLayoutInflater();
        this.items = new ArrayList<>();
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.listener = listener;
    }

    private boolean isItemSelected(int position) {
        i.h.a.a.h.a item = getItem(position);
        if (null != item) {
            if (null != selectedItem && (item == selectedItem || item.getId().equals(selectedItem.getId()))) {
                return true;
            }
        }
        return false;
    }

    private i.h.a.a.h.a getItem(int position) {
        // Out-of-range positions give null, which isItemSelected treats as not selected.
        if (position < 0 || position >= getItemCount()) return null;
        return items.get(position);
    }

    @Override
    public void onBindViewHolder(@NonNull DeviceViewHolder holder, int position) {
        holder.bind(getItem(position), isItemSelected(position));
    }

    @Override
    public void b(i.h.a.a.h.a item) {
        // This callback can run off the main thread, and the list may change and RecyclerView be
        // notified only on the main thread, so the whole callback is posted there.
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            mainHandler.post(() -> b(item));
            return;
        }
        // Matching is by id, not identity, so the object passed in need not be the stored one; if
        // ids repeat, only the one entry found is removed.
        Optional<i.h.a.a.h.a> any = items.stream().filter(device -> device.getId().equals(item.getId())).findAny();
        if (any.isPresent()) {
            this.items.remove(any.get());
            // Nothing is notified when no entry has that id.
            notifyDataSetChanged();
        }
    }

    public void setSelectedItem(i.h.a.a.h.a selectedItem) {
        this.selectedItem = selectedItem;
        // Every row is rebound, so the old selection's checkbox is cleared in the same pass that
        // sets the new one.
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void a(i.h.a.a.h.a item) {
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            // The posted call re-enters this method on the main thread, where the check passes and
            // the list is updated.
            mainHandler.post(() -> a(item));
            return;
        }
        boolean found = false;
        for (i.h.a.a.h.a it : items) {
            if (it.getId().equals(item.getId())) {
                found = true;
                // The match is replaced in place by a new object built from item.a(), so its
                // position is kept; set is not a structural change, and the loop stops right after
                // it.
                items.set(items.indexOf(it), new i.h.a.a.h.a(item.a()));
                break;
            }
        }
        if (!found) {
            // An unseen id is appended as given at the end of the list.
            items.add(item);
        }
        // Notified in both cases, which redraws every row.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public DeviceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every holder shares the same check listener.
        return new DeviceViewHolder(inflater.inflate(R.layout.item_device_list, parent, false), listener);
    }

    /**
     * Receives the entry and the new checkbox state when a row is toggled by the user; changes
     * made during bind are suppressed by DeviceViewHolder.
     */
    public interface DeviceCheckListener {
        void onItemChecked(i.h.a.a.h.a item, boolean checked);
    }
}
