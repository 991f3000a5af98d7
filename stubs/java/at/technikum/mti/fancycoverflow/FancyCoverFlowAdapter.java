// Stand-in for FancyCoverFlowAdapter (at.technikum.mti.fancycoverflow), written for this project.
package at.technikum.mti.fancycoverflow;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public abstract class FancyCoverFlowAdapter extends BaseAdapter {

	@Override
	public final View getView(int i, View reusableView, ViewGroup parent) {
		// Returns the item directly; the library wraps it first.
		return getCoverFlowItem(i, reusableView, parent);
	}

	public abstract View getCoverFlowItem(int i, View reusableView, ViewGroup parent);
}
