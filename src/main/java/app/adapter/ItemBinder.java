/*
 * Splits list display into holder creation per view type and per-position item binding.
 */
package app.adapter;

import android.view.ViewGroup;

public interface ItemBinder<T, VH> {

     VH onCreateHolder(ViewGroup parent, int viewType);


     void onBindView(VH holder, T object,int i, int viewType);



}
