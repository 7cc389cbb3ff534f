/*
 * Binds a search bar whose root is a ConstraintLayout and which holds a single TextView found
 * under id text. bind either returns a binding holding that view or throws a NullPointerException
 * naming the id. The binding exposes that one TextView under two field names.
 */
package com.fentedex.news.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.appsflyer.R;

public final class LayoutSearchBarBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView searchText;

    /** The same text as searchText, under the name the tribe page reads. */
    @NonNull
    public final TextView tvSearch;

    /**
     * Takes only one TextView, so both text fields always refer to the same instance.
     */
    public LayoutSearchBarBinding(@NonNull ConstraintLayout rootView, @NonNull TextView searchText) {
        this.rootView = rootView;
        this.searchText = searchText;
        this.tvSearch = searchText;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutSearchBarBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // This id comes from the R class imported at the top of the file, not from the app
            // package's own R.
            id = R.id.text;
            TextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout fails this cast with ClassCastException even
            // though the text view was found.
            return new LayoutSearchBarBinding((ConstraintLayout) rootView, text);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
