package app.binding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Typed view binding for the form layout, rooted at a {@link ConstraintLayout}.
 */
public final class FormBinding implements ViewBinding {
    /**
     * The only view returned by getRoot. Every field in this class is final, so a binding always
     * refers to the views it was built with.
     */
    public final ConstraintLayout rootLayout;
    public final FloatingActionButton fabA;
    public final EditText editFieldA;
    public final EditText editFieldB;
    public final EditText editFieldC;
    public final EditText editFieldD;
    public final FloatingActionButton fabB;
    /**
     * AutoCompleteTextView is a subclass of EditText, so code written against EditText also
     * accepts the dropdown fields.
     */
    public final AutoCompleteTextView dropdownA;
    public final AutoCompleteTextView dropdownB;
    public final EditText editFieldE;
    public final MaterialCardView cardA;
    public final ImageView imageA;
    public final TextView textA;
    public final MaterialCardView cardB;
    public final AutoCompleteTextView dropdownC;
    public final Button buttonPrimary;
    public final EditText editFieldF;
    public final AutoCompleteTextView dropdownD;
    public final AutoCompleteTextView dropdownE;
    public final EditText editFieldG;
    public final EditText editFieldH;
    public final AutoCompleteTextView dropdownF;
    public final EditText editFieldI;
    public final AutoCompleteTextView dropdownG;
    public final TextView textB;
    public final MaterialCardView cardC;
    public final TextView textC;
    public final MaterialCardView cardD;
    public final ImageView imageB;
    public final EditText editFieldJ;
    public final EditText editFieldK;
    public final EditText editFieldL;
    public final EditText editFieldM;
    public final AutoCompleteTextView dropdownH;
    /**
     * This class holds two separate ProgressBar views, progressA and progressB. Showing or hiding
     * one does not affect the other.
     */
    public final ProgressBar progressA;
    public final TextView textD;
    public final ImageView imageC;
    public final ImageView imageD;
    public final ImageView imageE;
    public final ImageView imageF;
    public final ImageView imageG;
    public final ImageView imageH;
    public final ImageView imageI;
    public final ImageView imageJ;
    public final ImageView imageK;
    /**
     * This run of ImageView fields, imageC through imageAn, is 38 fields of the same type declared
     * back to back.
     */
    public final ImageView imageL;
    public final ImageView imageM;
    public final ImageView imageN;
    public final ImageView imageO;
    public final ImageView imageP;
    public final ImageView imageQ;
    public final ImageView imageR;
    public final ImageView imageS;
    public final ImageView imageT;
    public final ImageView imageU;
    public final ImageView imageV;
    public final ImageView imageW;
    public final ImageView imageX;
    public final ImageView imageY;
    public final ImageView imageZ;
    public final ImageView imageAa;
    public final ImageView imageAb;
    public final ImageView imageAc;
    public final ImageView imageAd;
    public final ImageView imageAe;
    public final ImageView imageAf;
    public final ImageView imageAg;
    public final ImageView imageAh;
    public final ImageView imageAi;
    public final ImageView imageAj;
    public final ImageView imageAk;
    public final ImageView imageAl;
    public final ImageView imageAm;
    public final ImageView imageAn;
    public final EditText editFieldN;
    public final EditText editFieldO;
    public final EditText editFieldP;
    public final EditText editFieldQ;
    public final EditText editFieldR;
    public final AutoCompleteTextView dropdownI;
    public final TextView textE;
    public final MaterialCardView cardE;
    public final Button buttonSecondary;
    public final MaterialCardView cardF;
    public final ImageView imageAo;
    public final ProgressBar progressB;
    public final MaterialCardView cardG;
    public final ImageView imageAp;
    public final AutoCompleteTextView dropdownJ;
    public final AutoCompleteTextView dropdownK;
    public final AutoCompleteTextView dropdownL;
    public final EditText editFieldS;
    /**
     * A ScrollView accepts at most one direct child, so anything scrolled with the form has to sit
     * inside that single child.
     */
    public final ScrollView scrollView;
    public final AutoCompleteTextView dropdownM;
    public final AutoCompleteTextView dropdownN;
    public final AutoCompleteTextView dropdownO;
    public final EditText editFieldT;
    public final EditText editFieldU;
    public final AutoCompleteTextView dropdownP;
    public final EditText editFieldV;
    public final MaterialCardView cardH;
    public final ImageView imageAq;
    public final AutoCompleteTextView dropdownQ;
    public final EditText editFieldW;

    /**
     * Parameters are positional and follow the field declaration order exactly. Many neighbouring
     * parameters share a type, such as the 38 ImageViews in a row or the runs of EditText and
     * AutoCompleteTextView. The compiler cannot catch two swapped arguments, so callers must keep
     * this order.
     */
    public FormBinding(ConstraintLayout rootLayout,
                       FloatingActionButton fabA,
                       EditText editFieldA,
                       EditText editFieldB,
                       EditText editFieldC,
                       EditText editFieldD,
                       FloatingActionButton fabB,
                       AutoCompleteTextView dropdownA,
                       AutoCompleteTextView dropdownB,
                       EditText editFieldE,
                       MaterialCardView cardA,
                       ImageView imageA,
                       TextView textA,
                       MaterialCardView cardB,
                       AutoCompleteTextView dropdownC,
                       Button buttonPrimary,
                       EditText editFieldF,
                       AutoCompleteTextView dropdownD,
                       AutoCompleteTextView dropdownE,
                       EditText editFieldG,
                       EditText editFieldH,
                       AutoCompleteTextView dropdownF,
                       EditText editFieldI,
                       AutoCompleteTextView dropdownG,
                       TextView textB,
                       MaterialCardView cardC,
                       TextView textC,
                       MaterialCardView cardD,
                       ImageView imageB,
                       EditText editFieldJ,
                       EditText editFieldK,
                       EditText editFieldL,
                       EditText editFieldM,
                       AutoCompleteTextView dropdownH,
                       ProgressBar progressA,
                       TextView textD,
                       ImageView imageC,
                       ImageView imageD,
                       ImageView imageE,
                       ImageView imageF,
                       ImageView imageG,
                       ImageView imageH,
                       ImageView imageI,
                       ImageView imageJ,
                       ImageView imageK,
                       ImageView imageL,
                       ImageView imageM,
                       ImageView imageN,
                       ImageView imageO,
                       ImageView imageP,
                       ImageView imageQ,
                       ImageView imageR,
                       ImageView imageS,
                       ImageView imageT,
                       ImageView imageU,
                       ImageView imageV,
                       ImageView imageW,
                       ImageView imageX,
                       ImageView imageY,
                       ImageView imageZ,
                       ImageView imageAa,
                       ImageView imageAb,
                       ImageView imageAc,
                       ImageView imageAd,
                       ImageView imageAe,
                       ImageView imageAf,
                       ImageView imageAg,
                       ImageView imageAh,
                       ImageView imageAi,
                       ImageView imageAj,
                       ImageView imageAk,
                       ImageView imageAl,
                       ImageView imageAm,
                       ImageView imageAn,
                       EditText editFieldN,
                       EditText editFieldO,
                       EditText editFieldP,
                       EditText editFieldQ,
                       EditText editFieldR,
                       AutoCompleteTextView dropdownI,
                       TextView textE,
                       MaterialCardView cardE,
                       Button buttonSecondary,
                       MaterialCardView cardF,
                       ImageView imageAo,
                       ProgressBar progressB,
                       MaterialCardView cardG,
                       ImageView imageAp,
                       AutoCompleteTextView dropdownJ,
                       AutoCompleteTextView dropdownK,
                       AutoCompleteTextView dropdownL,
                       EditText editFieldS,
                       ScrollView scrollView,
                       AutoCompleteTextView dropdownM,
                       AutoCompleteTextView dropdownN,
                       AutoCompleteTextView dropdownO,
                       EditText editFieldT,
                       EditText editFieldU,
                       AutoCompleteTextView dropdownP,
                       EditText editFieldV,
                       MaterialCardView cardH,
                       ImageView imageAq,
                       AutoCompleteTextView dropdownQ,
                       EditText editFieldW) {
        // Each argument is stored as given with no null check. A null passed here reaches whoever
        // reads that field.
        this.rootLayout = rootLayout;
        this.fabA = fabA;
        this.editFieldA = editFieldA;
        this.editFieldB = editFieldB;
        this.editFieldC = editFieldC;
        this.editFieldD = editFieldD;
        this.fabB = fabB;
        this.dropdownA = dropdownA;
        this.dropdownB = dropdownB;
        this.editFieldE = editFieldE;
        this.cardA = cardA;
        this.imageA = imageA;
        this.textA = textA;
        this.cardB = cardB;
        this.dropdownC = dropdownC;
        this.buttonPrimary = buttonPrimary;
        this.editFieldF = editFieldF;
        this.dropdownD = dropdownD;
        this.dropdownE = dropdownE;
        this.editFieldG = editFieldG;
        this.editFieldH = editFieldH;
        this.dropdownF = dropdownF;
        this.editFieldI = editFieldI;
        this.dropdownG = dropdownG;
        this.textB = textB;
        this.cardC = cardC;
        this.textC = textC;
        this.cardD = cardD;
        this.imageB = imageB;
        this.editFieldJ = editFieldJ;
        this.editFieldK = editFieldK;
        this.editFieldL = editFieldL;
        this.editFieldM = editFieldM;
        this.dropdownH = dropdownH;
        this.progressA = progressA;
        this.textD = textD;
        this.imageC = imageC;
        this.imageD = imageD;
        this.imageE = imageE;
        this.imageF = imageF;
        this.imageG = imageG;
        this.imageH = imageH;
        this.imageI = imageI;
        this.imageJ = imageJ;
        this.imageK = imageK;
        this.imageL = imageL;
        this.imageM = imageM;
        this.imageN = imageN;
        this.imageO = imageO;
        this.imageP = imageP;
        this.imageQ = imageQ;
        this.imageR = imageR;
        this.imageS = imageS;
        this.imageT = imageT;
        this.imageU = imageU;
        this.imageV = imageV;
        this.imageW = imageW;
        this.imageX = imageX;
        this.imageY = imageY;
        this.imageZ = imageZ;
        this.imageAa = imageAa;
        this.imageAb = imageAb;
        this.imageAc = imageAc;
        this.imageAd = imageAd;
        this.imageAe = imageAe;
        this.imageAf = imageAf;
        this.imageAg = imageAg;
        this.imageAh = imageAh;
        this.imageAi = imageAi;
        this.imageAj = imageAj;
        this.imageAk = imageAk;
        this.imageAl = imageAl;
        this.imageAm = imageAm;
        this.imageAn = imageAn;
        this.editFieldN = editFieldN;
        this.editFieldO = editFieldO;
        this.editFieldP = editFieldP;
        this.editFieldQ = editFieldQ;
        this.editFieldR = editFieldR;
        this.dropdownI = dropdownI;
        this.textE = textE;
        this.cardE = cardE;
        this.buttonSecondary = buttonSecondary;
        this.cardF = cardF;
        this.imageAo = imageAo;
        this.progressB = progressB;
        this.cardG = cardG;
        this.imageAp = imageAp;
        this.dropdownJ = dropdownJ;
        this.dropdownK = dropdownK;
        this.dropdownL = dropdownL;
        this.editFieldS = editFieldS;
        this.scrollView = scrollView;
        this.dropdownM = dropdownM;
        this.dropdownN = dropdownN;
        this.dropdownO = dropdownO;
        this.editFieldT = editFieldT;
        this.editFieldU = editFieldU;
        this.dropdownP = dropdownP;
        this.editFieldV = editFieldV;
        this.cardH = cardH;
        this.imageAq = imageAq;
        this.dropdownQ = dropdownQ;
        this.editFieldW = editFieldW;
    }

    /**
     * Returns the root typed only as View. Callers that need ConstraintLayout methods read
     * rootLayout directly.
     */
    @Override
    public View getRoot() { return rootLayout; }
}
