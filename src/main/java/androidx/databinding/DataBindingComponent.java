package androidx.databinding;

/**
 * The component interface the data-binding compiler writes for an app. None of this app's layouts
 * uses an instance binding adapter, so it declares no getters.
 */
public interface DataBindingComponent {
}
