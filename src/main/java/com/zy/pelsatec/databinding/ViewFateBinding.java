/*
 * Binds the view_fate layout without data binding: bind looks up five required children by id and
 * wraps them with the ConstraintLayout root in an immutable holder. The inflate overloads create
 * the view tree and then call bind. If any child is missing, bind stops at the first id it fails
 * to find and throws NullPointerException naming that id's resource.
 */
package com.zy.pelsatec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.youth.banner.Banner;
import com.zy.pelsatec.R;

public final class ViewFateBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

        @NonNull
    public final Banner bannerPerson;
        @NonNull
    public final TextView fateTv;
        @NonNull
    public final ImageView freeTagIv;
        @NonNull
    public final TextView textView17;
        @NonNull
    public final View view3;


    //-------------------------------------------------------------------------
    // Constructor
    //-------------------------------------------------------------------------

    private ViewFateBinding(@NonNull ConstraintLayout rootView
        , @NonNull Banner bannerPerson
        , @NonNull TextView fateTv
        , @NonNull ImageView freeTagIv
        , @NonNull TextView textView17
        , @NonNull View view3
    ) {
        this.rootView = rootView;
        this.bannerPerson = bannerPerson;
        this.fateTv = fateTv;
        this.freeTagIv = freeTagIv;
        this.textView17 = textView17;
        this.view3 = view3;
    }

    //-------------------------------------------------------------------------
    // Inflate Methods
    //-------------------------------------------------------------------------

    @NonNull
    public static ViewFateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewFateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {

        // Inflates against the parent without attaching, so the root gets the parent's layout
        // params. A true attachToParent then requires a non-null parent.
        View root = inflater.inflate(R.layout.view_fate, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewFateBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block lets each failed lookup jump past the constructor call to the error
        // path, with id holding the id that was not found.
        missingId: {
                id = R.id.banner_person;
                Banner bannerPerson = ViewBindings.findChildViewById(rootView, id);
                if (bannerPerson == null) {
                    // Lookups run in a fixed order, so if banner_person and fate_tv are both
                    // missing, the message names banner_person.
                    break missingId;
                }
                id = R.id.fate_tv;
                TextView fateTv = ViewBindings.findChildViewById(rootView, id);
                if (fateTv == null) {
                    break missingId;
                }
                id = R.id.free_tag_iv;
                ImageView freeTagIv = ViewBindings.findChildViewById(rootView, id);
                if (freeTagIv == null) {
                    break missingId;
                }
                id = R.id.textView17;
                TextView textView17 = ViewBindings.findChildViewById(rootView, id);
                if (textView17 == null) {
                    break missingId;
                }
                id = R.id.view3;
                View view3 = ViewBindings.findChildViewById(rootView, id);
                if (view3 == null) {
                    break missingId;
                }

        // The cast requires the root to be a ConstraintLayout, or bind throws ClassCastException.
        return new ViewFateBinding((ConstraintLayout) rootView
            , bannerPerson
            , fateTv
            , freeTagIv
            , textView17
            , view3
        );
        }
        // The error path is reached only by a break, so id is always the one whose lookup returned
        // null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }


    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

}
