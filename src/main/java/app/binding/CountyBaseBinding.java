/*
 * Abstract data-binding base for a county row: the constructor forwards the binding component,
 * root and local field count to ViewDataBinding and keeps the name, state and remove TextViews as
 * public final fields for adapters to read.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class CountyBaseBinding extends ViewDataBinding
{
	public final TextView countyName;
	public final TextView countyState;
	public final TextView removeText;

	public CountyBaseBinding(Object bindingComponent, View root, int localFieldCount, RelativeLayout mainLayout, LinearLayout removeLayout, TextView countyName, TextView countyState, TextView removeText)
	{
		super(bindingComponent, root, localFieldCount);
		this.countyName = countyName;
		this.countyState = countyState;
		this.removeText = removeText;
	}
}
