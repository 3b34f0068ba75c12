package androidx.databinding;

/**
 * The data-binding compiler generates this interface for each app, with a getter per binding
 * adapter class that has instance methods; this app's bindings use none, so it has no members.
 */
public interface DataBindingComponent {
}
