/*
 * Binds a CardItem to a row that is itself a three-column grid of video cards. Each row's holder
 * builds its own adapter with a VodCardBinder. On every bind the card's items replace that
 * adapter's list, and this binder's click listener is copied onto the inner binder, so card taps
 * reach whoever called setClickListener here.
 */
package h.a.b.o.card;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jaldera.vod.R;
import cn.jaldera.vod.bean.VodBean;

import app.vod.core.listener.ItemClickListener;
import app.vod.core.ui.widget.DividerDecoration;

import java.util.List;

import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * 对应 视频：VodBean
 * 对应 item: R.layout.item_filtrate
 */
public class FiltrateBinder extends ItemViewBinder<CardItem, FiltrateBinder.FiltrateViewHolder> {
    /**
     * The root of item_filtrate is cast to RecyclerView in the holder, so that layout's root must
     * be a RecyclerView or construction throws ClassCastException.
     */
    @NonNull
    @Override
    public FiltrateBinder.FiltrateViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new FiltrateBinder.FiltrateViewHolder(inflater.inflate(R.layout.item_filtrate, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull FiltrateViewHolder holder, @NonNull CardItem item) {
        holder.bindItems(item.getItems());
        // Reassigned on each bind, so a listener set after the holders were created still reaches
        // them at their next bind.
        FiltrateViewHolder.getChildBinder(holder).setClickListener(this.clickListener);
    }

    /**
     * May stay null; VodCardBinder then ignores taps.
     */
    public ItemClickListener clickListener;

    public void setClickListener(ItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public static class FiltrateViewHolder extends RecyclerView.ViewHolder {
        public RecyclerView recyclerView;
        public MultiTypeAdapter adapter;
        public VodCardBinder childBinder;

        public FiltrateViewHolder(View itemView) {
            super(itemView);
            this.recyclerView = (RecyclerView) itemView;
            // Three cards per grid row.
            GridLayoutManager grid = new GridLayoutManager(itemView.getContext(), 3);
            DividerDecoration dividerItemDecoration = new DividerDecoration(itemView.getContext(), RecyclerView.HORIZONTAL, false);
            dividerItemDecoration.setDrawable(itemView.getContext().getResources().getDrawable(R.drawable.divider_image));
            recyclerView.addItemDecoration(dividerItemDecoration);
            recyclerView.setLayoutManager(grid);
            adapter = new MultiTypeAdapter();
            // The child binder is kept so onBindViewHolder can hand it the click listener; only
            // VodBean is registered, so any other item type in the list has no binder.
            adapter.register(VodBean.class, this.childBinder = new VodCardBinder());
            this.recyclerView.setAdapter(this.adapter);
            this.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }
            });
        }

        public static VodCardBinder getChildBinder(FiltrateViewHolder viewHolder) {
            return viewHolder.childBinder;
        }

        public void bindItems(final List<?> items) {
            // A null list keeps the previous items on screen rather than clearing them.
            if (items == null) return;
            this.adapter.setItems(items);
            // A full refresh, since the new list is not diffed against the old one.
            this.adapter.notifyDataSetChanged();
        }
    }
}
