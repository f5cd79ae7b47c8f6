/*
 * Handles two kinds of taps on the appointment screen, chosen by the mode given to the
 * constructor. In submit mode it rebuilds the activity's appointmentRequests list with one
 * AppointmentRequest per entry of vendorList. Every request carries the same selected slots,
 * free-text need and preferred date read from the screen. It then shows a progress dialog and
 * passes the whole list to the activity's presenter, subscribing handlers that each receive the
 * activity. The activity is held as Object and cast on each tap, so a wrong type fails only when
 * the view is tapped.
 */
package unnamed;

import android.util.Log;
import android.view.View;
import android.widget.EditText;

import com.zalvarix.realtyonegroup.R;
import com.melnerex.zalvarix.common.CustomDatePicker;
import com.melnerex.zalvarix.model.appointmentForm.AppointmentRequest;
import com.melnerex.zalvarix.model.home.VendorList;
import com.melnerex.zalvarix.presentation.category_detail.appointMent.AppointmentActivity;

import appointment.vendor.AppointmentSubmitter;
import appointment.vendor.CompleteAction;
import appointment.vendor.ErrorConsumer;
import appointment.vendor.RequestSuccessConsumer;

import io.reactivex.internal.functions.Functions;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class AppointmentClickListener implements View.OnClickListener {

    // Selects the action: 0 hide the soft keyboard, 1 submit the appointment requests
    public final int mode;
    /**
     * Must be an AppointmentActivity in both modes; the cast happens inside onClick, not here.
     */
    public final Object activity;

    /**
     * The tapped view is not read; all input comes from the activity's fields and its views.
     */
    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                ((AppointmentActivity) activity).getWindow().setSoftInputMode(2);

                break;
            case 1:

                AppointmentActivity activity = ((AppointmentActivity)this.activity);
                int flag = AppointmentActivity.defaultFlag;
                // A new list replaces any earlier one, so a second tap sends only the requests
                // built on that tap, never a doubled list.
                activity.appointmentRequests = new ArrayList<>();
                List<VendorList> vendors = activity.vendorList;
                // A null vendorList throws NullPointerException here, before anything is built or
                // sent.
                if (vendors == null) {
                    Intrinsics.throwNpe();
                }

                int size = vendors.size();

                // One request per vendor: three vendors give three requests that differ only in
                // vendor id and type name.
                for(int index = 0; index < size; ++index) {
                    List<VendorList> idVendors = activity.vendorList;
                    if (idVendors == null) {
                        Intrinsics.throwNpe();
                    }

                    // The id arrives as text; a non-numeric id throws NumberFormatException here,
                    // outside the try below, so it leaves onClick.
                    int vendorId = Integer.parseInt(idVendors.get(index).getId());
                    List<VendorList> typeVendors = activity.vendorList;
                    if (typeVendors == null) {
                        Intrinsics.throwNpe();
                    }

                    String typeName = typeVendors.get(index).getType_name();
                    if (typeName == null) {
                        Intrinsics.throwNpe();
                    }

                    ArrayList<String> slots = activity.selectedSlots;
                    if (slots == null) {
                        Intrinsics.throwNpe();
                    }

                    // The need text and the date are looked up again on each pass, but they hold
                    // the same value for every vendor.
                    EditText needText = (EditText)activity.findViewById(R.id.edAnythingNeed);
                    Intrinsics.checkExpressionValueIsNotNull(needText, "edAnythingNeed");
                    String need = needText.getText().toString();
                    CustomDatePicker datePicker = (CustomDatePicker)activity.findViewById(R.id.dpPreferredDate);
                    Intrinsics.checkExpressionValueIsNotNull(datePicker, "dpPreferredDate");
                    String preferredDate = datePicker.getText().toString();
                    AppointmentRequest request = new AppointmentRequest(vendorId, typeName, slots, need, preferredDate,
                            "", "", "", null);
                    if (activity.appointmentRequests == null) {
                        Intrinsics.throwNpe();
                    }

                    activity.appointmentRequests.add(request);
                }
                try {
                    String msg = "on Success";
                    Intrinsics.checkParameterIsNotNull(msg, "msg");
                    Log.e("ZalvaRix",msg);
                    // The dialog is shown before the presenter is asked to submit.
                    activity.showProgressDialog();
                    AppointmentSubmitter viewModel = activity.presenter;
                    if(viewModel !=null)
                    {
                        // RxJava's four-argument subscribe takes next, error and complete handlers
                        // plus an onSubscribe consumer, here the library's no-op one.
                        viewModel.submit(activity.appointmentRequests)
                        .subscribe(new RequestSuccessConsumer<>(activity), new ErrorConsumer<>(activity), new CompleteAction(activity), Functions.emptyConsumer());
                    }else{
                        // A null presenter throws here, and the catch below only prints the stack
                        // trace.
                        Intrinsics.throwUninitializedPropertyAccessException("appointmentViewModel");

                    }
                }catch (Exception e) {
                    e.printStackTrace();
                }



                break;
            // Any mode other than 0 or 1 reaches throw null, which throws NullPointerException.
            default:throw null;
        }
    }

    /**
     * Any int is accepted; an unsupported mode fails only when the view is tapped.
     */
    public AppointmentClickListener(int mode, Object activity) {
        this.mode = mode;
        this.activity = activity;
    }
}
