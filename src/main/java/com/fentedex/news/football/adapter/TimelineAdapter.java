/*
 * Feeds a RecyclerView with the rows of a match timeline. Each entry in items is a TimelineBean:
 * its type chooses the row layout, and its data holds a TimelineItemData for event rows.
 * getItemViewType returns the bean's type, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder passes the position to the holder's own bind, which reads items again through
 * the outer adapter. Only the normal and no-time holders fill in views, using eventIconMap to turn
 * an event description into an icon. The start, medium, end, footer, blank and uncertain rows show
 * their layouts unchanged.
 */
package com.fentedex.news.football.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fentedex.news.football.data.TimelineBean;
import com.fentedex.news.football.data.TimelineItemData;
import com.galviza.news.more.ke.R;

import java.util.ArrayList;
import java.util.HashMap;

public class TimelineAdapter extends RecyclerView.Adapter {
    /**
     * A raw list in which every element must be a TimelineBean, or getItemViewType throws
     * ClassCastException. No method here calls notify, so a change to this list shows on screen
     * only after a notify call on the adapter.
     */
    public final ArrayList items = new ArrayList();

    /**
     * Maps an event description string to a drawable resource id. The constructor replaces this
     * initial empty map with the caller's map, so the caller's later edits affect lookups. A
     * description with no key returns null, and unboxing that null for setImageResource throws
     * NullPointerException.
     */
    public HashMap<String, Integer> eventIconMap = new HashMap<>();

    /**
     * Used only to get a LayoutInflater for each new row.
     */
    public final Context context;

    public TimelineAdapter(Activity context, HashMap eventIconMap) {
        this.context = context;
        this.eventIconMap = eventIconMap;
    }

    @Override
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Case numbers must equal the values stored in TimelineBean.type, because getItemViewType
        // returns that field unchanged. For example, a bean of type 5 gets the no-time layout,
        // while type 4 or 6 matches no case.
        switch (viewType) {
            case 0:
                // Inflating with the parent but attachToRoot false gives the row the parent's
                // layout params and leaves adding the view to RecyclerView; passing true would
                // attach the view twice.
                return new StartViewHolder(LayoutInflater.from(context).inflate(R.layout.item_time_line_start, parent, false));
            case 1:
                return new MediumViewHolder(LayoutInflater.from(context).inflate(R.layout.item_time_line_medium, parent, false));
            case 2:
                return new EndViewHolder(LayoutInflater.from(context).inflate(R.layout.item_time_line_end, parent, false));
            case 3:
                return new NormalViewHolder(LayoutInflater.from(context).inflate(R.layout.item_time_line_normal, parent, false));
            case 7:
                return new FooterViewHolder(LayoutInflater.from(context).inflate(R.layout.item_time_line_footer, parent, false));
            case 8:
                return new BlankViewHolder(LayoutInflater.from(context).inflate(R.layout.item_time_line_blank, parent, false));
            case 5:
                return new NoTimeViewHolder(LayoutInflater.from(context).inflate(R.layout.item_time_line_no_time, parent, false));
            default:
                // Any other view type uses the uncertain layout
                return new UncertainViewHolder(LayoutInflater.from(context).inflate(R.layout.item_time_line_uncertain, parent, false));
        }
    }

    /**
     * Every holder built by onCreateViewHolder extends TimelineViewHolder, so this cast holds for
     * rows created by this adapter.
     */
    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((TimelineViewHolder) holder).bind(position);
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // Whatever the bean's type holds becomes the view type, so onCreateViewHolder decides the
        // layout.
        return ((TimelineBean) items.get(position)).type;
    }

    /**
     * A non-static inner class, so that bind in each subclass can reach TimelineAdapter.this.items
     * and eventIconMap.
     */
    public abstract class TimelineViewHolder extends RecyclerView.ViewHolder {
        public TimelineViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        /**
         * Takes the adapter position and fetches the row's own data from items, rather than
         * receiving the bean directly.
         */
        public abstract void bind(int position);
    }

    /**
     * Type 0 row: the start layout is shown as inflated, and bind reads no data.
     */
    public final class StartViewHolder extends TimelineViewHolder {

        public StartViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        @Override
        public final void bind(int position) {

        }
    }

    /**
     * Type 1 row: a fixed layout whose bind has nothing to fill.
     */
    public final class MediumViewHolder extends TimelineViewHolder {

        public MediumViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        @Override
        public final void bind(int position) {

        }
    }

    /**
     * Type 2 row: the end layout, shown without any binding.
     */
    public final class EndViewHolder extends TimelineViewHolder {

        public EndViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        @Override
        public final void bind(int position) {

        }
    }

    public final class NormalViewHolder extends TimelineViewHolder {

        /**
         * Home fields sit on one side of the time and away fields on the other. Each side has a
         * plain name, a substitution in/out pair, and an event icon.
         */
        public final TextView homePlayerName;
        public final ImageView homeEventIcon;
        public final TextView homePlayerIn;
        public final TextView homePlayerOut;
        public final TextView timeText;
        public final TextView awayPlayerName;
        public final ImageView awayEventIcon;
        public final TextView awayPlayerIn;
        public final TextView awayPlayerOut;

        public NormalViewHolder(@NonNull View itemView) {
            super(itemView);

            // Lookups run once per holder and are reused across recycling. Each id must exist in
            // item_time_line_normal, or the field is null and bind throws.
            homePlayerName = (TextView) itemView.findViewById(R.id.tv_home_person_name);
            homeEventIcon = (ImageView) itemView.findViewById(R.id.iv_home_event_icon);
            homePlayerIn = (TextView) itemView.findViewById(R.id.tv_home_person_in);
            homePlayerOut = (TextView) itemView.findViewById(R.id.tv_home_person_out);
            timeText = (TextView) itemView.findViewById(R.id.tv_time);

            awayPlayerName = (TextView) itemView.findViewById(R.id.tv_away_person_name);
            awayEventIcon = (ImageView) itemView.findViewById(R.id.iv_away_event_icon);
            awayPlayerIn = (TextView) itemView.findViewById(R.id.tv_away_person_in);
            awayPlayerOut = (TextView) itemView.findViewById(R.id.tv_away_person_out);
        }

        @Override
        public final void bind(int position) {
            // For type 3 the bean's data must be a TimelineItemData or null; any other class
            // throws ClassCastException here.
            TimelineItemData item = (TimelineItemData) ((TimelineBean) TimelineAdapter.this.items.get(position)).data;
            // With null data the recycled views keep the text and visibility from the row they
            // last showed.
            if (item == null) {
                return;
            }

            // The minute is followed by a ‘ mark, so a minute of 45 shows as "45‘".
            timeText.setText(item.getMinute() + "‘");
            // The icon is shown only for a non-null description, and that description must be a
            // key in eventIconMap.
            if (item.getHomeEventDesc() != null) {
                homeEventIcon.setVisibility(View.VISIBLE);
                homeEventIcon.setImageResource(TimelineAdapter.this.eventIconMap.get(item.getHomeEventDesc()));
            } else {
                homeEventIcon.setVisibility(View.GONE);
            }
            if (item.getAwayEventDesc() != null) {
                awayEventIcon.setVisibility(View.VISIBLE);
                awayEventIcon.setImageResource(TimelineAdapter.this.eventIconMap.get(item.getAwayEventDesc()));
            } else {
                awayEventIcon.setVisibility(View.GONE);
            }
            // Order matters: the normal-name block runs first and hides in/out, then the in and
            // out blocks each hide the name. For normal "A", in "B" and out null, only B ends up
            // visible. When all three are null, every home player view is hidden.
            if (item.getHomePlayerNormal() != null) {
                homePlayerIn.setVisibility(View.GONE);
                homePlayerOut.setVisibility(View.GONE);
                homePlayerName.setText(item.getHomePlayerNormal());
                homePlayerName.setVisibility(View.VISIBLE);
            } else {
                homePlayerName.setVisibility(View.GONE);
            }
            if (item.getHomePlayerIn() != null) {
                homePlayerName.setVisibility(View.GONE);
                homePlayerIn.setText(item.getHomePlayerIn());
                homePlayerIn.setVisibility(View.VISIBLE);
            } else {
                homePlayerIn.setVisibility(View.GONE);
            }
            if (item.getHomePlayerOut() != null) {
                homePlayerName.setVisibility(View.GONE);
                homePlayerOut.setText(item.getHomePlayerOut());
                homePlayerOut.setVisibility(View.VISIBLE);
            } else {
                homePlayerOut.setVisibility(View.GONE);
            }
            // The away side repeats the home precedence, so an in or out value always hides the
            // plain away name.
            if (item.getAwayPlayerNormal() != null) {
                awayPlayerIn.setVisibility(View.GONE);
                awayPlayerOut.setVisibility(View.GONE);
                awayPlayerName.setText(item.getAwayPlayerNormal());
                awayPlayerName.setVisibility(View.VISIBLE);
            } else {
                awayPlayerName.setVisibility(View.GONE);
            }
            if (item.getAwayPlayerIn() != null) {
                awayPlayerName.setVisibility(View.GONE);
                awayPlayerIn.setText(item.getAwayPlayerIn());
                awayPlayerIn.setVisibility(View.VISIBLE);
            } else {
                awayPlayerIn.setVisibility(View.GONE);
            }
            if (item.getAwayPlayerOut() != null) {
                awayPlayerName.setVisibility(View.GONE);
                awayPlayerOut.setText(item.getAwayPlayerOut());
                awayPlayerOut.setVisibility(View.VISIBLE);
            } else {
                awayPlayerOut.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Type 5 row: same fields and rules as the normal row, but without a time text, since its
     * layout shows no minute.
     */
    public final class NoTimeViewHolder extends TimelineViewHolder {
        public final TextView homePlayerName;
        public final ImageView homeEventIcon;
        public final TextView homePlayerIn;
        public final TextView homePlayerOut;
        public final TextView awayPlayerName;
        public final ImageView awayEventIcon;
        public final TextView awayPlayerIn;
        public final TextView awayPlayerOut;

        public NoTimeViewHolder(@NonNull View itemView) {
            super(itemView);

            // Same ids as the normal row, here looked up in item_time_line_no_time; a missing id
            // leaves a null field.
            homePlayerName = (TextView) itemView.findViewById(R.id.tv_home_person_name);
            homeEventIcon = (ImageView) itemView.findViewById(R.id.iv_home_event_icon);
            homePlayerIn = (TextView) itemView.findViewById(R.id.tv_home_person_in);
            homePlayerOut = (TextView) itemView.findViewById(R.id.tv_home_person_out);


            awayPlayerName = (TextView) itemView.findViewById(R.id.tv_away_person_name);
            awayEventIcon = (ImageView) itemView.findViewById(R.id.iv_away_event_icon);
            awayPlayerIn = (TextView) itemView.findViewById(R.id.tv_away_person_in);
            awayPlayerOut = (TextView) itemView.findViewById(R.id.tv_away_person_out);
        }

        @Override
        public final void bind(int position) {
            // The data must again be a TimelineItemData or null; null returns early and leaves the
            // recycled views as they were.
            TimelineItemData item = (TimelineItemData) ((TimelineBean) TimelineAdapter.this.items.get(position)).data;
            if (item == null) {
                return;
            }
            if (item.getHomeEventDesc() != null) {
                // Sets the image before showing the view, the reverse of NormalViewHolder; the end
                // state is the same, and a missing map key still throws on unboxing.
                homeEventIcon.setImageResource(TimelineAdapter.this.eventIconMap.get(item.getHomeEventDesc()));
                homeEventIcon.setVisibility(View.VISIBLE);
            } else {
                homeEventIcon.setVisibility(View.GONE);
            }
            if (item.getAwayEventDesc() != null) {
                awayEventIcon.setImageResource(TimelineAdapter.this.eventIconMap.get(item.getAwayEventDesc()));
                awayEventIcon.setVisibility(View.VISIBLE);
            } else {
                awayEventIcon.setVisibility(View.GONE);
            }
            // Same precedence as the normal row: a non-null in or out value wins over the plain
            // name. For example, normal "A" with out "C" leaves only C visible.
            if (item.getHomePlayerNormal() != null) {
                homePlayerIn.setVisibility(View.GONE);
                homePlayerOut.setVisibility(View.GONE);
                homePlayerName.setText(item.getHomePlayerNormal());
                homePlayerName.setVisibility(View.VISIBLE);
            } else {
                homePlayerName.setVisibility(View.GONE);
            }
            if (item.getHomePlayerIn() != null) {
                homePlayerName.setVisibility(View.GONE);
                homePlayerIn.setText(item.getHomePlayerIn());
                homePlayerIn.setVisibility(View.VISIBLE);
            } else {
                homePlayerIn.setVisibility(View.GONE);
            }
            if (item.getHomePlayerOut() != null) {
                homePlayerName.setVisibility(View.GONE);
                homePlayerOut.setText(item.getHomePlayerOut());
                homePlayerOut.setVisibility(View.VISIBLE);
            } else {
                homePlayerOut.setVisibility(View.GONE);
            }
            // The away side follows the same three-step order, with the last non-null in or out
            // value leaving the name hidden.
            if (item.getAwayPlayerNormal() != null) {
                awayPlayerIn.setVisibility(View.GONE);
                awayPlayerOut.setVisibility(View.GONE);
                awayPlayerName.setText(item.getAwayPlayerNormal());
                awayPlayerName.setVisibility(View.VISIBLE);
            } else {
                awayPlayerName.setVisibility(View.GONE);
            }
            if (item.getAwayPlayerIn() != null) {
                awayPlayerName.setVisibility(View.GONE);
                awayPlayerIn.setText(item.getAwayPlayerIn());
                awayPlayerIn.setVisibility(View.VISIBLE);
            } else {
                awayPlayerIn.setVisibility(View.GONE);
            }
            if (item.getAwayPlayerOut() != null) {
                awayPlayerName.setVisibility(View.GONE);
                awayPlayerOut.setText(item.getAwayPlayerOut());
                awayPlayerOut.setVisibility(View.VISIBLE);
            } else {
                awayPlayerOut.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Type 7 row: the footer layout, with an empty bind.
     */
    public final class FooterViewHolder extends TimelineViewHolder {

        public FooterViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        @Override
        public final void bind(int position) {

        }
    }

    /**
     * Type 8 row: a blank spacer whose bind does nothing.
     */
    public final class BlankViewHolder extends TimelineViewHolder {

        public BlankViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        @Override
        public final void bind(int position) {

        }
    }

    /**
     * Built for any view type without its own case. Like the other fixed rows, it ignores the
     * bean's data.
     */
    public final class UncertainViewHolder extends TimelineViewHolder {


        public UncertainViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        @Override
        public final void bind(int position) {

        }
    }

}
