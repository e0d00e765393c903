// Stand-in for the androidx.databinding runtime's DataBindingComponent (not served by any registry
// here): the component that carries binding adapters; the layouts here use none.
package androidx.databinding;

public interface DataBindingComponent {
}
