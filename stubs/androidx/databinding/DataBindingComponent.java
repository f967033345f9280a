/*
 * Stand-in for androidx.databinding.DataBindingComponent (the data-binding runtime is not served):
 * the type through which generated bindings would reach instance binding adapters. The bindings of
 * this app use none, so it declares nothing.
 */
package androidx.databinding;

public interface DataBindingComponent {
}
