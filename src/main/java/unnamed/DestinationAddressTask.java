/*
 * Runs one of two background actions chosen by kind. Kind 0 takes the first MoveAddressResponse
 * from a list and saves its destination address as a new LocationTable row through the app
 * database. Kind 1 calls proceed on the host of a MoveAddressConsumer. Any other kind throws
 * NullPointerException.
 */
package unnamed;

import app.data.dao.AddressRepositoryProvider;
import app.data.dao.LocationDao;
import app.location.LocationTable;
import app.login.password.MoveAddressConsumer;
import com.melnerex.zalvarix.common.AppApplication;
import com.melnerex.zalvarix.model.MoveAddressResponse.MoveAddressResponse;

import java.util.ArrayList;
import java.util.Objects;

public final class DestinationAddressTask implements Runnable {
    public final int kind;
    /**
     * Either an ArrayList of MoveAddressResponse for kind 0 or a MoveAddressConsumer for kind 1.
     */
    public final Object target;

    @Override
    public final void run() {
        int i = this.kind;
        if (i != 0) {
            if (i != 1) {
                throw null;
            }
            ((MoveAddressConsumer) this.target).host.proceed();
            return;
        }
        AddressRepositoryProvider locationDao = AppApplication.getAppDatabase().getAddressRepositoryProvider();
        // Only the first element is read, so an empty list throws IndexOutOfBoundsException here.
        String destinationFullAddress = ((MoveAddressResponse) ((ArrayList) this.target).get(0)).getDestinationFullAddress();
        // A response with no destination address throws NullPointerException, and nothing is
        // inserted.
        Objects.requireNonNull(destinationFullAddress);
        ((LocationDao) locationDao).insert(new LocationTable(destinationFullAddress));
    }

    public DestinationAddressTask(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }
}
