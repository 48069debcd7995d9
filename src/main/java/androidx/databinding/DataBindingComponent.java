package androidx.databinding;

/**
 * Normally written by the data binding compiler; the project declares no binding adapters.
 */
public interface DataBindingComponent {
}
