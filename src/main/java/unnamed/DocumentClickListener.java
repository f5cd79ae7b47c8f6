/*
 * Handles two taps on a DocumentDetailActivity. Id 1 dismisses the activity's mBottomSheetDialog.
 * Id 0 shows the pbDoc progress bar and asks the activity's presenter for the document matching
 * the model's id. The result goes to DocumentDetailConsumer and errors go to DetailErrorConsumer,
 * both given the activity.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.ProgressBar;

import app.documents.DetailErrorConsumer;
import app.documents.DocumentDetailConsumer;
import app.documents.DocumentsViewModel;
import com.zalvarix.realtyonegroup.R;
import io.reactivex.internal.functions.Functions;
import com.melnerex.zalvarix.model.document.recent_document.DocumentResultModel;
import com.melnerex.zalvarix.presentation.documents.DocumentDetailActivity;

public final class DocumentClickListener implements View.OnClickListener {
    public final int id;
    public final Object target;

    public DocumentClickListener(int id, Object target) {
        this.id = id;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int id = this.id;
        if (id != 0) {
            if (id != 1) {
                // Ids other than 0 and 1 throw a NullPointerException.
                throw null;
            }
            Dialog dialog = ((DocumentDetailActivity) target).mBottomSheetDialog;
            dialog.dismiss();
            return;
        }
        DocumentDetailActivity activity = (DocumentDetailActivity) target;
        try {
            ProgressBar progressBar = (ProgressBar) activity.findViewById(R.id.pbDoc);
            // Made visible before subscribing, so the bar is on screen while the request runs.
            progressBar.setVisibility(View.VISIBLE);
            DocumentsViewModel viewModel = activity.presenter;
            DocumentResultModel model = activity.model;
            // The id is sent as a string through String.valueOf, so an id of 42 becomes "42".
            viewModel.requestDocument(String.valueOf(model.getId()))
                    .subscribe(new DocumentDetailConsumer<>(activity), new DetailErrorConsumer<>(activity),
                            Functions.EMPTY_ACTION, Functions.emptyConsumer());
        } catch (Exception e) {
            // Only exceptions raised while building or subscribing, such as from a null model or
            // presenter, land here and are just logged; errors inside the stream go to
            // DetailErrorConsumer.
            e.printStackTrace();
        }
    }
}
