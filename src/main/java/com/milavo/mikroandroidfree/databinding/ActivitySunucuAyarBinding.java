/*
 * Exposes the views of the activity_sunucu_ayar layout as final fields: one Button, four TextViews
 * and seven EditTexts. inflate builds the tree and passes its root to bind. bind looks up all
 * twelve required IDs in order and builds an instance only if none is missing; otherwise it throws
 * with the first missing ID's name. The private constructor is called only from bind, so every
 * field of an instance is non-null.
 */
package com.milavo.mikroandroidfree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.milavo.mikroandroidfree.R;

public final class ActivitySunucuAyarBinding implements ViewBinding {
  /**
   * bind casts the root to ConstraintLayout, so the layout's top element must be that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * No listener is set here; the caller attaches whatever the button does.
   */
  @NonNull
  public final Button btnKaydet;

  @NonNull
  public final TextView txtAciklama1;

  @NonNull
  public final TextView txtAciklama2;

  @NonNull
  public final TextView txtAciklama3;

  @NonNull
  public final TextView txtAciklamaAna;

  /**
   * The EditText fields hold raw text only; this class neither parses nor validates what is typed
   * into any of them.
   */
  @NonNull
  public final EditText txtKullaniciAdi;

  @NonNull
  public final EditText txtLokalIpAdresi;

  @NonNull
  public final EditText txtLokalPort;

  @NonNull
  public final EditText txtSifre;

  @NonNull
  public final EditText txtSirket;

  @NonNull
  public final EditText txtSqlInstance;

  @NonNull
  public final EditText txtTerminalNumarasi;

  private ActivitySunucuAyarBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnKaydet,
      @NonNull TextView txtAciklama1, @NonNull TextView txtAciklama2, @NonNull TextView txtAciklama3,
      @NonNull TextView txtAciklamaAna, @NonNull EditText txtKullaniciAdi,
      @NonNull EditText txtLokalIpAdresi, @NonNull EditText txtLokalPort,
      @NonNull EditText txtSifre, @NonNull EditText txtSirket, @NonNull EditText txtSqlInstance,
      @NonNull EditText txtTerminalNumarasi) {
    this.rootView = rootView;
    this.btnKaydet = btnKaydet;
    this.txtAciklama1 = txtAciklama1;
    this.txtAciklama2 = txtAciklama2;
    this.txtAciklama3 = txtAciklama3;
    this.txtAciklamaAna = txtAciklamaAna;
    this.txtKullaniciAdi = txtKullaniciAdi;
    this.txtLokalIpAdresi = txtLokalIpAdresi;
    this.txtLokalPort = txtLokalPort;
    this.txtSifre = txtSifre;
    this.txtSirket = txtSirket;
    this.txtSqlInstance = txtSqlInstance;
    this.txtTerminalNumarasi = txtTerminalNumarasi;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Produces a detached tree whose root has no container layout params until the caller attaches
   * it.
   */
  @NonNull
  public static ActivitySunucuAyarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent supplies layout params while inflating; the root is added by hand afterwards so bind
   * gets the layout root rather than parent, and parent must be non-null when attachToParent is
   * true.
   */
  @NonNull
  public static ActivitySunucuAyarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_sunucu_ayar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySunucuAyarBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    // Twelve lookups run in field order; with txtSifre and txtSirket both missing, the error names
    // txtSifre because it is checked first.
    missingId: {
      id = R.id.btnKaydet;
      Button btnKaydet = ViewBindings.findChildViewById(rootView, id);
      if (btnKaydet == null) {
        break missingId;
      }

      id = R.id.txtAciklama1;
      TextView txtAciklama1 = ViewBindings.findChildViewById(rootView, id);
      if (txtAciklama1 == null) {
        break missingId;
      }

      id = R.id.txtAciklama2;
      TextView txtAciklama2 = ViewBindings.findChildViewById(rootView, id);
      if (txtAciklama2 == null) {
        break missingId;
      }

      id = R.id.txtAciklama3;
      TextView txtAciklama3 = ViewBindings.findChildViewById(rootView, id);
      if (txtAciklama3 == null) {
        break missingId;
      }

      id = R.id.txtAciklamaAna;
      TextView txtAciklamaAna = ViewBindings.findChildViewById(rootView, id);
      if (txtAciklamaAna == null) {
        break missingId;
      }

      id = R.id.txtKullaniciAdi;
      EditText txtKullaniciAdi = ViewBindings.findChildViewById(rootView, id);
      if (txtKullaniciAdi == null) {
        break missingId;
      }

      id = R.id.txtLokalIpAdresi;
      EditText txtLokalIpAdresi = ViewBindings.findChildViewById(rootView, id);
      if (txtLokalIpAdresi == null) {
        break missingId;
      }

      id = R.id.txtLokalPort;
      EditText txtLokalPort = ViewBindings.findChildViewById(rootView, id);
      if (txtLokalPort == null) {
        break missingId;
      }

      id = R.id.txtSifre;
      EditText txtSifre = ViewBindings.findChildViewById(rootView, id);
      if (txtSifre == null) {
        break missingId;
      }

      id = R.id.txtSirket;
      EditText txtSirket = ViewBindings.findChildViewById(rootView, id);
      if (txtSirket == null) {
        break missingId;
      }

      id = R.id.txtSqlInstance;
      EditText txtSqlInstance = ViewBindings.findChildViewById(rootView, id);
      if (txtSqlInstance == null) {
        break missingId;
      }

      id = R.id.txtTerminalNumarasi;
      EditText txtTerminalNumarasi = ViewBindings.findChildViewById(rootView, id);
      if (txtTerminalNumarasi == null) {
        break missingId;
      }

      // The ConstraintLayout cast is applied only after all lookups pass, so a wrong root class
      // surfaces as ClassCastException rather than the missing-view message.
      return new ActivitySunucuAyarBinding((ConstraintLayout) rootView, btnKaydet, txtAciklama1,
          txtAciklama2, txtAciklama3, txtAciklamaAna, txtKullaniciAdi, txtLokalIpAdresi,
          txtLokalPort, txtSifre, txtSirket, txtSqlInstance, txtTerminalNumarasi);
    }
    // Turns the failing int ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
