/*
 * Stand-in for androidx.databinding.DataBindingComponent (databinding-runtime, not served on Maven
 * Central). The app declares no binding adapters of its own, so the component has no getters; the
 * binding classes only hand it on.
 */
package androidx.databinding;

public interface DataBindingComponent {
}
