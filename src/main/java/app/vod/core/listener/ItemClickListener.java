/*
 * Callback for a clicked view together with the untyped data it shows.
 */
package app.vod.core.listener;

import android.view.View;

public interface ItemClickListener {
    void onItemClick(View view, Object data);
}
