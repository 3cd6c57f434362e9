/*
 * Gives typed access to the views of the fragment_user_details_info layout, so callers reach each
 * child without their own id lookups. inflate builds the view tree from that layout, attaches it
 * to a parent when asked, and hands the root to bind. bind finds all 36 required children by id
 * and passes them, with the root, to the private constructor. The root must be a NestedScrollView,
 * because bind casts it after the lookups. If any child is absent, no binding is made and an
 * exception names the first missing id.
 */
package com.zy.pelsatec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Placeholder;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.zy.pelsatec.R;
import com.zy.pelsatec.widgets.LabelsView;

/**
 * Instances hold only final references fixed at construction, so a binding stays tied to the one
 * view tree it was built from. Implementing ViewBinding lets generic code call getRoot without
 * knowing this type.
 */
public final class FragmentUserDetailsInfoBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it with its concrete NestedScrollView
   * type.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Placeholder declarationContentPlaceholder;

  /**
   * A ConstraintLayout Group applies the visibility set on it to every view it references, so
   * changing this one view can show or hide several views together.
   */
  @NonNull
  public final Group declarationGroup;

  @NonNull
  public final Placeholder declarationPlaceholder;

  @NonNull
  public final TextView declarationTitle;

  @NonNull
  public final TextView heightTxt;

  /**
   * Nothing in this class sets an adapter or layout manager on this list, so the caller must
   * supply both before it can show items.
   */
  @NonNull
  public final RecyclerView interviewRcv;

  @NonNull
  public final TextView interviewTitle;

  @NonNull
  public final TextView introduceContentTv;

  @NonNull
  public final ImageView introduceIv;

  @NonNull
  public final TextView introduceTitleTv;

  @NonNull
  public final LinearLayout llView1;

  @NonNull
  public final LinearLayout llView2;

  @NonNull
  public final LinearLayout llView3;

  @NonNull
  public final LinearLayout llView4;

  /**
   * LabelsView comes from the project's widgets package; bind requires a view of that class under
   * the my_hobby id.
   */
  @NonNull
  public final LabelsView myHobby;

  @NonNull
  public final TextView myHobbyTitle;

  @NonNull
  public final LabelsView myLabels;

  @NonNull
  public final TextView myLabelsTitle;

  @NonNull
  public final ShapeableImageView strokeIv;

  @NonNull
  public final TextView tvBase;

  @NonNull
  public final TextView tvBuyCar;

  @NonNull
  public final TextView tvBuyHourse;

  @NonNull
  public final TextView tvCohabitation;

  @NonNull
  public final TextView tvFeather;

  /**
   * Typed as AppCompatTextView rather than TextView, so the layout's tvId view must be that class
   * or a subclass, or the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final AppCompatTextView tvId;

  @NonNull
  public final TextView tvLivingSituation;

  @NonNull
  public final TextView tvUserAppointment;

  @NonNull
  public final TextView tvUserEducation;

  @NonNull
  public final TextView tvUserHeight;

  @NonNull
  public final TextView tvUserHometown;

  @NonNull
  public final TextView tvUserIncome;

  @NonNull
  public final TextView tvUserJob;

  @NonNull
  public final TextView tvUserPurpose;

  @NonNull
  public final TextView tvUserWight;

  @NonNull
  public final TextView userMarriage;

  @NonNull
  public final TextView weightTxt;

  /**
   * Private, so bind is the only way in. Every argument has already passed a null check there,
   * which is what makes all the NonNull fields hold.
   */
  private FragmentUserDetailsInfoBinding(@NonNull NestedScrollView rootView,
      @NonNull Placeholder declarationContentPlaceholder, @NonNull Group declarationGroup,
      @NonNull Placeholder declarationPlaceholder, @NonNull TextView declarationTitle,
      @NonNull TextView heightTxt, @NonNull RecyclerView interviewRcv,
      @NonNull TextView interviewTitle, @NonNull TextView introduceContentTv,
      @NonNull ImageView introduceIv, @NonNull TextView introduceTitleTv,
      @NonNull LinearLayout llView1, @NonNull LinearLayout llView2, @NonNull LinearLayout llView3,
      @NonNull LinearLayout llView4, @NonNull LabelsView myHobby, @NonNull TextView myHobbyTitle,
      @NonNull LabelsView myLabels, @NonNull TextView myLabelsTitle,
      @NonNull ShapeableImageView strokeIv, @NonNull TextView tvBase, @NonNull TextView tvBuyCar,
      @NonNull TextView tvBuyHourse, @NonNull TextView tvCohabitation, @NonNull TextView tvFeather,
      @NonNull AppCompatTextView tvId, @NonNull TextView tvLivingSituation,
      @NonNull TextView tvUserAppointment, @NonNull TextView tvUserEducation,
      @NonNull TextView tvUserHeight, @NonNull TextView tvUserHometown,
      @NonNull TextView tvUserIncome, @NonNull TextView tvUserJob, @NonNull TextView tvUserPurpose,
      @NonNull TextView tvUserWight, @NonNull TextView userMarriage, @NonNull TextView weightTxt) {
    this.rootView = rootView;
    this.declarationContentPlaceholder = declarationContentPlaceholder;
    this.declarationGroup = declarationGroup;
    this.declarationPlaceholder = declarationPlaceholder;
    this.declarationTitle = declarationTitle;
    this.heightTxt = heightTxt;
    this.interviewRcv = interviewRcv;
    this.interviewTitle = interviewTitle;
    this.introduceContentTv = introduceContentTv;
    this.introduceIv = introduceIv;
    this.introduceTitleTv = introduceTitleTv;
    this.llView1 = llView1;
    this.llView2 = llView2;
    this.llView3 = llView3;
    this.llView4 = llView4;
    this.myHobby = myHobby;
    this.myHobbyTitle = myHobbyTitle;
    this.myLabels = myLabels;
    this.myLabelsTitle = myLabelsTitle;
    this.strokeIv = strokeIv;
    this.tvBase = tvBase;
    this.tvBuyCar = tvBuyCar;
    this.tvBuyHourse = tvBuyHourse;
    this.tvCohabitation = tvCohabitation;
    this.tvFeather = tvFeather;
    this.tvId = tvId;
    this.tvLivingSituation = tvLivingSituation;
    this.tvUserAppointment = tvUserAppointment;
    this.tvUserEducation = tvUserEducation;
    this.tvUserHeight = tvUserHeight;
    this.tvUserHometown = tvUserHometown;
    this.tvUserIncome = tvUserIncome;
    this.tvUserJob = tvUserJob;
    this.tvUserPurpose = tvUserPurpose;
    this.tvUserWight = tvUserWight;
    this.userMarriage = userMarriage;
    this.weightTxt = weightTxt;
  }

  /**
   * Narrows the ViewBinding return type to NestedScrollView, so callers can use scroll methods
   * without casting.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater does not turn the root's layout_ attributes into LayoutParams.
   * The caller must attach the returned root and give it layout params.
   */
  @NonNull
  public static FragmentUserDetailsInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserDetailsInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here, even when a parent is given. The parent still lets the
    // inflater build LayoutParams for the root, but inflate then returns the layout root rather
    // than the parent, which bind needs.
    View root = inflater.inflate(R.layout.fragment_user_details_info, parent, false);
    // Precondition: parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // When attached, the root is already in the parent, so the binding's fields point into the
    // live hierarchy.
    return bind(root);
  }

  /**
   * Works on a view that is already inflated, so inflate can be skipped. findChildViewById
   * searches rootView's descendants for each id, and the generic return is cast to each local's
   * declared type.
   */
  @NonNull
  public static FragmentUserDetailsInfoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // A labelled block replaces 36 nested ifs. Any break jumps past the return to the throw below,
    // and id still holds the identifier of the lookup that failed. Example: if only my_hobby is
    // missing, the first 14 lookups succeed, id becomes R.id.my_hobby, and the break leads to an
    // exception naming that id.
    missingId: {
      // id is set before each lookup so that it already names the view being sought when a break
      // fires. Swapping the two statements would report the previous view instead.
      id = R.id.declarationContentPlaceholder;
      Placeholder declarationContentPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (declarationContentPlaceholder == null) {
        break missingId;
      }

      id = R.id.declarationGroup;
      Group declarationGroup = ViewBindings.findChildViewById(rootView, id);
      if (declarationGroup == null) {
        break missingId;
      }

      id = R.id.declarationPlaceholder;
      Placeholder declarationPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (declarationPlaceholder == null) {
        break missingId;
      }

      // From here some ids use underscores while their fields are camelCase; the R.id names must
      // match the layout XML exactly, not the field names.
      id = R.id.declaration_title;
      TextView declarationTitle = ViewBindings.findChildViewById(rootView, id);
      if (declarationTitle == null) {
        break missingId;
      }

      id = R.id.height_txt;
      TextView heightTxt = ViewBindings.findChildViewById(rootView, id);
      if (heightTxt == null) {
        break missingId;
      }

      id = R.id.interview_rcv;
      RecyclerView interviewRcv = ViewBindings.findChildViewById(rootView, id);
      if (interviewRcv == null) {
        break missingId;
      }

      id = R.id.interview_title;
      TextView interviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (interviewTitle == null) {
        break missingId;
      }

      id = R.id.introduce_content_tv;
      TextView introduceContentTv = ViewBindings.findChildViewById(rootView, id);
      if (introduceContentTv == null) {
        break missingId;
      }

      id = R.id.introduce_iv;
      ImageView introduceIv = ViewBindings.findChildViewById(rootView, id);
      if (introduceIv == null) {
        break missingId;
      }

      id = R.id.introduce_title_tv;
      TextView introduceTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (introduceTitleTv == null) {
        break missingId;
      }

      // The four LinearLayouts are found one by one in numeric order. If several are missing, the
      // error names the lowest-numbered one.
      id = R.id.ll_view1;
      LinearLayout llView1 = ViewBindings.findChildViewById(rootView, id);
      if (llView1 == null) {
        break missingId;
      }

      id = R.id.ll_view2;
      LinearLayout llView2 = ViewBindings.findChildViewById(rootView, id);
      if (llView2 == null) {
        break missingId;
      }

      id = R.id.ll_view3;
      LinearLayout llView3 = ViewBindings.findChildViewById(rootView, id);
      if (llView3 == null) {
        break missingId;
      }

      id = R.id.ll_view4;
      LinearLayout llView4 = ViewBindings.findChildViewById(rootView, id);
      if (llView4 == null) {
        break missingId;
      }

      id = R.id.my_hobby;
      LabelsView myHobby = ViewBindings.findChildViewById(rootView, id);
      if (myHobby == null) {
        break missingId;
      }

      id = R.id.my_hobby_title;
      TextView myHobbyTitle = ViewBindings.findChildViewById(rootView, id);
      if (myHobbyTitle == null) {
        break missingId;
      }

      id = R.id.my_labels;
      LabelsView myLabels = ViewBindings.findChildViewById(rootView, id);
      if (myLabels == null) {
        break missingId;
      }

      id = R.id.my_labels_title;
      TextView myLabelsTitle = ViewBindings.findChildViewById(rootView, id);
      if (myLabelsTitle == null) {
        break missingId;
      }

      id = R.id.stroke_iv;
      ShapeableImageView strokeIv = ViewBindings.findChildViewById(rootView, id);
      if (strokeIv == null) {
        break missingId;
      }

      id = R.id.tv_base;
      TextView tvBase = ViewBindings.findChildViewById(rootView, id);
      if (tvBase == null) {
        break missingId;
      }

      id = R.id.tv_buy_car;
      TextView tvBuyCar = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyCar == null) {
        break missingId;
      }

      id = R.id.tv_buy_hourse;
      TextView tvBuyHourse = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyHourse == null) {
        break missingId;
      }

      id = R.id.tv_cohabitation;
      TextView tvCohabitation = ViewBindings.findChildViewById(rootView, id);
      if (tvCohabitation == null) {
        break missingId;
      }

      id = R.id.tv_feather;
      TextView tvFeather = ViewBindings.findChildViewById(rootView, id);
      if (tvFeather == null) {
        break missingId;
      }

      // This lookup infers AppCompatTextView, so a plain TextView under tvId gets past the null
      // check but throws a ClassCastException on this assignment.
      id = R.id.tvId;
      AppCompatTextView tvId = ViewBindings.findChildViewById(rootView, id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.tv_living_situation;
      TextView tvLivingSituation = ViewBindings.findChildViewById(rootView, id);
      if (tvLivingSituation == null) {
        break missingId;
      }

      id = R.id.tv_user_appointment;
      TextView tvUserAppointment = ViewBindings.findChildViewById(rootView, id);
      if (tvUserAppointment == null) {
        break missingId;
      }

      id = R.id.tv_user_education;
      TextView tvUserEducation = ViewBindings.findChildViewById(rootView, id);
      if (tvUserEducation == null) {
        break missingId;
      }

      id = R.id.tv_user_height;
      TextView tvUserHeight = ViewBindings.findChildViewById(rootView, id);
      if (tvUserHeight == null) {
        break missingId;
      }

      id = R.id.tv_user_hometown;
      TextView tvUserHometown = ViewBindings.findChildViewById(rootView, id);
      if (tvUserHometown == null) {
        break missingId;
      }

      id = R.id.tv_user_income;
      TextView tvUserIncome = ViewBindings.findChildViewById(rootView, id);
      if (tvUserIncome == null) {
        break missingId;
      }

      id = R.id.tv_user_job;
      TextView tvUserJob = ViewBindings.findChildViewById(rootView, id);
      if (tvUserJob == null) {
        break missingId;
      }

      id = R.id.tv_user_purpose;
      TextView tvUserPurpose = ViewBindings.findChildViewById(rootView, id);
      if (tvUserPurpose == null) {
        break missingId;
      }

      id = R.id.tv_user_wight;
      TextView tvUserWight = ViewBindings.findChildViewById(rootView, id);
      if (tvUserWight == null) {
        break missingId;
      }

      id = R.id.user_marriage;
      TextView userMarriage = ViewBindings.findChildViewById(rootView, id);
      if (userMarriage == null) {
        break missingId;
      }

      // This is the last required lookup; a missing weight_txt is reported only if all 35 earlier
      // views were found.
      id = R.id.weight_txt;
      TextView weightTxt = ViewBindings.findChildViewById(rootView, id);
      if (weightTxt == null) {
        break missingId;
      }

      // Reached only when all 36 lookups returned non-null. The NestedScrollView cast runs after
      // the child checks, so a wrong root class surfaces as a ClassCastException only once every
      // child is present.
      return new FragmentUserDetailsInfoBinding((NestedScrollView) rootView,
          declarationContentPlaceholder, declarationGroup, declarationPlaceholder,
          declarationTitle, heightTxt, interviewRcv, interviewTitle, introduceContentTv,
          introduceIv, introduceTitleTv, llView1, llView2, llView3, llView4, myHobby, myHobbyTitle,
          myLabels, myLabelsTitle, strokeIv, tvBase, tvBuyCar, tvBuyHourse, tvCohabitation,
          tvFeather, tvId, tvLivingSituation, tvUserAppointment, tvUserEducation, tvUserHeight,
          tvUserHometown, tvUserIncome, tvUserJob, tvUserPurpose, tvUserWight, userMarriage,
          weightTxt);
    }
    // getResourceName returns the full package:type/entry form, for example ending in id/my_hobby,
    // which is clearer in a crash log than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The error is unchecked, so bind declares no throws clause, and callers that do not catch it
    // crash while binding rather than hitting null fields later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
