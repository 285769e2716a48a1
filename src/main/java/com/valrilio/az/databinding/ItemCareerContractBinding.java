/*
 * Ties the item_career_contract layout to three text views, tvSalary, tvSeason and tvTeam, under a
 * LinearLayout root. Both inflate overloads end in bind, which does the lookups, so every
 * instance, however it is obtained, has passed the same checks.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;

public final class ItemCareerContractBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView tvSalary;

  @NonNull
  public final TextView tvSeason;

  @NonNull
  public final TextView tvTeam;

  private ItemCareerContractBinding(@NonNull LinearLayout root, @NonNull TextView tvSalary,
      @NonNull TextView tvSeason, @NonNull TextView tvTeam) {
    this.root = root;
    this.tvSalary = tvSalary;
    this.tvSeason = tvSeason;
    this.tvTeam = tvTeam;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemCareerContractBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCareerContractBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. With attaching on, it would return the parent instead
    // of the inflated view, and bind would then search and cast the wrong root. Attaching is done
    // by addView below instead.
    View root = inflater.inflate(R.layout.item_career_contract, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCareerContractBinding bind(@NonNull View rootView) {
    // Holds the binding name of the view being looked up, reported if it is missing.
    String missingId;
    missingId: {
      missingId = "tvSalary";
      // findViewById searches the whole subtree under rootView, so each view may sit at any depth.
      // A null means the ID is absent and ends the labeled block early.
      TextView tvSalary = rootView.findViewById(R.id.tv_salary);
      if (tvSalary == null) {
        break missingId;
      }

      missingId = "tvSeason";
      TextView tvSeason = rootView.findViewById(R.id.tv_season);
      if (tvSeason == null) {
        break missingId;
      }

      missingId = "tvTeam";
      TextView tvTeam = rootView.findViewById(R.id.tv_team);
      if (tvTeam == null) {
        break missingId;
      }

      return new ItemCareerContractBinding((LinearLayout) rootView, tvSalary, tvSeason, tvTeam);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
