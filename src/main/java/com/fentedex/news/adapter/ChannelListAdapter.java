/*
 * Lets the user pick, hide, restore and reorder channels in one list hosted by TabAdjustActivity.
 * The adapter keeps the shown channels as the first showCount entries of channelItems, with the
 * hidden ones after them, and maps positions onto that list. Position 0 is a hint header,
 * positions 1 to showCount are shown channels (index position - 1), position showCount + 1 is the
 * "more channels" header when any channel is hidden, and later positions are hidden channels
 * (index position - 2). Removing or adding a channel moves its entry across the showCount
 * boundary, updates showCount and chosenPosition, sends matching notifications and writes the list
 * back through ChannelItem.setChannelItems.
 */
package com.fentedex.news.adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fentedex.news.activity.TabAdjustActivity;
import com.fentedex.news.data.ChannelData;
import com.fentedex.news.data.ChannelItem;
import com.galviza.news.more.ke.R;

import skin.ColorUtils;

import java.util.ArrayList;

public class ChannelListAdapter extends RecyclerView.Adapter implements EmptyMarker {

    public final TabAdjustActivity activity;
    /**
     * When true, shown unlocked channels display a remove icon, taps no longer choose a channel,
     * and the top hint text switches.
     */
    public boolean editMode;
    public final AdapterMarker itemTouchHelper;

    public final ArrayList<ChannelData> channelItems = new ArrayList<>();
    /**
     * showCount counts entries whose show flag is set. chosenPosition is an index into
     * channelItems, so its row sits at position chosenPosition + 1.
     */
    public int showCount, chosenPosition;

    public ChannelListAdapter(TabAdjustActivity activity, AdapterMarker helper) {
        itemTouchHelper = helper;
        this.activity = activity;
        channelItems.clear();
        channelItems.addAll(ChannelItem.getChannelItems());
        chosenPosition = ChannelItem.getChosenChannel();
        showCount = 0;
        editMode = false;
        // Only counts the shown channels; the position mapping assumes ChannelItem.getChannelItems
        // already returns shown entries before hidden ones.
        for (ChannelData item : channelItems) {
            boolean lock = item.lock;
            if (item.show) showCount++;
        }
    }

    @Override
    public int getItemCount() {
        // Adds one row for the top header, plus one for the "more channels" header only when
        // something is hidden. With 5 channels and 3 shown the count is 7; with all 5 shown it is
        // 6.
        return showCount == channelItems.size() ? channelItems.size() + 1 : channelItems.size() + 2;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BaseViewHolder2 item = (BaseViewHolder2) holder;
        item.bind(position);
    }

    public abstract class BaseViewHolder2 extends RecyclerView.ViewHolder {

        public BaseViewHolder2(View itemView) {
            super(itemView);
        }

        public abstract void bind(int position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder2 holder = null;
        switch (viewType) {
            case 1:
                View holderView = androidx.concurrent.futures.ViewHelpers.inflate(parent, R.layout.channel_edit, parent, false);
                holder = new EditViewHolder(holderView);
                break;
            case 2:
                View holderView1 = androidx.concurrent.futures.ViewHelpers.inflate(parent, R.layout.channel_item, parent, false);
                holder = new ChannelViewHolder(holderView1);
                break;
            case 3:
                View holderView2 = androidx.concurrent.futures.ViewHelpers.inflate(parent, R.layout.other_channel_item, parent, false);
                holder = new OtherChannelViewHolder(holderView2);
                break;
            default:
                // Only the three types from getItemViewType are expected, so any other value is
                // treated as an error.
                throw new RuntimeException();
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {

        // Both headers share type 1; EditViewHolder.bind tells them apart by position.
        if (position == 0) return 1;

        // Example with 5 channels and showCount 3: positions 1 to 3 are type 2, position 4 is the
        // header, and positions 5 and 6 are type 3.
        if (position <= showCount) {
            return 2;
        } else if (position == (showCount + 1)) {
            return 1;
        } else {
            return 3;
        }
    }

    public final class ChannelViewHolder extends BaseViewHolder2 {
        public final TextView nameText;
        public final ImageView removeIcon;
        public final ImageView chosenIcon;
        public final ImageView addIcon;
        public final ImageView newSignIcon;
        /**
         * Lets the anonymous listeners below reach the holder itself, since this inside them
         * refers to the listener.
         */
        public final ChannelViewHolder self = this;

        public ChannelViewHolder(View itemView) {
            super(itemView);
            chosenIcon = itemView.findViewById(R.id.chosen_channel);
            addIcon = itemView.findViewById(R.id.add_channel);
            removeIcon = itemView.findViewById(R.id.remove_channel);
            nameText = itemView.findViewById(R.id.channel_name);
            newSignIcon = itemView.findViewById(R.id.new_sign);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (editMode) return;

                    // NO_POSITION means the row is being removed or is not yet laid out, so the
                    // tap is ignored rather than choosing a wrong index.
                    if (self.getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    // Subtracts one to skip the top header, turning the row position into the
                    // channel's index.
                    ChannelItem.setChosenChannel(self.getAdapterPosition() - 1);
                    activity.closeWithResult();
                }
            });

            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {

                    if (self.getAdapterPosition() == RecyclerView.NO_POSITION) return true;

                    // A long press on a locked channel is consumed without starting a drag, so
                    // locked channels keep their place.
                    if (channelItems.get(self.getAdapterPosition() - 1).lock) return true;

                    ((TabAdjustActivity) itemTouchHelper).touchHelper.startDrag(self);
                    return true;
                }
            });

            removeIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (self.getAdapterPosition() == RecyclerView.NO_POSITION) return;

                    ChannelData item = channelItems.get(self.getAdapterPosition() - 1);

                    // Keeps the chosen index pointing at the same channel. Removing the chosen
                    // channel falls back to index 0, and removing one before it shifts the index
                    // down by one; for example, with chosenPosition 2, removing index 0 makes it
                    // 1.
                    if ((self.getAdapterPosition() - 1) == chosenPosition) {
                        chosenPosition = 0;
                        ChannelItem.setChosenChannel(0);
                    } else if ((self.getAdapterPosition() - 1) < chosenPosition) {
                        chosenPosition--;
                        ChannelItem.setChosenChannel(chosenPosition);
                    }

                    // The entry is reinserted at the new showCount, which is the first hidden
                    // slot. With 3 of 5 shown, removing index 0 leaves showCount 2 and places the
                    // entry at index 2, just after the remaining shown channels.
                    item.show = false;
                    showCount--;
                    channelItems.remove(self.getAdapterPosition() - 1);
                    channelItems.add(showCount, item);

                    // Redraws the row that now carries the chosen mark, since the chosen index may
                    // have changed above.
                    notifyItemChanged(chosenPosition + 1);
                    notifyItemRemoved(self.getAdapterPosition());
                    // If nothing was hidden before, the "more channels" header comes back.
                    if (showCount == channelItems.size() - 1) {
                        notifyItemInserted(showCount + 1);
                    }
                    // The removed channel reappears as the first hidden row, after the top header,
                    // the shown rows and the "more channels" header.
                    notifyItemInserted(showCount + 2);

                    // Persists the order and show flags after every removal, so the stored list
                    // matches what the adapter displays.
                    ChannelItem.setChannelItems(channelItems);
                }
            });
        }

        @Override
        public void bind(int position) {
            // Only the row at chosenPosition + 1 shows the chosen mark; every other row hides it
            // explicitly because holders are reused.
            if (position == chosenPosition + 1) {
                chosenIcon.setVisibility(View.VISIBLE);
            } else {
                chosenIcon.setVisibility(View.GONE);
            }

            // Locked channels never show a remove icon, even in edit mode, which matches the
            // long-press rule that keeps them from being dragged.
            if (editMode && !channelItems.get(position - 1).lock) {
                removeIcon.setVisibility(View.VISIBLE);
            } else {
                removeIcon.setVisibility(View.GONE);
            }

            if (channelItems.get(position - 1).isNew) {
                newSignIcon.setVisibility(View.VISIBLE);
            } else {
                newSignIcon.setVisibility(View.GONE);
            }

            String channelName = channelItems.get(position - 1).channelName;
            nameText.setText(channelName);
        }


    }

    public final class OtherChannelViewHolder extends BaseViewHolder2 {
        public final TextView nameText;
        public final ImageView addIcon;

        public OtherChannelViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.channel_name);
            addIcon = itemView.findViewById(R.id.add_channel);

            addIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;

                    // Hidden rows sit after both headers, so their index is position - 2.
                    ChannelData item = channelItems.get(getAdapterPosition() - 2);

                    item.show = true;
                    showCount++;
                    channelItems.remove(getAdapterPosition() - 2);
                    // The entry goes to index showCount - 1, the end of the shown block. With 3 of
                    // 5 shown, adding index 4 makes showCount 4 and moves the entry to index 3,
                    // displayed at position 4.
                    channelItems.add(showCount - 1, item);

                    notifyItemRemoved(getAdapterPosition());
                    notifyItemInserted(showCount);

                    // Once the last hidden channel is added, nothing is left below the header, so
                    // the header row at showCount + 1 is removed too, matching getItemCount
                    // dropping to size + 1.
                    if (showCount == channelItems.size()) {
                        notifyItemRemoved(showCount + 1);
                    }

                    ChannelItem.setChannelItems(channelItems);
                }
            });
        }

        @Override
        public void bind(int position) {
            String channelName = channelItems.get(position - 2).channelName;
            nameText.setText(channelName);
        }
    }

    public final class EditViewHolder extends BaseViewHolder2 {
        public final TextView hintView;

        public EditViewHolder(View itemView) {
            super(itemView);
            hintView = itemView.findViewById(R.id.tap_edit);
        }

        @Override
        public void bind(int position) {

            // Position 0 is the top hint. Any other position this holder binds is the "more
            // channels" header, which gets larger margins, bold 18sp text and a themed color.
            if (position == 0) {
                RelativeLayout.LayoutParams itemParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                itemParams.setMargins(com.google.android.gms.iid.b_2.e(14, activity), com.google.android.gms.iid.b_2.e(10, activity), 0, com.google.android.gms.iid.b_2.e(10, activity));
                itemParams.setMarginStart(com.google.android.gms.iid.b_2.e(14, activity));
                hintView.setLayoutParams(itemParams);
                hintView.setTypeface(Typeface.DEFAULT);
                hintView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
                hintView.setTextColor(Color.parseColor("#9ca0ab"));
                // The top hint text follows editMode, so it changes only when this row is rebound
                // after editMode changes.
                if (!editMode) {
                    hintView.setText(R.string.tap_channel);
                } else {
                    hintView.setText(R.string.edit_hint);
                }
            } else {
                RelativeLayout.LayoutParams itemParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                itemParams.setMargins(com.google.android.gms.iid.b_2.e(14, activity), com.google.android.gms.iid.b_2.e(25, activity), 0, com.google.android.gms.iid.b_2.e(20, activity));
                itemParams.setMarginStart(com.google.android.gms.iid.b_2.e(14, activity));
                hintView.setLayoutParams(itemParams);
                hintView.setTypeface(Typeface.DEFAULT_BOLD);
                hintView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);
                hintView.setText(R.string.more_channels);
                hintView.setTextColor(ColorUtils.getColor(hintView.getContext(), R.color.color_87));
            }
        }
    }
}
