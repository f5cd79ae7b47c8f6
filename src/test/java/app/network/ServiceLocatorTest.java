/*
 * Creates ApiService from ServiceLocator's Retrofit client against the backend that the
 * SignedIn.Backend rule sets up. One call checks that a known user yields the success message and
 * realtor slug. The other checks that an unknown user fails with 400 and an APIError carrying the
 * matching message.
 */
package app.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.content.Context;
import com.melnerex.zalvarix.model.APIError;
import com.melnerex.zalvarix.model.CheckUserExistanceResponse;
import com.zalvarix.api.ApiService;
import com.zalvarix.realtyonegroup.R;
import com.melnerex.zalvarix.presentation.settings.SignedIn;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import retrofit2.HttpException;

/** ApiService reaches the backend through ServiceLocator, at the address of the base_url setting. */
@RunWith(RobolectricTestRunner.class)
public class ServiceLocatorTest {

    /**
     * A JUnit rule, so its setup and teardown wrap each test.
     */
    @Rule
    public final SignedIn.Backend backend = new SignedIn.Backend();

    @Test
    public void userCheckAnswersFromTheBackendAndUnknownEmailGetsItsError() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ApiService api = ServiceLocator.getClient().create(ApiService.class);

        CheckUserExistanceResponse user =
                api.checkUserExistsWithBrokerage("sam.client@example.com", "realtyonegroup-summit").blockingFirst();
        assertEquals(context.getString(R.string.login_success_message), user.getMessage());
        assertEquals("jordan-avery", user.getRealtor_slug());

        try {
            api.checkUserExistsWithBrokerage("nobody@example.com", "realtyonegroup-summit").blockingFirst();
            fail("an unknown email must fail");
        } catch (HttpException e) {
            assertEquals(400, e.code());
            // Parsed with the app's own JSON mapper; the error body can be read only once.
            APIError error = ServiceLocator.INSTANCE.getJsonMapper()
                    .fromJson(e.response().errorBody().string(), APIError.class);
            assertEquals(context.getString(R.string.err_not_exist_brokerage), error.getMessage());
        }
    }
}
