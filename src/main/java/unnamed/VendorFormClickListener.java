/*
 * Click handling for the add-vendor details form, chosen by an action code. Code 0 replaces the
 * screen's own Intent with one for the location step and starts it for result 1004; code 2 does
 * the same for the vendor-type screen with result 1003. Code 1 opens the counties picker for
 * result 1011, pre-filled with any counties already chosen. Code 3 validates the e-mail and phone
 * fields, then shows a progress dialog, builds an AddVendorRequest from the form and the chosen
 * vendor type or category, and subscribes to the view model's add call with success, error and
 * completion handlers.
 */
package unnamed;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.zalvarix.realtyonegroup.R;
import com.melnerex.zalvarix.model.vendor_type.AddVendorRequest;
import com.melnerex.zalvarix.presentation.add_vendor.CountiesActivity;
import com.melnerex.zalvarix.presentation.add_vendor.add_vendor_detail.AddVendorDetailsActivity;
import com.melnerex.zalvarix.presentation.add_vendor.add_vendor_detail.VendorTypeActivity;
import com.melnerex.zalvarix.presentation.category_detail.RequestVendorStep1Activity;

import app.vendor.add.AddVendorCompleteRunnable;
import app.vendor.add.AddVendorErrorConsumer;
import app.vendor.add.AddVendorSuccessConsumer;

import io.reactivex.internal.functions.Functions;

import java.util.regex.Pattern;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class VendorFormClickListener implements View.OnClickListener {
    public final int action;
    public final Object host;

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                AddVendorDetailsActivity addVendorDetailsActivity = (AddVendorDetailsActivity) host;
                // setIntent replaces what getIntent returns on this screen from now on, so the
                // original launch Intent and its extras are no longer reachable through it
                // afterwards.
                addVendorDetailsActivity.setIntent(new Intent(addVendorDetailsActivity,
                                RequestVendorStep1Activity.class));
                ((AddVendorDetailsActivity) host).startActivityForResult(((AddVendorDetailsActivity) host)
                                .getIntent(), 1004);
                return;
            case 1:
                AddVendorDetailsActivity addVendorDetailsActivity2 = (AddVendorDetailsActivity) host;
                Intent intent = new Intent(addVendorDetailsActivity2, CountiesActivity.class);
                // The extra is attached only for a non-null, non-empty selection, so on first use
                // the picker starts with no county extra at all.
                if (!(((AddVendorDetailsActivity) host).selectedCounties == null ||
                        ((AddVendorDetailsActivity) host).selectedCounties.isEmpty()))
                    intent.putExtra("selectedCounty", ((AddVendorDetailsActivity) host).selectedCounties);
                ((AddVendorDetailsActivity) host).startActivityForResult(intent, 1011);
                return;
            case 2:
                AddVendorDetailsActivity addVendorDetailsActivity3 = (AddVendorDetailsActivity) host;
                addVendorDetailsActivity3.setIntent(new Intent(addVendorDetailsActivity3,
                                VendorTypeActivity.class));
                ((AddVendorDetailsActivity) host).startActivityForResult(((AddVendorDetailsActivity) host)
                                .getIntent(), 1003);
                return;
            case 3:
                EditText edEnterEmail = (EditText) ((AddVendorDetailsActivity) host).findViewById(R.id.edEnterEmail);
                Intrinsics.checkExpressionValueIsNotNull(edEnterEmail, "edEnterEmail");
                // A failed check skips the request; the phone number is logged either way.
                validation:
                {
                    // An empty e-mail passes; only non-empty text must match
                    // Patterns.EMAIL_ADDRESS, so the e-mail is optional but must be well-formed if
                    // given.
                    if (edEnterEmail.getText() != null) {
                        EditText edEnterEmail2 = (EditText) ((AddVendorDetailsActivity) host).findViewById(R.id.edEnterEmail);
                        Intrinsics.checkExpressionValueIsNotNull(edEnterEmail2, "edEnterEmail");
                        if (!TextUtils.isEmpty(edEnterEmail2.getText().toString())) {
                            Pattern pattern = Patterns.EMAIL_ADDRESS;
                            EditText edEnterEmail3 = (EditText) ((AddVendorDetailsActivity) host).findViewById(R.id.edEnterEmail);
                            Intrinsics.checkExpressionValueIsNotNull(edEnterEmail3, "edEnterEmail");
                            if (!pattern.matcher(edEnterEmail3.getText().toString()).matches()) {
                                EditText edEnterEmail5 = (EditText) ((AddVendorDetailsActivity) host).findViewById(R.id.edEnterEmail);
                                Intrinsics.checkExpressionValueIsNotNull(edEnterEmail5, "edEnterEmail");
                                // A bad address shows the wrong_email text as the field's error
                                // and skips both the phone check and the request.
                                edEnterEmail5.setError(((AddVendorDetailsActivity) host).getResources().getString(R.string.wrong_email));
                                break validation;
                            }
                        }
                    }

                    EditText edEnterPhone = (EditText) ((AddVendorDetailsActivity) host).findViewById(R.id.edEnterPhone);
                    Intrinsics.checkExpressionValueIsNotNull(edEnterPhone, "edEnterPhone");
                    // For example, 555-123 4567 becomes 5551234567, which has ten characters and
                    // passes, while 555-1234 becomes 5551234, which has seven and shows the
                    // str_phone_valid toast. Letters are not rejected, only counted.
                    if (edEnterPhone.getText() != null) {
                        EditText edEnterPhone3 = (EditText) ((AddVendorDetailsActivity) host).findViewById(R.id.edEnterPhone);
                        Intrinsics.checkExpressionValueIsNotNull(edEnterPhone3, "edEnterPhone");

                        // The number must have ten characters once dashes and spaces are removed.
                        if (StringsKt.trim((CharSequence) StringsKt.replace(StringsKt.replace(edEnterPhone3.getText().toString(), "-", "", false), " ", "", false)).toString().length() != 10) {
                            AddVendorDetailsActivity addVendorDetailsActivity4 = (AddVendorDetailsActivity) host;
                            Toast.makeText(addVendorDetailsActivity4, addVendorDetailsActivity4.getResources().getString(R.string.str_phone_valid), Toast.LENGTH_LONG).show();
                            break validation;
                        }
                    }

                    AddVendorDetailsActivity addVendorDetailsActivity44 = (AddVendorDetailsActivity) host;
                    addVendorDetailsActivity44.showProgressDialog();
                    // The vendor type's id is used when it is non-null and non-empty; otherwise
                    // the category id is used. Either way vendorNameText ends up holding an id.
                    if (addVendorDetailsActivity44.getVendorTyppe.getId() != null && !TextUtils.isEmpty(addVendorDetailsActivity44.getVendorTyppe.getId())) {
                        addVendorDetailsActivity44.vendorNameText = addVendorDetailsActivity44.getVendorTyppe.getId();
                    } else {
                        addVendorDetailsActivity44.vendorNameText = addVendorDetailsActivity44.categoryId;
                    }
                    // The request takes its arguments in this order: county ids, e-mail, vendor
                    // name, phone, contact person, then the chosen type or category id. The phone
                    // is sent as typed, with dashes and spaces included.
                    AddVendorRequest request = new AddVendorRequest(addVendorDetailsActivity44.countyIds, ((EditText) addVendorDetailsActivity44.findViewById(R.id.edEnterEmail)).getText().toString(), ((EditText) addVendorDetailsActivity44.findViewById(R.id.edEnterVendorName)).getText().toString(), ((EditText) addVendorDetailsActivity44.findViewById(R.id.edEnterPhone)).getText().toString(), ((EditText) addVendorDetailsActivity44.findViewById(R.id.edContactPerson)).getText().toString(), addVendorDetailsActivity44.vendorNameText);
                    // Only an exception thrown while setting up the subscription is caught here
                    // and printed; errors emitted by the request go to the error handler instead.
                    try {

                        // subscribe starts the request; the last argument is a do-nothing consumer
                        // for the Disposable, and the returned Disposable is not stored.
                        addVendorDetailsActivity44.addVendorDetailViewModel.addVendor(request).subscribe(new AddVendorSuccessConsumer(addVendorDetailsActivity44), new AddVendorErrorConsumer(addVendorDetailsActivity44), new AddVendorCompleteRunnable(addVendorDetailsActivity44), Functions.emptyConsumer());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                EditText edEnterPhone2 = (EditText) ((AddVendorDetailsActivity) host).findViewById(R.id.edEnterPhone);
                Intrinsics.checkExpressionValueIsNotNull(edEnterPhone2, "edEnterPhone");
                Intrinsics.checkParameterIsNotNull("AddVendorDetailsActivity::definClick::btnAddVendor::" + edEnterPhone2.getText(), "msg");
                Log.e("ZalvaRix", "AddVendorDetailsActivity::definClick::btnAddVendor::" + edEnterPhone2.getText());
                return;
            default:
                // Codes outside 0 to 3 throw a NullPointerException.
                throw null;
        }
    }

    public VendorFormClickListener(int i, Object obj) {
        action = i;
        host = obj;
    }
}
