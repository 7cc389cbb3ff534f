// Stand-in for parts of ExoPlayer's StyledPlayerControlView that the app's shared click handlers
// name as in ExoPlayer's minified 2.15 build (StyledPlayerControlView.i_2, .j_2, .k_2). ExoPlayer
// 2.19.1 is served but keeps these private: the control view's track-selection menu, with the
// track selector it changes (P0) and the settings window it is shown in (M0).
package com.google.android.exoplayer2.ui;

import android.widget.PopupWindow;

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;

import java.util.List;

public class TrackSelectionMenu {
    public DefaultTrackSelector P0;
    public PopupWindow M0;

    /** The menu's list of the tracks of some renderers (a), from the mapped track info (c). */
    public static class k_2 {
        public final TrackSelectionMenu this$0;
        public final List<Integer> a;
        public MappingTrackSelector.MappedTrackInfo c;
        public String subtitle;

        public k_2(TrackSelectionMenu menu, List<Integer> rendererIndices) {
            this$0 = menu;
            a = rendererIndices;
        }

        /** Shows the chosen track's name as the menu entry's subtitle. */
        public void g(String trackName) {
            subtitle = trackName;
        }
    }

    /** A track of the list: its renderer (a), group (b) and index in the group (c), and name (d). */
    public static final class j_2 {
        public final int a;
        public final int b;
        public final int c;
        public final String d;

        public j_2(int rendererIndex, int groupIndex, int trackIndex, String trackName) {
            a = rendererIndex;
            b = groupIndex;
            c = trackIndex;
            d = trackName;
        }
    }

    /** The list's "off" entry, for the renderers (a) of the menu (this$0$) that it turns off. */
    public static final class i_2 {
        public final TrackSelectionMenu this$0$;
        public final List<Integer> a;

        public i_2(TrackSelectionMenu menu, List<Integer> rendererIndices) {
            this$0$ = menu;
            a = rendererIndices;
        }
    }
}
