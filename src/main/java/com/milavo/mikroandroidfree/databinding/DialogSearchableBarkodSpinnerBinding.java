/*
 * Binds the dialog_searchable_barkod_spinner layout: inflate builds the tree and bind finds its
 * ListView and EditText by ID. bind returns an instance only when both exist and otherwise throws
 * with the missing ID's name. The root must be a LinearLayout, since bind casts to it.
 */
package com.milavo.mikroandroidfree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.milavo.mikroandroidfree.R;

public final class DialogSearchableBarkodSpinnerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The field name differs from its resource ID, list_view_barkod, which bind uses; renaming that
   * ID in the layout means changing the lookup too.
   */
  @NonNull
  public final ListView listViewBarkod;

  @NonNull
  public final EditText txtRehberBarkod;

  private DialogSearchableBarkodSpinnerBinding(@NonNull LinearLayout rootView,
      @NonNull ListView listViewBarkod, @NonNull EditText txtRehberBarkod) {
    this.rootView = rootView;
    this.listViewBarkod = listViewBarkod;
    this.txtRehberBarkod = txtRehberBarkod;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSearchableBarkodSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSearchableBarkodSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_searchable_barkod_spinner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSearchableBarkodSpinnerBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    // The ListView is checked first, so if both views are absent the message names
    // list_view_barkod.
    missingId: {
      id = R.id.list_view_barkod;
      ListView listViewBarkod = ViewBindings.findChildViewById(rootView, id);
      if (listViewBarkod == null) {
        break missingId;
      }

      id = R.id.txtRehberBarkod;
      EditText txtRehberBarkod = ViewBindings.findChildViewById(rootView, id);
      if (txtRehberBarkod == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout's top element is not a LinearLayout.
      return new DialogSearchableBarkodSpinnerBinding((LinearLayout) rootView, listViewBarkod,
          txtRehberBarkod);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
