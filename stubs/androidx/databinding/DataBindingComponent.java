// Stand-in for androidx.databinding.DataBindingComponent (androidx databinding-runtime, not served).
// The app declares no @BindingAdapter methods, so the component carries no members.
package androidx.databinding;

/**
 * Marker for the object that supplies binding-adapter instances to generated bindings.
 */
public interface DataBindingComponent {
}
