/*
 * Switches a NotificationFragment between three filter tabs: type 0 is "All", 1 is "Notification"
 * and 2 is "Reminder". Each branch does the same reset. It shows the list, hides the empty-state
 * views, stores the keyword, resets to page 1 with a fresh empty list and adapter, and reloads.
 * Then it restyles the three tab views so that only the chosen one is filled with the saved
 * primary color and white text. The other two get white backgrounds and secondary-color text.
 * Colors come from shared preferences, and any value that fails to parse falls back to the dark
 * grey resource.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.zalvarix.realtyonegroup.R;
import com.melnerex.zalvarix.common.AppApplication;
import com.melnerex.zalvarix.model.notification.ResultsItem;
import com.melnerex.zalvarix.presentation.notification.NotificationFragment;

import app.notification.ui.HomeNotificationAdapter;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class NotificationFilterClickListener implements View.OnClickListener {
    /**
     * Chooses the filter tab: 0 All, 1 Notification, 2 Reminder. The keyword string set in each
     * branch is passed to loadNotifications.
     */
    public final int type;
    /**
     * Cast to NotificationFragment in every branch, so any other object fails with a
     * ClassCastException.
     */
    public final Object target;

    public NotificationFilterClickListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        FragmentActivity activity;
        Context context;
        switch (type) {
            case 0:
                ((NotificationFragment) target).getSwipe().setVisibility(View.VISIBLE);
                NotificationFragment.getNoNotificationsLayout((NotificationFragment) target).setVisibility(View.GONE);
                ((NotificationFragment) target).getNoReminder().setVisibility(View.GONE);
                ((NotificationFragment) target).getNoNotification().setVisibility(View.GONE);
                ((NotificationFragment) target).setKeyword("All");
                ((NotificationFragment) target).setPage(1);
                ((NotificationFragment) target).setArraylist(new ArrayList<ResultsItem>());
                activity = ((NotificationFragment) target).getActivity();
                // getActivity is null once the fragment is detached. Intrinsics.throwNpe then
                // throws NullPointerException, and the adapter, the load and the styling never
                // happen.
                if (activity == null) {
                    Intrinsics.throwNpe();
                }
                ((NotificationFragment) target).setNotificationAdapter(new HomeNotificationAdapter(activity, ((NotificationFragment) target).getArraylist()));
                ((NotificationFragment) target).getRvNotification().setLayoutManager(((NotificationFragment) target).getLinearLayoutManager());
                ((NotificationFragment) target).getRvNotification().setAdapter(((NotificationFragment) target).getNotificationAdapter());
                // Any exception from the load is printed and swallowed, so the tab restyling below
                // still runs even when fetching fails.
                try {
                    ((NotificationFragment) target).loadNotifications(((NotificationFragment) target).getPage(), ((NotificationFragment) target).getKeyword());
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                context = ((NotificationFragment) target).getContext();
                if (context == null) {
                    Intrinsics.throwNpe();
                }
                ((NotificationFragment) target).getTvAll().setBackground(context.getDrawable(R.drawable.notification_rounded_side_corner));
                // A missing or unparseable value makes Color.parseColor throw
                // IllegalArgumentException, which the catch below turns into the dark grey
                // fallback.
                String primary_color2 = AppApplication.getSharedPref().getString("primary_color", "");
                if (primary_color2 == null) {
                    Intrinsics.throwNpe();
                }
                try {
                    // For example, "#1E88E5" parses to 0xFF1E88E5, because a six-digit hex gets
                    // full opacity. That value becomes a single-color tint list for every state.
                    int pcolor = Color.parseColor(primary_color2);
                    ((NotificationFragment) target).getTvAll().setBackgroundTintList(ColorStateList.valueOf(pcolor));
                } catch (Exception e5) {
                    // The fallback passes the resolved dark grey.
                    e5.printStackTrace();
                    ((NotificationFragment) target).getTvAll().setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(view.getContext(), R.color.color_dark_grey)));
                }
                context = ((NotificationFragment) target).getContext();
                if (context == null) {
                    Intrinsics.throwNpe();
                }
                ((NotificationFragment) target).getTvAll().setTextColor(ContextCompat.getColor(context, R.color.color_white));
                context = ((NotificationFragment) target).getContext();
                if (context == null) {
                    Intrinsics.throwNpe();
                }
                ((NotificationFragment) target).getTvNotification().setBackground(context.getDrawable(R.drawable.white_grey_border));
                String secondary_color2 = AppApplication.getSharedPref().getString("secondary_color", "");
                if (secondary_color2 == null) {
                    Intrinsics.throwNpe();
                }
                try {
                    // The secondary color goes to the text of the unselected tab, with dark grey
                    // if parsing fails.
                    int color = Color.parseColor(secondary_color2);
                    ((NotificationFragment) target).getTvNotification().setTextColor(color);
                } catch (Exception e6) {
                    e6.printStackTrace();
                    ((NotificationFragment) target).getTvNotification().setTextColor(ContextCompat.getColor(view.getContext(), R.color.color_dark_grey));
                }
                ((NotificationFragment) target).getTvReminders().setBackgroundTintList(null);
                context = ((NotificationFragment) target).getContext();
                if (context == null) {
                    Intrinsics.throwNpe();
                }
                ((NotificationFragment) target).getTvReminders().setBackground(context.getDrawable(R.drawable.notification_white_rounded_side_corner_right));
                String secondary_color5 = AppApplication.getSharedPref().getString("secondary_color", "");
                if (secondary_color5 == null) {
                    Intrinsics.throwNpe();
                }
                try {
                    // The same parse-or-fallback pattern as above, applied to the Reminders text
                    // color.
                    int color = Color.parseColor(secondary_color5);
                    ((NotificationFragment) target).getTvReminders().setTextColor(color);
                } catch (Exception e7) {
                    e7.printStackTrace();
                    ((NotificationFragment) target).getTvReminders().setTextColor(ContextCompat.getColor(view.getContext(), R.color.color_dark_grey));
                }
                return;
            // Notification tab selected. Unlike the other two tabs, it is filled with
            // setBackgroundColor rather than a tinted drawable.
            case 1:
                ((NotificationFragment) target).getSwipe().setVisibility(View.VISIBLE);
                ((NotificationFragment) target).getNoReminder().setVisibility(View.GONE);
                ((NotificationFragment) target).getNoNotification().setVisibility(View.GONE);
                // Same visibility reset as branch 0, done in a different order with the same final
                // state.
                NotificationFragment.getNoNotificationsLayout((NotificationFragment) target).setVisibility(View.GONE);
                ((NotificationFragment) target).setKeyword("Notification");
                ((NotificationFragment) target).setPage(1);
                ((NotificationFragment) target).setArraylist(new ArrayList<ResultsItem>());
                activity = ((NotificationFragment) target).getActivity();
                if (activity == null) {
                    Intrinsics.throwNpe();
                }
                ((NotificationFragment) target).setNotificationAdapter(new HomeNotificationAdapter(activity, ((NotificationFragment) target).getArraylist()));
                ((NotificationFragment) target).getRvNotification().setLayoutManager(((NotificationFragment) target).getLinearLayoutManager());
                ((NotificationFragment) target).getRvNotification().setAdapter(((NotificationFragment) target).getNotificationAdapter());
                // As in branch 0, a failed load is only printed so the styling below still runs.
                try {
                    ((NotificationFragment) target).loadNotifications(((NotificationFragment) target).getPage(), ((NotificationFragment) target).getKeyword());
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                String primary_color = AppApplication.getSharedPref().getString("primary_color", "");
                if (primary_color == null) {
                    Intrinsics.throwNpe();
                }
                try {
                    int pcolor = Color.parseColor(primary_color);
                    ((NotificationFragment) target).getTvNotification().setBackgroundColor(pcolor);
                } catch (Exception e4) {
                    e4.printStackTrace();
                    ((NotificationFragment) target).getTvNotification().setBackgroundColor(ContextCompat.getColor(view.getContext(), R.color.color_dark_grey));
                }
                context = ((NotificationFragment) target).getContext();
                if (context == null) {
                    Intrinsics.throwNpe();
                }
                ((NotificationFragment) target).getTvNotification().setTextColor(ContextCompat.getColor(context, R.color.color_white));
                context = ((NotificationFragment) target).getContext();
                if (context == null) {
                    Intrinsics.throwNpe();
                }
                ((NotificationFragment) target).getTvReminders().setBackground(context.getDrawable(R.drawable.notification_white_rounded_side_corner_right));
                String secondary_color = AppApplication.getSharedPref().getString("secondary_color", "");
                if (secondary_color == null) {
                    Intrinsics.throwNpe();
                }
                try {
                    int color = Color.parseColor(secondary_color);
                    ((NotificationFragment) target).getTvReminders().setTextColor(color);
                } catch (Exception e5) {
                    e5.printStackTrace();
                    ((NotificationFragment) target).getTvReminders().setTextColor(ContextCompat.getColor(view.getContext(), R.color.color_dark_grey));
                }
                ((NotificationFragment) target).getTvReminders().setBackgroundTintList(null);
                ((NotificationFragment) target).getTvAll().setBackgroundTintList(null);
                context = ((NotificationFragment) target).getContext();
                if (context == null) {
                    Intrinsics.throwNpe();
                }
                ((NotificationFragment) target).getTvAll().setBackground(context.getDrawable(R.drawable.notification_white_rounded_side_corner));
                // The unselected All tab gets secondary-color text, with dark grey when the stored
                // value does not parse.
                String secondary_color1 = AppApplication.getSharedPref().getString("secondary_color", "");
                if (secondary_color1 == null) {
                    Intrinsics.throwNpe();
                }
                try {
                    int color = Color.parseColor(secondary_color1);
                    ((NotificationFragment) target).getTvAll().setTextColor(color);
                } catch (Exception e7) {
                    e7.printStackTrace();
                    ((NotificationFragment) target).getTvAll().setTextColor(ContextCompat.getColor(view.getContext(), R.color.color_dark_grey));
                }
                return;
            // Reminder tab selected. It mirrors branch 0, with Reminders and All swapping roles.
            case 2:
                ((NotificationFragment) target).getSwipe().setVisibility(View.VISIBLE);
                ((NotificationFragment) target).getNoReminder().setVisibility(View.GONE);
                ((NotificationFragment) target).getNoNotification().setVisibility(View.GONE);
                NotificationFragment.getNoNotificationsLayout((NotificationFragment) target).setVisibility(View.GONE);
                ((NotificationFragment) target).setKeyword("Reminder");
                ((NotificationFragment) target).setPage(1);
                ((NotificationFragment) target).setArraylist(new ArrayList<ResultsItem>());
                activity = ((NotificationFragment) target).getActivity();
                if (activity == null) {
                    Intrinsics.throwNpe();
                }
                ((NotificationFragment) target).setNotificationAdapter(new HomeNotificationAdapter(activity, ((NotificationFragment) target).getArraylist()));
                ((NotificationFragment) target).getRvNotification().setLayoutManager(((NotificationFragment) target).getLinearLayoutManager());
                ((NotificationFragment) target).getRvNotification().setAdapter(((NotificationFragment) target).getNotificationAdapter());

                // As in the other branches, load errors are printed and do not stop the restyle.
                try {
                    ((NotificationFragment) target).loadNotifications(((NotificationFragment) target).getPage(), ((NotificationFragment) target).getKeyword());
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                context = ((NotificationFragment) target).getContext();
                if (context == null) {
                    Intrinsics.throwNpe();
                }
                ((NotificationFragment) target).getTvReminders().setBackground(context.getDrawable(R.drawable.notification_rounded_side_corner_right));
                ((NotificationFragment) target).getTvAll().setBackgroundTintList(null);
                String primary_color1 = AppApplication.getSharedPref().getString("primary_color", "");
                if (primary_color1 == null) {
                    Intrinsics.throwNpe();
                }
                try {
                    // A bad primary color falls back to the resolved dark grey wrapped as a
                    // ColorStateList.
                    int pcolor = Color.parseColor(primary_color1);
                    ((NotificationFragment) target).getTvReminders().setBackgroundTintList(ColorStateList.valueOf(pcolor));
                } catch (Exception e3) {
                    e3.printStackTrace();
                    ((NotificationFragment) target).getTvReminders().setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(view.getContext(), R.color.color_dark_grey)));
                }
                context = ((NotificationFragment) target).getContext();
                if (context == null) {
                    Intrinsics.throwNpe();
                }
                ((NotificationFragment) target).getTvReminders().setTextColor(ContextCompat.getColor(context, R.color.color_white));
                context = ((NotificationFragment) target).getContext();
                if (context == null) {
                    Intrinsics.throwNpe();
                }
                ((NotificationFragment) target).getTvNotification().setBackground(context.getDrawable(R.drawable.white_grey_border));
                String secondary_color3 = AppApplication.getSharedPref().getString("secondary_color", "");
                if (secondary_color3 == null) {
                    Intrinsics.throwNpe();
                }
                try {
                    int color = Color.parseColor(secondary_color3);
                    ((NotificationFragment) target).getTvNotification().setTextColor(color);
                } catch (Exception e5) {
                    e5.printStackTrace();
                    ((NotificationFragment) target).getTvNotification().setTextColor(ContextCompat.getColor(view.getContext(), R.color.color_dark_grey));
                }
                context = ((NotificationFragment) target).getContext();
                if (context == null) {
                    Intrinsics.throwNpe();
                }
                ((NotificationFragment) target).getTvAll().setBackground(context.getDrawable(R.drawable.notification_white_rounded_side_corner));
                String secondary_color4 = AppApplication.getSharedPref().getString("secondary_color", "");
                if (secondary_color4 == null) {
                    Intrinsics.throwNpe();
                }
                try {
                    int color = Color.parseColor(secondary_color4);
                    ((NotificationFragment) target).getTvAll().setTextColor(color);
                } catch (Exception e6) {
                    e6.printStackTrace();
                    ((NotificationFragment) target).getTvAll().setTextColor(ContextCompat.getColor(view.getContext(), R.color.color_dark_grey));
                }
                return;
        }
        // Any type outside 0 to 2 throws a NullPointerException.
        throw null;
    }
}
