package androidx.databinding;

/** The per-app component type the data binding compiler generates; this app declares no adapters. */
public interface DataBindingComponent {
}
