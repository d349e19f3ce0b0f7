// Stand-in for androidx.databinding.DataBindingComponent, which the data-binding compiler
// normally generates into the app. This project defines no binding adapters, so the component
// carries nothing; the generated binding classes only pass it along (usually null).
package androidx.databinding;

public interface DataBindingComponent {
}
