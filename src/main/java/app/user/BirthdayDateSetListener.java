/*
 * Date-picker callback that turns the chosen date into two strings using the edit activity's
 * formatters: one stored in birthdayValue for the API, and one shown on screen through
 * setBirthday.
 */
package app.user;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.fentedex.news.user.UserInfoEditActivity;

import java.util.Date;
import java.util.GregorianCalendar;

public final class BirthdayDateSetListener implements DatePickerDialog.OnDateSetListener {

    private final UserInfoEditActivity activity;

    public BirthdayDateSetListener(UserInfoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // DatePicker and GregorianCalendar both count months from zero, so month is passed through
        // unchanged.
        Date date = new GregorianCalendar(year, month, dayOfMonth).getTime();
        activity.birthdayValue = activity.apiFormat.format(date);
        String birthdayDisplay = activity.displayFormat.format(date);
        activity.setBirthday(birthdayDisplay, true);
    }
}
