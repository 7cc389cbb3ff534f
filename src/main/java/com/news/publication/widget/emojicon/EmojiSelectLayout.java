/*
 * Emoji picker panel: on construction it inflates its own layout, merges five emoji category
 * arrays into one list and shows that list in a RecyclerView through the nested adapter. Callers
 * then attach one click listener, shared by every emoji cell, and a separate listener for the
 * delete view. Because the adapter reads its listener only at bind time, set it before the cells
 * are first bound.
 */
package com.news.publication.widget.emojicon;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.news.publication.widget.emojicon.emoji.Emojicon;

import app.emoji.ActivityEmojis;
import app.emoji.AnimalEmojis;
import app.emoji.FaceEmojis;
import app.emoji.PlaceEmojis;
import app.emoji.SuitEmojis;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.res.LayoutIds;
import res.ViewIds;

public class EmojiSelectLayout extends LinearLayout {

  public RecyclerView recyclerView;
  public EmojiAdapter adapter;
  /**
   * Raw list of Emojicon entries; the adapter keeps this same instance, so later changes here show
   * only after the adapter is notified.
   */
  public ArrayList emojis;
  public View deleteView;

  public EmojiSelectLayout(Context context) {
    super(context);
    init();
  }

  public EmojiSelectLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public final void init() {
    // Attaching the inflated layout to this view must come first, so the findViewById calls below
    // can find the list and delete views.
    View.inflate(getContext(), LayoutIds.post_emoji_select, this);
    emojis = new ArrayList<>();
    List<Emojicon> faces = Arrays.asList(FaceEmojis.FACES);
    List<Emojicon> animalEmojis = Arrays.asList(AnimalEmojis.ANIMALS);
    List<Emojicon> activityEmojis = Arrays.asList(ActivityEmojis.ACTIVITIES);
    List<Emojicon> placeEmojis = Arrays.asList(PlaceEmojis.PLACES);
    List<Emojicon> suitEmojis = Arrays.asList(SuitEmojis.SUITS);
    // Add order sets display order: faces take the first positions and suits the last, and adapter
    // position i reads index i.
    emojis.addAll(faces);
    emojis.addAll(animalEmojis);
    emojis.addAll(activityEmojis);
    emojis.addAll(placeEmojis);
    emojis.addAll(suitEmojis);
    recyclerView = findViewById(ViewIds.recyclerview);
    deleteView = findViewById(ViewIds.delete);
    adapter = new EmojiAdapter(emojis);
    recyclerView.setAdapter(adapter);
  }

  public void setEmojiClickListener(OnClickListener listener) {
    // Stored only; each cell picks it up in onBindViewHolder, so cells already bound keep the
    // previous listener until they are rebound.
    adapter.clickListener = listener;
  }

  public void setOndeleteListener(OnClickListener listener) {
    deleteView.setOnClickListener(listener);
  }

  public static final class EmojiViewHolder extends RecyclerView.ViewHolder {

    public final TextView textView;

    public EmojiViewHolder(@NonNull View itemView) {
      super(itemView);
      textView = itemView.findViewById(ViewIds.text);
    }
  }

  public static final class EmojiAdapter extends RecyclerView.Adapter{

    public final List<Emojicon> emojis;
    public OnClickListener clickListener;

    public EmojiAdapter(ArrayList emojis) {
      this.emojis = emojis;
    }

    @Override
    public final int getItemCount() {
      // A null list shows zero cells instead of failing.
      return emojis == null ? 0 : emojis.size();
    }

    @NonNull @Override public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
        int viewType) {

      // attachToRoot is false because the RecyclerView attaches item views itself.
      return new EmojiViewHolder(
          LayoutInflater.from(parent.getContext()).inflate(LayoutIds.post_emoji_item, parent, false));
    }

    @Override public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
      EmojiViewHolder emojiViewholder = (EmojiViewHolder) holder;
      // The listener receives this TextView as the clicked view, and its text is the chosen emoji.
      emojiViewholder.textView.setText(emojis.get(position).getEmoji());
      emojiViewholder.textView.setOnClickListener(clickListener);
    }
  }
}
