package androidx.databinding;

/**
 * What the data-binding compiler would generate: the component type the runtime and the bindings
 * pass around. No binding adapter here is an instance method, so it has no getters.
 */
public interface DataBindingComponent {
}
