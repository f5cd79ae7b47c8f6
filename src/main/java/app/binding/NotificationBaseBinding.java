/*
 * Abstract data-binding base for a notification row. The constructor keeps the card, image and
 * text views as public final fields, and item holds the ResultsItem that a subclass's setItem
 * stores and its executeBindings reads to fill the title, body and name texts.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.melnerex.zalvarix.model.notification.ResultsItem;

public abstract class NotificationBaseBinding extends ViewDataBinding
{
	/**
	 * Mutable and null until setItem runs; NotificationBinding treats a null item as empty text.
	 */
	public ResultsItem item;
	public final CardView cardImage;
	public final CardView cardSmallImage;
	public final ImageView image;
	public final ImageView realtorImage;
	public final ImageView smallImage;
	public final TextView bodyText;
	public final TextView timeText;
	public final TextView titleText;
	public final TextView nameText;

	public NotificationBaseBinding(Object bindingComponent, View root, int localFieldCount, CardView cardImage, CardView cardSmallImage, ImageView image, ImageView realtorImage, ImageView smallImage, ImageView typeImage, LinearLayout horizontalLayout, RelativeLayout mainLayout, TextView bodyText, TextView timeText, TextView titleText, TextView nameText)
	{
		super(bindingComponent, root, localFieldCount);
		this.cardImage = cardImage;
		this.cardSmallImage = cardSmallImage;
		this.image = image;
		this.realtorImage = realtorImage;
		this.smallImage = smallImage;
		this.bodyText = bodyText;
		this.timeText = timeText;
		this.titleText = titleText;
		this.nameText = nameText;
	}

	public abstract void setItem(final ResultsItem item);
}
