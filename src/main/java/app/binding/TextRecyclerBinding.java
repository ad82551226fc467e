package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Typed view binding for a layout with a title text, a list and a toolbar,
 * rooted at a {@link ConstraintLayout}.
 */
public final class TextRecyclerBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;

    public final TextView titleText;

    public final RecyclerView recyclerList;

    /**
     * This is the androidx.appcompat Toolbar, so the bound view must be of that class.
     */
    public final Toolbar toolbar;

    /**
     * Arguments are stored positionally without null checks.
     */
    public TextRecyclerBinding(ConstraintLayout rootLayout,
                               TextView titleText,
                               RecyclerView recyclerList,
                               Toolbar toolbar) {
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.recyclerList = recyclerList;
        this.toolbar = toolbar;
    }

    @Override
    public View getRoot() { return rootLayout; }
}
