/*
 * The fragment's own view is a blank area that closes on tap. The real input is an
 * OtherReportInputDialog, opened on the first onStart with this fragment as its SendListener.
 * onSend builds the report body and submits it, and when the dialog is dismissed, the host
 * activity finishes.
 */
package com.fentedex.news.detailmore;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.fentedex.common.widget.ToastFactory;
import com.galviza.news.more.ke.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The "other" report reason: the user writes what is wrong, and it is reported with the content id
 * and type. Closing the text box, sent or not, finishes the host activity.
 */
public class OtherDialogFragment extends Fragment implements OtherReportInputDialog.SendListener {

    public String contentId;
    public int contentType;
    /**
     * Stays null until the first onStart. Once it is set, later onStart calls, such as on
     * returning from the background, do not open a second box.
     */
    public OtherReportInputDialog inputDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            contentId = bundle.getString("contentId");
            contentType = bundle.getInt("contentType");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = new View(inflater.getContext());
        view.setOnClickListener(v -> close());
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (inputDialog == null) {
            // requireActivity throws if the fragment is detached. onStart runs only while it is
            // attached, so the call holds here.
            inputDialog = new OtherReportInputDialog(requireActivity(), this);
            // Every dismissal finishes the host, including the one that follows a send, so the
            // activity never stays open without its input box.
            inputDialog.setOnDismissListener(d -> close());
            inputDialog.show();
        }
    }

    @Override
    public void onSend(String text) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("contentId", contentId);
            obj.put("contentType", contentType);
            obj.put("contentText", text);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Unlike the not-interested path, this sends no broadcast and logs no analytics event.
        DetailMoreManager.getInstance().submitOtherReport(obj.toString(), new EmptyOtherReportListener());
        ToastFactory.makeTopToast(Toast.LENGTH_SHORT, getString(R.string.thanks_report_check_it)).show();
    }

    /**
     * Guarded like NoInterestDialogFragment.close. With no activity, or one already finishing,
     * nothing happens, so a tap and a dismissal together finish only once.
     */
    public void close() {
        if (getActivity() != null && !getActivity().isFinishing()) {
            getActivity().finish();
        }
    }
}
