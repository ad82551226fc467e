/*
 * Holds direct references to six views of one layout, so callers reach them as typed fields
 * instead of looking each up by id. Nothing here inflates or finds views; the caller supplies all
 * of them.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

/**
 * Typed view binding for a layout with an image, two cards, a button
 * and a toolbar, rooted at a {@link ConstraintLayout}.
 */
public final class CardToolbarBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;

    public final ImageView logoImage;

    public final MaterialCardView cardTop;

    public final Button actionButton;

    public final MaterialCardView cardBottom;

    public final Toolbar toolbar;

    /**
     * Stores each argument as given, with no null check. cardTop and cardBottom share a type, so
     * passing them in swapped order still compiles.
     */
    public CardToolbarBinding(ConstraintLayout rootLayout,
                              ImageView logoImage,
                              MaterialCardView cardTop,
                              Button actionButton,
                              MaterialCardView cardBottom,
                              Toolbar toolbar) {
        this.rootLayout = rootLayout;
        this.logoImage = logoImage;
        this.cardTop = cardTop;
        this.actionButton = actionButton;
        this.cardBottom = cardBottom;
        this.toolbar = toolbar;
    }

    /**
     * Returns the ConstraintLayout, which is the view a host attaches.
     */
    @Override
    public View getRoot() { return rootLayout; }
}
