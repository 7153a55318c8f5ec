/*
 * Row for one entry showing its name, description and a checkbox; a tap anywhere on the row flips
 * the checkbox, and only user-caused changes reach the DeviceCheckListener.
 */
package h.a.b.o.devices;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.jaldera.vod.R;

/*
设备项，对应item_device_list.xml
* */
public class DeviceViewHolder extends RecyclerView.ViewHolder
        implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    public TextView nameView;
    public TextView descriptionView;
    public CheckBox checkBox;
    public i.h.a.a.h.a device;
    /**
     * True only while bind runs, so onCheckedChanged stays silent for programmatic updates.
     */
    public boolean updating = false;
    public DeviceListAdapter.DeviceCheckListener listener;

    public DeviceViewHolder(View itemView, DeviceListAdapter.DeviceCheckListener listener) {
        super(itemView);
        this.listener = listener;
        itemView.setOnClickListener(this);
        nameView = itemView.findViewById(R.id.device_name);
        descriptionView = itemView.findViewById(R.id.device_description);
        checkBox = itemView.findViewById(R.id.device_selector);
        checkBox.setOnCheckedChangeListener(this);
    }

    public void bind(i.h.a.a.h.a device, boolean checked) {
        // Setting updating around setChecked keeps a rebound recycled row from firing
        // onItemChecked with its new state; the device must not be null, since getName is called
        // on it directly.
        updating = true;
        this.device = device;
        this.nameView.setText(device.getName());
        this.descriptionView.setText(device.getDescription());
        checkBox.setChecked(checked);
        updating = false;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (this.listener != null && !updating) {
            listener.onItemChecked(device, isChecked);
        }
    }

    @Override
    public void onClick(View v) {
        // Flipping the box goes through onCheckedChanged, so a row tap is reported exactly like a
        // direct tap on the checkbox.
        checkBox.setChecked(!checkBox.isChecked());
    }
}
