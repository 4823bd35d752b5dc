/*
 * Exposes the views of the activity_stok_gor layout as typed final fields. Either inflate overload
 * builds the view tree from that layout and passes its root to bind. bind finds each required
 * child by ID in a fixed order. Only when every one is present does it call the private
 * constructor; otherwise it throws, naming the first missing ID. The constructor is reached only
 * through bind, so every instance holds a complete set of non-null views, and getRoot hands back
 * the ConstraintLayout at the top of the tree for the caller to display or attach.
 */
package com.milavo.mikroandroidfree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.milavo.mikroandroidfree.R;

/**
 * Implementing ViewBinding lets generic code ask for the root through getRoot without knowing this
 * layout's fields.
 */
public final class ActivityStokGorBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the root to that class; a layout whose top
   * element is another class fails with ClassCastException there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The only Button here; this class sets no listeners, so click handling is wired by the caller.
   */
  @NonNull
  public final Button btnBarkodOkuyucuStokGor;

  /**
   * A Spinner shows no choices until the caller gives it an adapter; nothing in this class sets
   * one.
   */
  @NonNull
  public final Spinner cmbDepolarStokGor;

  /**
   * The lbl fields are plain TextViews that this class only stores; it never reads or changes
   * their text.
   */
  @NonNull
  public final TextView lblBarkodStokGor;

  @NonNull
  public final TextView lblBirimKoduStokGor;

  @NonNull
  public final TextView lblDepoFiyatiStokGor;

  @NonNull
  public final TextView lblDepoMiktariStokGor;

  @NonNull
  public final TextView lblDepoPartiLotMiktariStokGor;

  @NonNull
  public final TextView lblDepoStokGor;

  @NonNull
  public final TextView lblLotNoStokGor;

  @NonNull
  public final TextView lblPartiLotKoduStokGor;

  @NonNull
  public final TextView lblStokAdiStokGor;

  @NonNull
  public final TextView lblStokKisaAdiStokGor;

  @NonNull
  public final TextView lblStokKoduStokGor;

  @NonNull
  public final TextView lblUreticiKoduStokGor;

  @NonNull
  public final TextView lblYabanciStokAdiStokGor;

  /**
   * The only container-typed field; bind finds it like any other view, and nothing here checks
   * which of the other fields sit inside it.
   */
  @NonNull
  public final TableLayout mainTable;

  /**
   * One of four EditText fields, with txtLotNoStokGor, txtPartiKoduStokGor and txtStokKoduStokGor;
   * the remaining txt fields are TextViews with no editing.
   */
  @NonNull
  public final EditText txtBarkodStokGor;

  @NonNull
  public final TextView txtBirimKoduStokGor;

  @NonNull
  public final TextView txtDepoFiyatiStokGor;

  @NonNull
  public final TextView txtDepodakiMiktarStokGor;

  @NonNull
  public final EditText txtLotNoStokGor;

  @NonNull
  public final EditText txtPartiKoduStokGor;

  @NonNull
  public final TextView txtPartiLotDepoMiktariStokGor;

  @NonNull
  public final TextView txtStokAdiStokGor;

  @NonNull
  public final TextView txtStokKisaAdiStokGor;

  @NonNull
  public final EditText txtStokKoduStokGor;

  @NonNull
  public final TextView txtStokYabanciIsmiStokGor;

  @NonNull
  public final TextView txtUreticiKoduStokGor;

  /**
   * Stores each view unchanged; it is private so the non-null guarantee rests on bind having
   * checked every argument first.
   */
  private ActivityStokGorBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnBarkodOkuyucuStokGor, @NonNull Spinner cmbDepolarStokGor,
      @NonNull TextView lblBarkodStokGor, @NonNull TextView lblBirimKoduStokGor,
      @NonNull TextView lblDepoFiyatiStokGor, @NonNull TextView lblDepoMiktariStokGor,
      @NonNull TextView lblDepoPartiLotMiktariStokGor, @NonNull TextView lblDepoStokGor,
      @NonNull TextView lblLotNoStokGor, @NonNull TextView lblPartiLotKoduStokGor,
      @NonNull TextView lblStokAdiStokGor, @NonNull TextView lblStokKisaAdiStokGor,
      @NonNull TextView lblStokKoduStokGor, @NonNull TextView lblUreticiKoduStokGor,
      @NonNull TextView lblYabanciStokAdiStokGor, @NonNull TableLayout mainTable,
      @NonNull EditText txtBarkodStokGor, @NonNull TextView txtBirimKoduStokGor,
      @NonNull TextView txtDepoFiyatiStokGor, @NonNull TextView txtDepodakiMiktarStokGor,
      @NonNull EditText txtLotNoStokGor, @NonNull EditText txtPartiKoduStokGor,
      @NonNull TextView txtPartiLotDepoMiktariStokGor, @NonNull TextView txtStokAdiStokGor,
      @NonNull TextView txtStokKisaAdiStokGor, @NonNull EditText txtStokKoduStokGor,
      @NonNull TextView txtStokYabanciIsmiStokGor, @NonNull TextView txtUreticiKoduStokGor) {
    this.rootView = rootView;
    this.btnBarkodOkuyucuStokGor = btnBarkodOkuyucuStokGor;
    this.cmbDepolarStokGor = cmbDepolarStokGor;
    this.lblBarkodStokGor = lblBarkodStokGor;
    this.lblBirimKoduStokGor = lblBirimKoduStokGor;
    this.lblDepoFiyatiStokGor = lblDepoFiyatiStokGor;
    this.lblDepoMiktariStokGor = lblDepoMiktariStokGor;
    this.lblDepoPartiLotMiktariStokGor = lblDepoPartiLotMiktariStokGor;
    this.lblDepoStokGor = lblDepoStokGor;
    this.lblLotNoStokGor = lblLotNoStokGor;
    this.lblPartiLotKoduStokGor = lblPartiLotKoduStokGor;
    this.lblStokAdiStokGor = lblStokAdiStokGor;
    this.lblStokKisaAdiStokGor = lblStokKisaAdiStokGor;
    this.lblStokKoduStokGor = lblStokKoduStokGor;
    this.lblUreticiKoduStokGor = lblUreticiKoduStokGor;
    this.lblYabanciStokAdiStokGor = lblYabanciStokAdiStokGor;
    this.mainTable = mainTable;
    this.txtBarkodStokGor = txtBarkodStokGor;
    this.txtBirimKoduStokGor = txtBirimKoduStokGor;
    this.txtDepoFiyatiStokGor = txtDepoFiyatiStokGor;
    this.txtDepodakiMiktarStokGor = txtDepodakiMiktarStokGor;
    this.txtLotNoStokGor = txtLotNoStokGor;
    this.txtPartiKoduStokGor = txtPartiKoduStokGor;
    this.txtPartiLotDepoMiktariStokGor = txtPartiLotDepoMiktariStokGor;
    this.txtStokAdiStokGor = txtStokAdiStokGor;
    this.txtStokKisaAdiStokGor = txtStokKisaAdiStokGor;
    this.txtStokKoduStokGor = txtStokKoduStokGor;
    this.txtStokYabanciIsmiStokGor = txtStokYabanciIsmiStokGor;
    this.txtUreticiKoduStokGor = txtUreticiKoduStokGor;
  }

  /**
   * Returns the same root on every call; after inflate(inflater, parent, true) that root already
   * has parent as its parent, and adding it to another container throws IllegalStateException.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Builds a detached tree: with no parent, the root gets no layout params from a container until
   * the caller attaches it.
   */
  @NonNull
  public static ActivityStokGorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false even when attaching, so parent only supplies layout params
   * during inflation; with true, inflate would return parent itself and bind would search the
   * wrong root.
   */
  @NonNull
  public static ActivityStokGorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_stok_gor, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate overloads end here, so they share the same missing-view check.
    return bind(root);
  }

  /**
   * Accepts a view inflated elsewhere from the same layout; it must be a ConstraintLayout and
   * contain every ID looked up below, or this throws.
   */
  @NonNull
  public static ActivityStokGorBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    // Lookups run in field order, so when several views are missing only the first is reported;
    // with both lblDepoStokGor and mainTable absent, the message names lblDepoStokGor.
    missingId: {
      id = R.id.btnBarkodOkuyucuStokGor;
      // findChildViewById yields null when no view under rootView carries this ID; that null is
      // what the check below turns into the error path.
      Button btnBarkodOkuyucuStokGor = ViewBindings.findChildViewById(rootView, id);
      if (btnBarkodOkuyucuStokGor == null) {
        break missingId;
      }

      id = R.id.cmbDepolarStokGor;
      Spinner cmbDepolarStokGor = ViewBindings.findChildViewById(rootView, id);
      if (cmbDepolarStokGor == null) {
        break missingId;
      }

      id = R.id.lblBarkodStokGor;
      TextView lblBarkodStokGor = ViewBindings.findChildViewById(rootView, id);
      if (lblBarkodStokGor == null) {
        break missingId;
      }

      id = R.id.lblBirimKoduStokGor;
      TextView lblBirimKoduStokGor = ViewBindings.findChildViewById(rootView, id);
      if (lblBirimKoduStokGor == null) {
        break missingId;
      }

      id = R.id.lblDepoFiyatiStokGor;
      TextView lblDepoFiyatiStokGor = ViewBindings.findChildViewById(rootView, id);
      if (lblDepoFiyatiStokGor == null) {
        break missingId;
      }

      id = R.id.lblDepoMiktariStokGor;
      TextView lblDepoMiktariStokGor = ViewBindings.findChildViewById(rootView, id);
      if (lblDepoMiktariStokGor == null) {
        break missingId;
      }

      id = R.id.lblDepoPartiLotMiktariStokGor;
      TextView lblDepoPartiLotMiktariStokGor = ViewBindings.findChildViewById(rootView, id);
      if (lblDepoPartiLotMiktariStokGor == null) {
        break missingId;
      }

      id = R.id.lblDepoStokGor;
      TextView lblDepoStokGor = ViewBindings.findChildViewById(rootView, id);
      if (lblDepoStokGor == null) {
        break missingId;
      }

      id = R.id.lblLotNoStokGor;
      TextView lblLotNoStokGor = ViewBindings.findChildViewById(rootView, id);
      if (lblLotNoStokGor == null) {
        break missingId;
      }

      id = R.id.lblPartiLotKoduStokGor;
      TextView lblPartiLotKoduStokGor = ViewBindings.findChildViewById(rootView, id);
      if (lblPartiLotKoduStokGor == null) {
        break missingId;
      }

      id = R.id.lblStokAdiStokGor;
      TextView lblStokAdiStokGor = ViewBindings.findChildViewById(rootView, id);
      if (lblStokAdiStokGor == null) {
        break missingId;
      }

      id = R.id.lblStokKisaAdiStokGor;
      TextView lblStokKisaAdiStokGor = ViewBindings.findChildViewById(rootView, id);
      if (lblStokKisaAdiStokGor == null) {
        break missingId;
      }

      id = R.id.lblStokKoduStokGor;
      TextView lblStokKoduStokGor = ViewBindings.findChildViewById(rootView, id);
      if (lblStokKoduStokGor == null) {
        break missingId;
      }

      id = R.id.lblUreticiKoduStokGor;
      TextView lblUreticiKoduStokGor = ViewBindings.findChildViewById(rootView, id);
      if (lblUreticiKoduStokGor == null) {
        break missingId;
      }

      id = R.id.lblYabanciStokAdiStokGor;
      TextView lblYabanciStokAdiStokGor = ViewBindings.findChildViewById(rootView, id);
      if (lblYabanciStokAdiStokGor == null) {
        break missingId;
      }

      id = R.id.mainTable;
      TableLayout mainTable = ViewBindings.findChildViewById(rootView, id);
      if (mainTable == null) {
        break missingId;
      }

      id = R.id.txtBarkodStokGor;
      // The result is cast implicitly to EditText, so a plain TextView under this ID fails here
      // with ClassCastException instead of reaching break missingId.
      EditText txtBarkodStokGor = ViewBindings.findChildViewById(rootView, id);
      if (txtBarkodStokGor == null) {
        break missingId;
      }

      id = R.id.txtBirimKoduStokGor;
      TextView txtBirimKoduStokGor = ViewBindings.findChildViewById(rootView, id);
      if (txtBirimKoduStokGor == null) {
        break missingId;
      }

      id = R.id.txtDepoFiyatiStokGor;
      TextView txtDepoFiyatiStokGor = ViewBindings.findChildViewById(rootView, id);
      if (txtDepoFiyatiStokGor == null) {
        break missingId;
      }

      id = R.id.txtDepodakiMiktarStokGor;
      TextView txtDepodakiMiktarStokGor = ViewBindings.findChildViewById(rootView, id);
      if (txtDepodakiMiktarStokGor == null) {
        break missingId;
      }

      id = R.id.txtLotNoStokGor;
      EditText txtLotNoStokGor = ViewBindings.findChildViewById(rootView, id);
      if (txtLotNoStokGor == null) {
        break missingId;
      }

      id = R.id.txtPartiKoduStokGor;
      EditText txtPartiKoduStokGor = ViewBindings.findChildViewById(rootView, id);
      if (txtPartiKoduStokGor == null) {
        break missingId;
      }

      id = R.id.txtPartiLotDepoMiktariStokGor;
      TextView txtPartiLotDepoMiktariStokGor = ViewBindings.findChildViewById(rootView, id);
      if (txtPartiLotDepoMiktariStokGor == null) {
        break missingId;
      }

      id = R.id.txtStokAdiStokGor;
      TextView txtStokAdiStokGor = ViewBindings.findChildViewById(rootView, id);
      if (txtStokAdiStokGor == null) {
        break missingId;
      }

      id = R.id.txtStokKisaAdiStokGor;
      TextView txtStokKisaAdiStokGor = ViewBindings.findChildViewById(rootView, id);
      if (txtStokKisaAdiStokGor == null) {
        break missingId;
      }

      id = R.id.txtStokKoduStokGor;
      EditText txtStokKoduStokGor = ViewBindings.findChildViewById(rootView, id);
      if (txtStokKoduStokGor == null) {
        break missingId;
      }

      id = R.id.txtStokYabanciIsmiStokGor;
      TextView txtStokYabanciIsmiStokGor = ViewBindings.findChildViewById(rootView, id);
      if (txtStokYabanciIsmiStokGor == null) {
        break missingId;
      }

      id = R.id.txtUreticiKoduStokGor;
      TextView txtUreticiKoduStokGor = ViewBindings.findChildViewById(rootView, id);
      if (txtUreticiKoduStokGor == null) {
        break missingId;
      }

      // Reached only after all 28 lookups succeed; the cast is the last point where a wrong root
      // class can still fail.
      return new ActivityStokGorBinding((ConstraintLayout) rootView, btnBarkodOkuyucuStokGor,
          cmbDepolarStokGor, lblBarkodStokGor, lblBirimKoduStokGor, lblDepoFiyatiStokGor,
          lblDepoMiktariStokGor, lblDepoPartiLotMiktariStokGor, lblDepoStokGor, lblLotNoStokGor,
          lblPartiLotKoduStokGor, lblStokAdiStokGor, lblStokKisaAdiStokGor, lblStokKoduStokGor,
          lblUreticiKoduStokGor, lblYabanciStokAdiStokGor, mainTable, txtBarkodStokGor,
          txtBirimKoduStokGor, txtDepoFiyatiStokGor, txtDepodakiMiktarStokGor, txtLotNoStokGor,
          txtPartiKoduStokGor, txtPartiLotDepoMiktariStokGor, txtStokAdiStokGor,
          txtStokKisaAdiStokGor, txtStokKoduStokGor, txtStokYabanciIsmiStokGor,
          txtUreticiKoduStokGor);
    }
    // id still holds the int of the failed lookup; getResourceName expands it into its
    // package:type/entry name so the message identifies the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers of either inflate overload see this exception too, since both delegate to bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
