/*
 * RecyclerView adapter for a team's absent players, one row per AbsenceBean with image, shirt
 * number, name and reason. The reason text is matched against three localized strings to pick a
 * status icon, with a generic icon for anything else.
 */
package com.fentedex.news.football.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fentedex.common.utils.ImageLoader;
import com.fentedex.news.football.data.LinesupBean;
import com.fentedex.news.widget.CircleImageView;
import com.galviza.news.more.ke.R;

import java.util.List;

public class LinesupAbsenceAdapter extends RecyclerView.Adapter {
    /**
     * May be null, giving an empty list.
     */
    public final List<LinesupBean.TeamBean.AbsenceBean> absences;

    public final class AbsenceHolder extends RecyclerView.ViewHolder {
        public final TextView number;
        public final TextView name;
        public final CircleImageView logo;
        public final TextView statusText;
        /**
         * Shows an icon chosen from the reason text, not a color value.
         */
        public final ImageView statusColor;

        public AbsenceHolder(View view) {
            super(view);
            this.logo = (CircleImageView) view.findViewById(R.id.logo);
            this.number = (TextView) view.findViewById(R.id.num);
            this.name = (TextView) view.findViewById(R.id.name);
            this.statusText = (TextView) view.findViewById(R.id.status_text);
            this.statusColor = (ImageView) view.findViewById(R.id.status_color);
        }
    }

    public LinesupAbsenceAdapter(List<LinesupBean.TeamBean.AbsenceBean> list) {
        this.absences = list;
    }

    @Override
    public final int getItemCount() {
        if (this.absences == null) {
            return 0;
        }
        return this.absences.size();
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        AbsenceHolder absenceHolder = (AbsenceHolder) viewHolder;
        LinesupBean.TeamBean.AbsenceBean absenceBean = this.absences.get(position);
        CircleImageView circleImageView = absenceHolder.logo;
        // The image is fetched with the row view's own context, with the default follow icon for
        // both drawable arguments.
        ImageLoader.loadImageWithPlaceholders(circleImageView.getContext(), absenceBean.getLogo(), circleImageView, R.drawable.ic_follow_default, R.drawable.ic_follow_default);
        absenceHolder.number.setText(absenceBean.getShirtNumber());
        absenceHolder.name.setText(absenceBean.getName());
        String reason = absenceBean.getReason();
        // With a null reason, neither the status text nor the icon is set on this bind.
        if (reason != null) {
            absenceHolder.statusText.setText(reason);
            ImageView imageView = absenceHolder.statusColor;
            // Matching is exact and case-sensitive against the app's resource strings for the
            // current locale, so a reason must arrive in that same wording to get a specific icon.
            // For example, a reason equal to the injured string gets ic_injured.
            if (reason.equals(imageView.getResources().getString(R.string.doubtful))) {
                imageView.setImageResource(R.drawable.ic_doub);
            } else if (reason.equals(imageView.getResources().getString(R.string.injured))) {
                imageView.setImageResource(R.drawable.ic_injured);
            } else if (reason.equals(imageView.getResources().getString(R.string.suspended))) {
                imageView.setImageResource(R.drawable.ic_red_card);
            } else {
                // Any unmatched reason, including an empty one, gets the generic ic_other icon.
                imageView.setImageResource(R.drawable.ic_other);
            }
        }
    }

    @Override
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // One layout serves every row, so viewType is ignored.
        return new AbsenceHolder(androidx.concurrent.futures.ViewHelpers.inflate(viewGroup, R.layout.item_absence, viewGroup, false));
    }
}
