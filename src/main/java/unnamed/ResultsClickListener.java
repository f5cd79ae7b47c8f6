/*
 * Forwards taps on three parts of a broadcast row to callbacks held by the view holder. Action 0
 * goes to the title callback, 1 to the image callback and 2 to the username callback, and each is
 * invoked with the row's ResultsItem.
 */
package unnamed;

import android.view.View;

import com.melnerex.zalvarix.model.get_broadcasts.ResultsItem;

import app.broadcast.list.BroadcastViewHolder;

public final class ResultsClickListener implements View.OnClickListener {
    public final int action;
    public final Object extra;
    public final Object presenter;
    public final Object result;

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                ((BroadcastViewHolder) presenter).getSetOnBroadcastTitleClick().invoke((ResultsItem) result);
                return;
            case 1:
                ((BroadcastViewHolder) presenter).getSetOnBroadcastImageClick().invoke((ResultsItem) result);
                return;
            case 2:
                ((BroadcastViewHolder) presenter).getSetOnUsernameClick().invoke((ResultsItem) result);
                return;
            default:
                throw null;
        }
    }

    /**
     * The second argument is the view holder whose callbacks are invoked, and the third is the
     * item passed to them.
     */
    public ResultsClickListener(int i, Object obj, Object obj2, Object obj3) {
        action = i;
        presenter = obj;
        result = obj2;
        extra = obj3;
    }
}
