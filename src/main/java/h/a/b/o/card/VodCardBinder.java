/*
 * Renders one video as a card with cover, title, optional blurb, corner badge and up-title, and
 * turns taps into ItemClickListener calls. Binding stores the VodBean as the row's itemData tag
 * and makes the binder itself the click handler, so onClick recovers the bean from the tapped view
 * without needing its position. Badge text and background come from BadgeHelper, using the adapter
 * position and category id. A sticky main-thread EventBus handler keeps the latest scroll flag in
 * scrolled.
 */
package h.a.b.o.card;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.jaldera.vod.R;
import cn.jaldera.vod.bean.UpdateEvent;
import cn.jaldera.vod.bean.VodBean;

import app.vod.core.listener.ItemClickListener;
import app.vod.core.util.AppConfig;
import app.vod.core.util.BadgeHelper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import kotlin.Pair;

import me.drakeet.multitype.ItemViewBinder;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*
 * 卡片binder
 * 对应 视频：VodBean
 * 对应 item: R.layout.item_card_child
 * */
public class VodCardBinder extends ItemViewBinder<VodBean, VodCardBinder.VodCardViewHolder> implements View.OnClickListener {

    /*
     * 对应items的ViewHolder.
     * */
    public static class VodCardViewHolder extends RecyclerView.ViewHolder {
        @NonNull
        public TextView tipView;
        @NonNull
        public TextView upTitleView;
        @NonNull
        public TextView titleView;
        @NonNull
        public TextView blurbView;
        @NonNull
        public ImageView coverImage;

        /**
         * Each id must exist in item_card_child; otherwise findViewById returns null, and the
         * first call on that view in onBindViewHolder throws.
         */
        public VodCardViewHolder(View itemView) {
            super(itemView);
            this.coverImage = itemView.findViewById(R.id.item_iv_card_child_icon);
            this.tipView = itemView.findViewById(R.id.item_tv_card_child_tip);
            this.upTitleView = itemView.findViewById(R.id.item_tv_card_child_up_title);
            this.titleView = itemView.findViewById(R.id.item_tv_card_child_title);
            this.blurbView = itemView.findViewById(R.id.item_tv_card_child_vod_blurb);
        }

        public static TextView getTitleView(VodCardViewHolder viewHolder) {
            return viewHolder.titleView;
        }

        public static TextView getBlurbView(VodCardViewHolder viewHolder) {
            return viewHolder.blurbView;
        }

        public static TextView getTipView(VodCardViewHolder viewHolder) {
            return viewHolder.tipView;
        }

        public static TextView getUpTitleView(VodCardViewHolder viewHolder) {
            return viewHolder.upTitleView;
        }

        public static ImageView getCoverImage(VodCardBinder.VodCardViewHolder viewHolder) {
            return viewHolder.coverImage;
        }
    }

    @NonNull
    @Override
    public VodCardBinder.VodCardViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new VodCardBinder.VodCardViewHolder(inflater.inflate(R.layout.item_card_child, parent, false));
    }

    /**
     * Null until set; taps are then dropped in onClick.
     */
    public ItemClickListener clickListener;

    public void setClickListener(ItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Written only by onEvent; as a sticky subscriber, the binder receives the last posted
     * UpdateEvent as soon as it is registered.
     */
    public boolean scrolled;

    @Override
    public void onClick(View v) {
        // The tag is written in onBindViewHolder, so a view that was never bound yields null and
        // the tap is ignored.
        Object data = v.getTag(R.id.itemData);
        if (null != data && this.clickListener != null)
            this.clickListener.onItemClick(v, data);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateEvent event) {
        scrolled = event.isScroll;
    }

    @Override
    public void onBindViewHolder(@NonNull VodCardViewHolder holder, @NonNull VodBean item) {
        // Tag and listener are set on every bind because a recycled view still carries the
        // previous item's tag.
        holder.itemView.setTag(R.id.itemData, item);
        holder.itemView.setOnClickListener(this);

        VodCardViewHolder.getTitleView(holder).setText(item.getTitle());
        // A null or empty blurb hides the view with GONE, which collapses its space; otherwise it
        // is made visible again, which a recycled row hidden earlier needs.
        if (item.getBlurb() == null || item.getBlurb().isEmpty()) {
            VodCardViewHolder.getBlurbView(holder).setVisibility(View.GONE);
        } else {
            VodCardViewHolder.getBlurbView(holder).setVisibility(View.VISIBLE);
            VodCardViewHolder.getBlurbView(holder).setText(item.getBlurb());
        }
        // tip
        Pair<String, Integer> badge = BadgeHelper.getBadge(holder.getAdapterPosition(), item.getCategoryId());
        // Empty badge text hides the tip with INVISIBLE, which keeps its space; component2 is
        // applied as a background drawable resource id. getAdapterPosition can be NO_POSITION (-1)
        // while layout is changing, and that value goes to BadgeHelper as is.
        if (badge.component1().isEmpty()) {
            VodCardViewHolder.getTipView(holder).setVisibility(View.INVISIBLE);
        } else {
            VodCardViewHolder.getTipView(holder).setVisibility(View.VISIBLE);
            VodCardViewHolder.getTipView(holder).setText(badge.component1());
            VodCardViewHolder.getTipView(holder).setBackgroundResource(badge.component2());
        }
        VodCardViewHolder.getUpTitleView(holder).setText(item.getUpTitle());
        // bind imageView
        String uri = AppConfig.getInstance().getImageHost() + item.getCoverUrl();
        // The URL is the image host joined to the cover path by plain concatenation, so one of
        // them must supply the separator. Glide caches both source and transformed images on disk,
        // center-crops to fill the view, and keeps the full requested size (multiplier 1.0).
        Glide.with(holder.itemView.getContext())
                .load(uri).sizeMultiplier(1.0F)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .centerCrop()
                .into(VodCardBinder.VodCardViewHolder.getCoverImage(holder));
    }
}
