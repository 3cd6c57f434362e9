package androidx.databinding;

/**
 * The app's binding component: the data binding compiler generates this interface per app with one
 * getter per class holding instance binding adapters. The app's layouts use none, so it is empty.
 */
public interface DataBindingComponent {
}
