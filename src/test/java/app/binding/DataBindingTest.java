/*
 * Inflates categorylist_item_design under Robolectric through DataBindingUtil. It checks that the
 * binding typed as BaseCategoryBinding is a CategoryImageItemBinding, and that setCategory reaches
 * nameText by both rebinding routes.
 */
package app.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import com.melnerex.zalvarix.model.home.CategoryList;
import com.zalvarix.realtyonegroup.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A data-binding layout inflates through the app's mapper and its bound variable reaches the view. */
@RunWith(RobolectricTestRunner.class)
public class DataBindingTest {

    @Test
    public void inflatedCategoryRowShowsTheBoundCategoryName() {
        Context context = RuntimeEnvironment.getApplication();
        FrameLayout parent = new FrameLayout(context);
        BaseCategoryBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.categorylist_item_design, parent, false);
        // Fails if the layout resolves to any other binding class.
        assertSame(CategoryImageItemBinding.class, binding.getClass());

        // a set variable is bound on the next main-loop pass ...
        binding.setCategory(new CategoryList("1", "Movers", "movers", false, null, null, null));
        // Runs the rebind queued on the main looper; without this step the text would still be
        // unset.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Movers", binding.nameText.getText().toString());

        // ... or at once by executePendingBindings
        binding.setCategory(new CategoryList("2", "Cleaners", "cleaners", false, null, null, null));
        // Binds synchronously, so no looper step is needed before the assertion.
        binding.executePendingBindings();
        assertEquals("Cleaners", binding.nameText.getText().toString());
    }
}
