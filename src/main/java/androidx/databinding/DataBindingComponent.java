package androidx.databinding;

/**
 * The interface the data binding compiler generates in the app: one getter per class with instance
 * binding adapters. The app's adapters (BindingAdapters.kt) are static, so it has none.
 */
public interface DataBindingComponent {
}
